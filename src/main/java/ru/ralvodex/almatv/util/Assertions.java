/*
 * Checks whether the current thread is the main thread by comparing its Looper with the main
 * Looper, and throws if a required check fails.
 */
package ru.ralvodex.almatv.util;

import android.os.Looper;

public final class Assertions {

    public static boolean isOnUiThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static void assertUiThread() {
        if (!isOnUiThread()) {
            throw new IllegalStateException("expected action to run on UI thread, but was " + Thread.currentThread());
        }
    }
}
