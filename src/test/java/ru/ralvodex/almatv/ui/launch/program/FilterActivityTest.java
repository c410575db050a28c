/*
 * Runs the filter flow end to end on a fixed 360x800 dp screen. A menu click on main starts
 * `FilterActivity` for a result. The test builds that activity from the captured intent, toggles
 * sound and genre choices in the dialogs, applies them, and hands the result back to main with
 * `receiveResult`. It then checks the remaining channels and the programme blocks around noon. Row
 * and block lookups come from helpers in `MainActivityTest`.
 */
package ru.ralvodex.almatv.ui.launch.program;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import ru.ralvodex.almatv.Constants;
import ru.ralvodex.almatv.Harness;
import ru.ralvodex.almatv.R;
import ru.ralvodex.almatv.ui.launch.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.ralvodex.almatv.ui.launch.MainActivityTest.blocks;
import static ru.ralvodex.almatv.ui.launch.MainActivityTest.channelNames;
import static ru.ralvodex.almatv.ui.launch.MainActivityTest.findText;
import static ru.ralvodex.almatv.ui.launch.MainActivityTest.rows;
import static ru.ralvodex.almatv.ui.launch.MainActivityTest.startMain;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class FilterActivityTest extends Harness {

    @Test
    public void soundNarrowsChannelsAndGanreNarrowsProgrammes() {
        MainActivity main = startMain();
        shadowOf(main).clickMenuItem(R.id.action_filter);
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        // Checking the request code ties the result passed back later to main's filter handling.
        assertEquals(Constants.REQUEST_CODE_FILTER, request.requestCode);
        // Building from the request intent gives the filter screen whatever extras main sent.
        FilterActivity filter = Robolectric.buildActivity(FilterActivity.class, request.intent).setup().get();

        filter.findViewById(R.id.filter_sound_container).performClick();
        // Each name is a toggle, so tapping a name that is already checked unchecks it.
        choose("Казахский", "Английский");
        filter.findViewById(R.id.filter_ganre_container).performClick();
        // The taps are applied in the order given, and the looper is idled after each, so each tap
        // sees the state left by the one before.
        choose("Все жанры", "Новости");
        filter.findViewById(R.id.filter_action).performClick();
        // Delivers the filter's result code and intent to main as the answer to the original
        // request.
        shadowOf(main).receiveResult(request.intent, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());

        // Channels reload after the result arrives, so this polls until the names match exactly,
        // in order.
        waitUntil(() -> channelNames(main).equals(Arrays.asList("Дала ТВ", "Алатау ТВ", "Шахар")));
        // Scrolls the programme grid to the 12:00 offset from `getScrollByHour`, so the blocks
        // checked below are the ones around noon.
        main.findViewById(R.id.scrollview).setScrollX(ProgramScrollHelper.getScrollByHour(main, 12));
        settle();
        List<String> news = Arrays.asList("Новости", "Спортивные новости", "Прогноз погоды", "Итоги недели");
        assertEquals("Новости", title(blocks(rows(main).get(0)).get(0)));
        // Only blocks whose Integer tag is positive are checked, and each failure message carries
        // the block's title.
        rows(main).forEach(row -> blocks(row).stream().filter(b -> (Integer) b.getTag() > 0)
                .forEach(b -> assertTrue(title(b), news.contains(title(b)))));
    }

    /** Taps the named rows of the open filter dialog (each toggles), then OK. */
    private static void choose(String... names) {
        // `getLatestDialog` can still return the previous, dismissed dialog, so the wait also
        // requires it to be showing.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        for (String name : names) {
            ((View) findText(dialog.getWindow().getDecorView(), name).getParent()).performClick();
            // Idling after each tap lets the click's posted work finish before the next tap.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The positive button applies the toggled choices and closes the dialog.
        dialog.findViewById(R.id.filter_dialog_positive_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String title(View block) {
        return ((TextView) block.findViewById(R.id.program_title)).getText().toString();
    }
}
