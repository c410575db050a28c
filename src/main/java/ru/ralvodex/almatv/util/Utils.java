/*
 * Static helpers for the app: Calendar times turned into seconds, minutes and "HH:mm" text, a map
 * entry picked by position, form input checks, random strings and MD5 hex, the soft keyboard,
 * opening web pages and parsing map coordinates. The only shared state is the Random behind
 * random.
 */
package ru.ralvodex.almatv.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;

import com.google.android.gms.maps.model.LatLng;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;

import ru.ralvodex.almatv.ui.util.ViewUtils;

import timber.log.Timber;

public class Utils {

    /**
     * 62 letters and digits; random draws each character uniformly from them.
     */
    private static final String RANDOM_CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    private static final Random RANDOM = new Random();

    //region Time

    /**
     * Unix time in seconds, the unit of date_from and date_to.
     */
    public static long getTimezoneTime(Calendar calendar) {
        // Integer division drops the milliseconds: 1500 ms gives 1.
        return calendar.getTimeInMillis() / 1000;
    }

    public static int getMinutesInDay(Calendar calendar) {
        // Example: 14:35 gives 14 * 60 + 35 = 875.
        return calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
    }

    public static boolean isSameDay(Calendar first, Calendar second) {
        // Year and day of year must both match, so the same date in two different years counts as
        // different.
        return first.get(Calendar.YEAR) == second.get(Calendar.YEAR)
                && first.get(Calendar.DAY_OF_YEAR) == second.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Monday is 0 and Sunday is 6, the order of R.array.days.
     */
    public static int getDayOfWeek(Calendar calendar) {
        // Calendar numbers Sunday 1 up to Saturday 7; adding 5 mod 7 turns Monday (2) into 0 and
        // Sunday (1) into 6.
        return (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7;
    }

    public static String getTimeText(int minutesInDay) {
        // Example: 875 gives hour 14 and minute 35, so "14:35"; 1440 is not wrapped and gives
        // "24:00".
        return getTimeText(minutesInDay / 60, minutesInDay % 60);
    }

    public static String getTimeText(Calendar calendar) {
        return getTimeText(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
    }

    public static String getTimeText(int hour, int minute) {
        // %02d pads to two digits, so 9 and 5 give "09:05".
        return String.format("%02d:%02d", hour, minute);
    }

    //endregion

    public static String checkName(@Nullable String name) {
        return name != null ? name : "";
    }

    /**
     * The entry at index in iteration order, null when index is out of range.
     */
    @Nullable
    public static <K, V> Map.Entry<K, V> getEntry(Map<K, V> map, int index) {
        // Walks the entries in the map's own iteration order on every call. A negative index or
        // one past the end never matches, so the result is null.
        Iterator<Map.Entry<K, V>> iterator = map.entrySet().iterator();
        for (int i = 0; iterator.hasNext(); i++) {
            Map.Entry<K, V> entry = iterator.next();
            if (i == index) {
                return entry;
            }
        }
        return null;
    }

    //region Validation

    public static boolean isValidEditTexts(EditText... fields) {
        for (EditText field : fields) {
            // Trimming first makes a field holding only spaces count as empty; the first empty
            // field ends the check. With no fields given the result is true.
            if (TextUtils.isEmpty(field.getText().toString().trim())) {
                return false;
            }
        }
        return true;
    }

    public static boolean isValidEmail(String email) {
        // Null or empty input fails before the pattern is tried.
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static boolean isValidPhone(String phone) {
        return !TextUtils.isEmpty(phone) && Patterns.PHONE.matcher(phone).matches();
    }

    //endregion

    public static String random(int length) {
        // A length of 0 gives an empty string; a negative length throws from the StringBuilder
        // constructor.
        StringBuilder builder = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            builder.append(RANDOM_CHARS.charAt(RANDOM.nextInt(RANDOM_CHARS.length())));
        }
        return builder.toString();
    }

    /**
     * Lower-case hex of the UTF-8 bytes.
     */
    public static String md5(String text) {
        try {
            // Java platforms must provide MD5 and UTF-8, so the catch below only satisfies the
            // checked exceptions.
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                // For a byte, %02x prints the unsigned value in two digits, so the 16 digest bytes
                // give exactly 32 characters.
                builder.append(String.format("%02x", b));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    //region Keyboard

    public static void closeKeyboard(Activity activity) {
        View focusView = activity.getCurrentFocus();
        // With no focused view there is nothing to hide the keyboard from, so nothing happens.
        if (focusView != null) {
            ViewUtils.hideSoftInputKeyboard(focusView);
        }
    }

    public static void showKeyboard(View view) {
        ViewUtils.showSoftInputKeyboard(view);
    }

    //endregion

    /**
     * Addresses without a scheme open over https.
     */
    public static void loadSite(Context context, String url) {
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            url = "https://" + url;
        }
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            Timber.e(e, "no browser for %s", url);
        }
    }

    /**
     * Parses "lat,lng"; null when the text is missing or malformed.
     */
    @Nullable
    public static LatLng parseLatLngString(@Nullable String latLng) {
        if (latLng == null) {
            return null;
        }
        // Example: "1.5, 2.5" splits into two parts, each trimmed before parsing. No comma, a
        // second comma, or a trailing comma as in "1.5," leaves a part count other than 2, and the
        // result is null.
        String[] parts = latLng.split(",");
        if (parts.length != 2) {
            return null;
        }
        try {
            return new LatLng(Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
