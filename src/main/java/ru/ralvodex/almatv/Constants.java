/*
 * Holds activity request codes, each a distinct value from 1 to 6, and the map's default zoom and
 * repeat-alert interval.
 */
package ru.ralvodex.almatv;

public final class Constants {
    public static final int REQUEST_CODE_CITY_SELECT = 1;
    public static final int REQUEST_CODE_FILTER = 2;
    public static final int REQUEST_CODE_SELECT_SECTION = 3;
    public static final int REQUEST_CODE_VOICE_RECOGNITION = 4;
    public static final int REQUEST_CODE_CLAIM = 5;
    public static final int REQUEST_CODE_AUTH = 6;

    public static final int GEO_ZOOM_DEFAULT = 10;

    /**
     * The value is 1000*60*60*24*7 = 604,800,000 ms. The product is computed in int and then
     * widened, which is fine because it is below Integer.MAX_VALUE of about 2.147e9.
     */
    public static final long GEO_TIME_REPEAT_ALERT = 1000 * 60 * 60 * 24 * 7; // 1 week
}
