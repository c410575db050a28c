/*
 * Builds RxJava callbacks (Action0 and Action1) for subscriptions and click handlers: a no-op,
 * debug and error logging, error handlers that also show a long toast, wrappers that move a
 * callback onto the main thread, and launchers that start an activity class. Each factory only
 * captures its arguments, and the work happens when the returned action is called. The main-thread
 * wrappers ask Assertions.isOnUiThread where they are running and send work from other threads
 * through postRunnableToUiThread. The launchers build an Intent and either add the received
 * Parcelable as an extra or pass it through an optional mapper before calling startActivity or
 * startActivityForResult.
 */
package ru.ralvodex.almatv.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Toast;

import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;

import timber.log.Timber;

public class Actions {

    public static <T> Action1<T> noAction() {
        return (item) -> { };
    }

    public static <T> Action1<T> logMessage(String message, boolean logItem) {
        // The item is appended after a space only when logItem is true, so logMessage("loaded",
        // true) on 5 logs "loaded 5", and a null item logs "loaded null".
        return (item) -> Timber.d(message + (logItem ? " " + item : ""));
    }

    public static Action0 logMessage(String message) {
        return () -> Timber.d(message);
    }

    public static Action1<Throwable> logError(String message) {
        return (throwable) -> Timber.e(throwable, message);
    }

    public static Action1<Throwable> logAndToast(Context context, String message) {
        return (throwable) -> {
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
            Timber.e(throwable, message);
        };
    }

    public static Action1<Throwable> logAndToast(Context context, int messageRes) {
        // The resource is resolved once, when the factory is called, so a bad id fails here rather
        // than inside the error callback.
        String message = context.getString(messageRes);
        return (throwable) -> {
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
            Timber.e(throwable, message);
        };
    }

    /**
     * On the main thread the action runs at once, inside the caller's call; on any other thread it
     * is queued and runs later.
     */
    public static Action0 postToUiThread(View view, Action0 action) {
        return () -> {
            if (Assertions.isOnUiThread()) {
                action.call();
            } else {
                postRunnableToUiThread(view, action::call);
            }
        };
    }

    public static <T> Action1<T> postToUiThread(View view, Action1<T> action) {
        return postToUiThread(view, false, action);
    }

    /**
     * With force set, even a call from the main thread is queued, so the action runs after the
     * current message finishes instead of at once.
     */
    public static <T> Action1<T> postToUiThread(View view, boolean force, Action1<T> action) {
        return (item) -> {
            if (force || !Assertions.isOnUiThread()) {
                // The item is captured in the runnable, so the queued call gets the same value
                // that was passed in.
                postRunnableToUiThread(view, () -> action.call(item));
            } else {
                action.call(item);
            }
        };
    }

    private static void postRunnableToUiThread(View view, Runnable runnable) {
        // View.isAttachedToWindow exists only from KitKat on, and the && skips the call on older
        // platforms; a detached view or an old platform falls back to a new Handler on the main
        // Looper.
        boolean canUseViewToPost = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && view.isAttachedToWindow();
        if (canUseViewToPost) {
            view.post(runnable);
        } else {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(runnable);
        }
    }

    public static Action0 startActivity(Context context,
                                        Class<?> activityClass) {
        // The cast picks the Func1 overload, because a bare null would match both this one and the
        // String itemExtra overload.
        return startActivity(context, activityClass, (Func1<Intent, Intent>) null);
    }

    public static <T extends Parcelable> Action1<T> startActivity(Context context,
                                                                  Class<?> activityClass,
                                                                  String itemExtra) {
        // Whatever item the action receives is put under itemExtra, so one action can open the
        // activity for any item in a list.
        return item -> {
            Intent intent = new Intent(context, activityClass);
            intent.putExtra(itemExtra, item);
            context.startActivity(intent);
        };
    }

    public static Action0 startActivity(Context context,
                                        Class<?> activityClass,
                                        @Nullable Func1<Intent, Intent> intentMapper) {
        return () -> {
            Intent intent = new Intent(context, activityClass);
            if (intentMapper != null) {
                // The Intent the mapper returns is the one that gets started, so a mapper must
                // return the Intent it was given or a replacement.
                intent = intentMapper.call(intent);
            }
            context.startActivity(intent);
        };
    }

    public static Action0 startActivityForResult(Activity context,
                                                 Class<?> activityClass,
                                                 int requestCode) {
        // Casting null to Func1 selects the mapper overload over the String itemExtra one, as in
        // startActivity.
        return startActivityForResult(context, activityClass, requestCode, (Func1<Intent, Intent>) null);
    }

    public static <T extends Parcelable> Action1<T> startActivityForResult(Activity context,
                                                                           Class<?> activityClass,
                                                                           int requestCode,
                                                                           String itemExtra) {
        return item -> {
            Intent intent = new Intent(context, activityClass);
            intent.putExtra(itemExtra, item);
            context.startActivityForResult(intent, requestCode);
        };
    }

    /**
     * An Activity is required because startActivityForResult sends the result back to that
     * Activity's onActivityResult, tagged with requestCode.
     */
    public static Action0 startActivityForResult(Activity context,
                                                 Class<?> activityClass,
                                                 int requestCode,
                                                 @Nullable Func1<Intent, Intent> intentMapper) {
        return () -> {
            Intent intent = new Intent(context, activityClass);
            if (intentMapper != null) {
                intent = intentMapper.call(intent);
            }
            context.startActivityForResult(intent, requestCode);
        };
    }
}
