/*
 * Checks that a `ProgramView` rebound to a gap before its icon palette is ready does not give that
 * palette to the gap. The test takes the first non-break programme on main, clears its palette and
 * binds it to a fresh view. It feeds the view's private Picasso target a red bitmap through
 * reflection, then rebinds the view to a break with the same channel and times. It waits for the
 * programme's palette and asserts that the gap has none.
 */
package ru.ralvodex.almatv.ui.launch.program;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

import ru.ralvodex.almatv.Harness;
import ru.ralvodex.almatv.network.entities.ProgramBase;
import ru.ralvodex.almatv.ui.launch.MainActivity;

import static org.junit.Assert.assertNull;
import static ru.ralvodex.almatv.ui.launch.MainActivityTest.blocks;
import static ru.ralvodex.almatv.ui.launch.MainActivityTest.rows;
import static ru.ralvodex.almatv.ui.launch.MainActivityTest.startMain;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class ProgramViewTest extends Harness {

    /** The icon's palette, worked out after the cell was given a gap, colours its own programme. */
    @Test
    public void latePaletteStaysWithItsProgramme() throws Exception {
        MainActivity main = startMain();
        ProgramBase shown = rows(main).stream().flatMap(row -> blocks(row).stream())
                .map(block -> ((ProgramView) block).program).filter(p -> !p.isBreak()).findFirst().get();
        // Clearing the palette makes the wait below depend on a palette made in this test.
        shown.setPalette(null);
        ProgramView view = new ProgramView(main);
        view.update(shown, 0, 600, 100);
        // Reflection reads the private field "target", so renaming that field breaks this test.
        Field target = ProgramView.class.getDeclaredField("target");
        target.setAccessible(true);
        Bitmap icon = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        icon.eraseColor(Color.RED);
        ((Target) target.get(view)).onBitmapLoaded(icon, Picasso.LoadedFrom.NETWORK);

        // A break with id -1 that covers the same channel and the same time span as the programme.
        ProgramBase gap = ProgramBase.createBreak(-1, shown.channelId(), shown.date_from(), shown.date_to());
        view.update(gap, 0, 600, 100);
        // The palette is computed off the calling thread, so this polls until the programme has
        // one.
        waitUntil(() -> shown.getPalette() != null);
        assertNull(gap.getPalette());
    }
}
