/*
 * Checks that the splash screen shows its logo with a drawable and keeps it visible until the
 * activity finishes. Finishing must take at least 1.5 s of wall-clock time, after which the next
 * started activity must be MainActivity. The loop idles the main looper and sleeps 20 ms on each
 * pass.
 */
package ru.ralvodex.almatv.ui.launch;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.ralvodex.almatv.Harness;
import ru.ralvodex.almatv.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest extends Harness {

    /** The looper clock stays still, so the app's init counts as instant and the splash waits the full 1.5 s. */
    @Test
    public void showsLogoForAtLeast1500msThenOpensMain() throws Exception {
        // Wall-clock nanoseconds, because the looper clock is not advanced by this test.
        long start = System.nanoTime();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ImageView logo = splash.findViewById(R.id.splash_logo);
        assertTrue(logo.isShown());
        assertNotNull(logo.getDrawable());

        while (!splash.isFinishing()) {
            // Fails the test if the splash has not finished within 20 s, rather than looping
            // forever.
            assertTrue(System.nanoTime() - start < 20_000_000_000L);
            assertEquals(View.VISIBLE, logo.getVisibility());
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // The 1.5 s bound is measured from before the activity was built.
        assertTrue(System.nanoTime() - start >= 1_500_000_000L);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
