package ru.ralvodex.almatv;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "ru.ralvodex.almatv";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final String BUILD_NUMBER = "150";
  public static final int VERSION_CODE = 13;
  public static final String VERSION_NAME = "1.0.6";
  public static final String FULL_VERSION = "1.0.6.150";

  public static final boolean RELEASE = Boolean.parseBoolean("true");
  public static final boolean QA = Boolean.parseBoolean("false");
}
