/*
 * Wraps the app's default SharedPreferences in static getters and setters for a last map position,
 * the time of the last geo prompt, the signed-in account, a guest city, a section id and per-key
 * table init times. Each method fetches the default preferences for the given context, and each
 * write ends with apply, so the change is committed asynchronously. The account fields are read
 * back only while a stored flag is true. The current city falls back to the guest city when no
 * account is stored.
 */
package ru.ralvodex.almatv.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.android.gms.maps.model.LatLng;

import ru.ralvodex.almatv.network.entities.AuthInfo;

public class Preferences {

    /**
     * Both coordinates are stored as long bit patterns through putDouble, so they have to be read
     * back through getDouble to get the original doubles.
     */
    private static final String KEY_GEO_LAST_LAT = "geo_last_lat";
    private static final String KEY_GEO_LAST_LNG = "geo_last_lng";
    private static final String KEY_GEO_LAST_QUESTION = "geo_last_question";

    private static final String KEY_AUTH_CITY = "auth_cityId";
    private static final String KEY_AUTH_AGREEMENT = "auth_agreement";
    private static final String KEY_AUTH_NAME = "auth_name";
    private static final String KEY_AUTH_CONTAINS = "auth_contains";
    private static final String KEY_GUEST_CITY = "guest_city";

    private static final String KEY_SECTION_ID = "section_id";

    private static SharedPreferences getSharedPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }


    /**
     * Both coordinates go into one editor, so a single apply writes them together.
     */
    public static void saveLatLng(Context context, @NonNull LatLng latLng) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        putDouble(editor, KEY_GEO_LAST_LAT, latLng.latitude);
        putDouble(editor, KEY_GEO_LAST_LNG, latLng.longitude);
        editor.apply();
    }

    /**
     * If nothing was saved, the default 0 makes this return (0, 0).
     */
    public static LatLng getLatLng(Context context) {
        double lat = getDouble(getSharedPreferences(context), KEY_GEO_LAST_LAT, 0);
        double lng = getDouble(getSharedPreferences(context), KEY_GEO_LAST_LNG, 0);
        return new LatLng(lat, lng);
    }

    /**
     * Uses the stored account's city when there is one, and otherwise the guest city, which is -1
     * if none was saved.
     */
    public static int getCurrentCityId(Context context) {
        AuthInfo authInfo = getAuthInfo(context);
        return authInfo != null ? authInfo.cityId : getGuestCity(context);
    }

    public static void saveGuestCity(Context context, int cityId) {
        getSharedPreferences(context).edit().putInt(KEY_GUEST_CITY, cityId).apply();
    }

    public static int getGuestCity(Context context) {
        return getSharedPreferences(context).getInt(KEY_GUEST_CITY, -1);
    }

    public static void saveGeoLastQuestion(Context context, long timeMillis) {
        getSharedPreferences(context).edit().putLong(KEY_GEO_LAST_QUESTION, timeMillis).apply();
    }

    public static long getGeoLastQuestion(Context context) {
        return getSharedPreferences(context).getLong(KEY_GEO_LAST_QUESTION, 0);
    }


    /**
     * authInfo must be non-null. Setting the contains flag to true is what makes getAuthInfo
     * return the account afterwards.
     */
    public static void saveAuthInfo(Context context, AuthInfo authInfo) {
        getSharedPreferences(context).edit()
                .putInt(KEY_AUTH_CITY, authInfo.cityId)
                .putInt(KEY_AUTH_AGREEMENT, authInfo.agreement)
                .putString(KEY_AUTH_NAME, authInfo.name)
                .putBoolean(KEY_AUTH_CONTAINS, true)
                .apply();
    }

    /**
     * Overwrites the fields with 0 and an empty name instead of removing them. The false flag
     * alone makes getAuthInfo return null afterwards.
     */
    public static void clearAuthInfo(Context context) {
        getSharedPreferences(context).edit()
                .putInt(KEY_AUTH_CITY, 0)
                .putInt(KEY_AUTH_AGREEMENT, 0)
                .putString(KEY_AUTH_NAME, "")
                .putBoolean(KEY_AUTH_CONTAINS, false)
                .apply();
    }

    /**
     * Returns null unless the contains flag is true. Otherwise it rebuilds AuthInfo from the three
     * stored fields, using 0 or an empty name for any field that is absent.
     */
    @Nullable
    public static AuthInfo getAuthInfo(Context context) {
        SharedPreferences sp = getSharedPreferences(context);
        boolean contains = sp.getBoolean(KEY_AUTH_CONTAINS, false);
        return contains ? new AuthInfo(sp.getInt(KEY_AUTH_CITY, 0),
                sp.getInt(KEY_AUTH_AGREEMENT, 0),
                sp.getString(KEY_AUTH_NAME, "")) : null;
    }

    public static void saveSectionId(Context context, int id) {
        getSharedPreferences(context).edit().putInt(KEY_SECTION_ID, id).apply();
    }

    /**
     * Returns -1 when no section id has been saved.
     */
    public static int getSectionId(Context context) {
        return getSharedPreferences(context).getInt(KEY_SECTION_ID, -1);
    }

    /**
     * The caller supplies the key, so it must not clash with the fixed keys above. getTableInit
     * returns 0 for a key that was never saved.
     */
    public static void saveTableInit(Context context, String key, long time) {
        getSharedPreferences(context).edit().putLong(key, time).apply();
    }

    public static long getTableInit(Context context, String key) {
        return getSharedPreferences(context).getLong(key, 0);
    }

    // Doubles are stored as their raw long bits
    private static SharedPreferences.Editor putDouble(final SharedPreferences.Editor edit, final String key, final double value) {
        // doubleToRawLongBits keeps the exact bit pattern, so getDouble's longBitsToDouble
        // restores the identical value.
        return edit.putLong(key, Double.doubleToRawLongBits(value));
    }

    private static double getDouble(final SharedPreferences prefs, final String key, final double defaultValue) {
        // The default is converted to its bit pattern so that a missing key decodes back to
        // defaultValue. For a default of 0 this gives 0.0.
        return Double.longBitsToDouble(prefs.getLong(key, Double.doubleToLongBits(defaultValue)));
    }
}
