/*
 * The launcher activity is found through the package manager rather than named in the test, and
 * the screen after the splash is taken from the intent the splash started. The looper is pumped
 * until the splash finishes. The main screen is built from that recorded intent, and then the main
 * looper is run so that its requests can land. The decor view tree is then walked for its texts
 * and drawn into a bitmap. The qualifiers pick Russian resources and a 360×640 dp xhdpi screen,
 * and native graphics mode makes the drawing produce real pixels.
 */
package ru.ralvodex.almatv;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start, not a test: starts the API stand-in, launches the manifest's launcher activity under
 * Robolectric, lets the splash finish, prints the main screen's visible texts and writes its
 * screenshot to target/main-screen.png. Run: mvn -B -ntp test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "ru-w360dp-h640dp-xhdpi")
public class AppStart extends Harness {

    @Test
    public void start() throws Exception {
        AlmaApplication app = (AlmaApplication) RuntimeEnvironment.getApplication();
        // This is the manifest's MAIN/LAUNCHER entry; without one the call returns null and the
        // next line fails.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // asSubclass throws ClassCastException if the component is not an Activity.
        Activity splash = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup().get();
        // The splash finishes itself; waitUntil keeps the looper running until it does, or fails
        // after 20 s.
        waitUntil(splash::isFinishing);
        // Pops the intent the splash started; null here would mean the splash launched nothing.
        Intent next = shadowOf(app).getNextStartedActivity();
        Activity main = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                .setup().get();
        settle();

        View root = main.getWindow().getDecorView();
        System.out.println("== " + main.getClass().getSimpleName());
        printTexts(root);
        // The bitmap takes the laid-out size of the decor view; a zero width or height would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            // PNG is lossless, so the quality argument of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screenshot: target/main-screen.png");
    }

    /**
     * Depth-first walk in child order; isShown checks the view and all its ancestors, so hidden
     * subtrees are skipped, and buttons print too because they are TextViews.
     */
    private static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
