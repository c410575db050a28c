/*
 * Checks that a load indicator whose source ends before its layout-by view has been laid out
 * leaves no overlay in the indicator container. The test counts the container's children, runs
 * `Observable.just(1)` through the indicator, idles the main looper and compares the counts.
 */
package ru.ralvodex.almatv.ui.util;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ru.ralvodex.almatv.Harness;
import ru.ralvodex.almatv.ui.launch.AboutActivity;

import rx.Observable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoadIndicatorTest extends Harness {

    /** A source that ends before its view is laid out leaves no overlay behind. */
    @Test
    @SuppressWarnings("unchecked")
    public void sourceEndingBeforeLayoutLeavesNoOverlay() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        ViewGroup root = about.getLoadIndicatorContainer();
        // Added with no layout pass in between, so it has no size when the source ends.
        FrameLayout notLaidOut = new FrameLayout(about);
        ((ViewGroup) about.getContentView()).addView(notLaidOut);
        int children = root.getChildCount();

        LoadIndicator<Integer> indicator = UiUtils.getLoadIndicator(about).layoutBy(notLaidOut).build();
        Observable.just(1).compose(indicator).subscribe();
        // Idling runs any posted work, so an overlay added late would be counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(children, root.getChildCount());
    }
}
