/*
 * Checks that the loadindicator builder refuses a configuration that has an emptiness test but no
 * empty message, by expecting `IllegalArgumentException` from the build chain.
 */
package ru.ralvodex.loadindicator;

import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.ralvodex.almatv.Harness;

@RunWith(RobolectricTestRunner.class)
public class LoadIndicatorTest extends Harness {

    /** An emptiness test with no empty message to show is refused when built. */
    @Test(expected = IllegalArgumentException.class)
    public void emptinessTestWithoutEmptyMessageIsRefused() {
        // An error message is set but no empty message, which is what `build` must reject.
        LoadIndicator.builder()
                .showIn(new FrameLayout(RuntimeEnvironment.getApplication()))
                .withErrorMessage(R.string.action_retry)
                .withEmptinessTest(item -> true)
                .build();
    }
}
