package ru.ralvodex.almatv.ui.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewTreeObserver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;

import ru.ralvodex.almatv.Harness;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ViewUtilsTest extends Harness {

    /** A scroll while the bound view has no height leaves the target clear instead of crashing. */
    @Test
    public void scrollWithNoHeightLeavesTargetClear() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        View scroll = new View(context);
        View target = new View(context);
        target.setBackground(new ColorDrawable(Color.RED));
        ViewUtils.bindTransparencyToScroll(scroll, target);

        // What the window does after a frame in which some view scrolled.
        Method dispatch = ViewTreeObserver.class.getDeclaredMethod("dispatchOnScrollChanged");
        dispatch.setAccessible(true);
        dispatch.invoke(scroll.getViewTreeObserver());
        assertEquals(0, target.getBackground().getAlpha());
    }
}
