package ru.ralvodex.almatv;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.BeforeClass;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import stubs.api.ApiStandIn;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the Robolectric tests: the API stand-in, started before the application reads its address
 * ("almatv.api"), and waiting for work that the app does on background threads and hands back to
 * the main looper.
 */
public abstract class Harness {

    @BeforeClass
    public static void startApi() {
        api();
    }

    /**
     * Runs what a test left posted: ButterKnife's click debouncing re-enables all clicks (a static
     * flag) through a post, which would otherwise be dropped and swallow the next test's clicks.
     */
    @After
    public void idleMainLooper() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts (or brings back) the API stand-in. */
    public static ApiStandIn api() {
        return ApiStandIn.start();
    }

    /** Runs the main looper (advancing its clock) until the condition holds; fails after 20 s. */
    public static void waitUntil(Callable<Boolean> condition) {
        long end = System.nanoTime() + Duration.ofSeconds(20).toNanos();
        try {
            while (!condition.call()) {
                if (System.nanoTime() > end) {
                    throw new AssertionError("timed out waiting");
                }
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(20);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper for a while so that pending requests can land. */
    public static void settle() {
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits until the application's init (reference tables, balance) has finished. */
    public static void awaitInit() {
        AtomicBoolean done = new AtomicBoolean();
        ((AlmaApplication) RuntimeEnvironment.getApplication()).appInitEvent().subscribe(time -> done.set(true));
        waitUntil(done::get);
    }

    /** Whether a shown view under root (a window's decor view: snackbars too) displays this text. */
    public static boolean shows(View root, String text) {
        if (root.isShown() && root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            return true;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            if (shows(((ViewGroup) root).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }
}
