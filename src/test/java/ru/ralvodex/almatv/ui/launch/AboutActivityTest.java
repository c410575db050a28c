/*
 * Opens the about screen and checks its version text and that its drawer item is checked. It then
 * clicks each link view in turn and collects the data of every ACTION_VIEW intent it starts.
 */
package ru.ralvodex.almatv.ui.launch;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ru.ralvodex.almatv.BuildConfig;
import ru.ralvodex.almatv.Harness;
import ru.ralvodex.almatv.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest extends Harness {

    @Test
    public void showsVersionAndLinksOpenBrowserOrStore() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals(about.getString(R.string.about_version, BuildConfig.VERSION_NAME),
                ((TextView) about.findViewById(R.id.about_version)).getText().toString());
        NavigationView nav = about.findViewById(R.id.navigation_view);
        assertTrue(nav.getMenu().findItem(R.id.nav_item_about).isChecked());

        List<String> opened = new ArrayList<>();
        // Each image and text pair opens the same address; the last view opens a store page built
        // from the package name.
        for (int id : new int[]{R.id.about_web, R.id.about_imgRobot, R.id.about_textRobot,
                R.id.about_imgKode, R.id.about_textKode, R.id.about_rate}) {
            about.findViewById(id).performClick();
            // The click debouncing that Harness describes re-enables clicks through a post; idling
            // here runs it, so the next click is not swallowed.
            shadowOf(Looper.getMainLooper()).idle();
            // Popping each intent leaves the queue ready for the next click.
            Intent intent = shadowOf(about).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            opened.add(intent.getDataString());
        }
        assertEquals(Arrays.asList("https://www.tvprovider.example", "https://www.studio-one.example",
                "https://www.studio-one.example", "https://studio-two.example/", "https://studio-two.example/",
                "market://details?id=" + about.getPackageName()), opened);
    }
}
