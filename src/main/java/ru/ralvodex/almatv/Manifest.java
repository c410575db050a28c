package ru.ralvodex.almatv;

/**
 * Custom permission names, prefixed with the application id "ru.ralvodex.almatv".
 */
public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "ru.ralvodex.almatv.permission.C2D_MESSAGE";
    public static final String MAPS_RECEIVE = "ru.ralvodex.almatv.permission.MAPS_RECEIVE";
  }
}
