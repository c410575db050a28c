/*
 * Robolectric tests of the guide grid on a 360×800 dp screen. They cover horizontal swiping and
 * the bottom time-window label, the now button with the six-hour arrows and clock ticks, picking
 * another day in the toolbar spinner, choosing another section through SectionSelectActivity, and
 * opening the channel and programme cards. Every test starts with startMain and then reads the
 * grid through rows, blocks and channelNames. These helpers walk the recycler's attached children
 * and read their tags: a ChannelInfo on each row and an Integer on each programme block. Expected
 * positions and labels come from ProgramScrollHelper, the same helper the grid is checked against.
 */
package ru.ralvodex.almatv.ui.launch;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.graphics.ColorUtils;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ru.ralvodex.almatv.Constants;
import ru.ralvodex.almatv.Harness;
import ru.ralvodex.almatv.R;
import ru.ralvodex.almatv.network.entities.ChannelInfo;
import ru.ralvodex.almatv.network.entities.ProgramShortBase;
import ru.ralvodex.almatv.preference.Preferences;
import ru.ralvodex.almatv.ui.launch.card.ChannelCardActivity;
import ru.ralvodex.almatv.ui.launch.card.ProgramCardActivity;
import ru.ralvodex.almatv.ui.launch.program.ChannelProgramsView;
import ru.ralvodex.almatv.ui.launch.program.ProgramHorizontalScrollView;
import ru.ralvodex.almatv.ui.launch.program.ProgramScrollHelper;
import ru.ralvodex.almatv.ui.launch.program.SectionSelectActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The guide grid of the current section (the stand-in's section 5 first). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class MainActivityTest extends Harness {

    /**
     * Channel names, in order, of the section shown on first launch; startMain waits for exactly
     * this list.
     */
    static final List<String> SECTION_5 = Arrays.asList("Дала ТВ", "Эфир KZ", "Алатау ТВ", "Шахар", "Астана Инфо");
    /**
     * Parses a block's time text such as "06:30 – 08:00" (with an en dash): groups 1 and 2 are the
     * start hour and minute, groups 3 and 4 the end hour and minute.
     */
    private static final Pattern TIME = Pattern.compile("(\\d\\d):(\\d\\d) – (\\d\\d):(\\d\\d)");

    @Test
    public void gridShowsSectionAndFollowsHorizontalSwipe() {
        MainActivity main = startMain();
        ProgramHorizontalScrollView scroll = main.findViewById(R.id.scrollview);
        int before = scroll.getScrollX();
        // Past the middle of the scroll range the test drags right to scroll back, otherwise left
        // to scroll forward, so there is always room and scrollX must change.
        boolean back = before > ProgramScrollHelper.getScrollMax(main) / 2;
        swipe(main, scroll, back ? 300 : -300);
        settle();

        int x = scroll.getScrollX();
        assertNotEquals(before, x);
        // After the swipe, the label must name the six-hour window that holds the time at the
        // grid's left edge.
        assertEquals(window(main, x), label(main));
        for (ChannelProgramsView row : rows(main)) {
            // Each row's logo container must have scrollX equal to the negated grid scroll, so the
            // logos move with the swipe.
            assertEquals(-x, ((View) row.getParent()).findViewById(R.id.channel_icon_container).getScrollX());
            assertPlacedByTime(row);
            // For example, with x = 1000 and a width of 720 the centre is 1360, so some visible
            // block needs left ≤ 1360 < right; a row with a hole in the middle fails.
            int centre = x + scroll.getWidth() / 2;
            assertTrue(blocks(row).stream().anyMatch(b -> b.getLeft() <= centre && centre < b.getRight()));
        }
    }

    @Test
    public void nowButtonArrowsAndClockTick() {
        MainActivity main = startMain();
        ProgramHorizontalScrollView scroll = main.findViewById(R.id.scrollview);
        View now = main.findViewById(R.id.button_go_to_now);
        // After a tick the grid must sit at the current time, clamped to the scroll maximum, and
        // the now button is hidden because the grid is already there.
        tick(main);
        int nowX = nowX(main);
        assertEquals(nowX, scroll.getScrollX());
        assertEquals(View.GONE, now.getVisibility());

        // Rounds the left-edge hour down to a window start: 14 gives 14 / 6 * 6 = 12, and a
        // negative hour clamps to 0.
        int hour = Math.max(0, ProgramScrollHelper.getLeftEdgeTime(main, nowX).first) / 6 * 6;
        // Windows starting before 18 step forward and the 18 window steps back, so the target
        // stays within the day: 12 goes to 18, 18 goes to 12.
        int to = hour < 18 ? hour + 6 : hour - 6;
        main.findViewById(hour < 18 ? R.id.bottom_panel_time_forward : R.id.bottom_panel_time_back).performClick();
        tick(main);
        // The tick after the click must not pull the grid back to now, since the user has moved
        // away from it.
        assertEquals(ProgramScrollHelper.getScrollByHour(main, to), scroll.getScrollX());
        // For to = 18 the expected label is "18:00 – 24:00".
        assertEquals(String.format("%02d:00 – %02d:00", to, to + 6), label(main));
        assertEquals(View.VISIBLE, now.getVisibility());

        // Clicking now returns the grid to the clamped now position and hides the button again.
        now.performClick();
        assertEquals(nowX(main), scroll.getScrollX());
        assertEquals(View.GONE, now.getVisibility());
        // A minute later "now" lies elsewhere; the tick brings the grid back to it.
        scroll.setScrollX(nowX == 0 ? 100 : 0);
        tick(main);
        assertEquals(nowX(main), scroll.getScrollX());
    }

    /** Native graphics: the day list's rows are checked against the list's drawn background. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void otherDayLoadsItsProgrammes() {
        MainActivity main = startMain();
        Spinner spinner = find(main.findViewById(R.id.toolbar), Spinner.class);
        int today = spinner.getSelectedItemPosition();
        // Takes the next day in the spinner, or the previous one when today is at position 6, so
        // the choice always differs from today.
        int day = today == 6 ? 5 : today + 1;
        TextView row = spinner.getAdapter().getDropDownView(day, null, spinner).findViewById(android.R.id.text1);
        // Draws the popup background into a 48×48 bitmap and checks that the drop-down row's text
        // colour has a contrast ratio of at least 4.5 against the centre pixel.
        Bitmap popup = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
        spinner.getPopupBackground().setBounds(0, 0, 48, 48);
        spinner.getPopupBackground().draw(new Canvas(popup));
        assertTrue(ColorUtils.calculateContrast(row.getCurrentTextColor(), popup.getPixel(24, 24)) >= 4.5);
        spinner.setSelection(day);
        // Epoch day of the chosen entry, offset from today by the spinner distance. Tags are
        // compared by absolute value because some blocks carry negative tags. With epochDay 19540,
        // the tag 1954003 gives 1954003 / 100 % 10000 = 9540, which matches.
        long epochDay = LocalDate.now().plusDays(day - today).toEpochDay();
        // The stand-in numbers a programme channel·10^6 + (epoch day mod 10^4)·100 + slot.
        waitUntil(() -> !rows(main).isEmpty() && rows(main).stream().flatMap(r -> blocks(r).stream())
                .allMatch(b -> Math.abs((Integer) b.getTag()) / 100 % 10000 == epochDay % 10000));

        // Changing the day keeps the same section and channel order.
        assertEquals(SECTION_5, channelNames(main));
        assertEquals(main.getResources().getStringArray(R.array.days)[day],
                ((TextView) spinner.getSelectedView().findViewById(android.R.id.text1)).getText().toString());
        // On a day other than today the now button stays hidden.
        assertEquals(View.GONE, main.findViewById(R.id.button_go_to_now).getVisibility());
    }

    /** Native graphics: whether the section's name fits depends on real text widths. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void chosenSectionIsStoredAndShown() {
        MainActivity main = startMain();
        // The section header must start SectionSelectActivity for result. The test builds that
        // activity from the captured intent, clicks the tile holding the section text, and passes
        // its result back with receiveResult.
        main.findViewById(R.id.main_section).performClick();
        ShadowActivity.IntentForResult select = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Constants.REQUEST_CODE_SELECT_SECTION, select.requestCode);
        SectionSelectActivity sections = Robolectric.buildActivity(SectionSelectActivity.class, select.intent).setup().get();
        waitUntil(() -> findText(sections.findViewById(R.id.sections_grid), "Кино") != null);
        ((View) findText(sections.findViewById(R.id.sections_grid), "Кино").getParent()).performClick();
        shadowOf(main).receiveResult(select.intent, shadowOf(sections).getResultCode(), shadowOf(sections).getResultIntent());

        waitUntil(() -> channelNames(main).equals(Arrays.asList("Шахар", "Кинозал", "Cinema One")));
        // The chosen section's id, 11, must be saved in Preferences, not only shown.
        assertEquals(11, Preferences.getSectionId(main));
        TextView name = main.findViewById(R.id.section_item_text);
        assertEquals("Кино", name.getText().toString());
        // The whole name fits in the header's tile, with the triangle after it.
        assertTrue(name.getRight() <= main.findViewById(R.id.main_section).getWidth());
        // Index 2 is the end (right) compound drawable; non-empty bounds mean the triangle was
        // laid out.
        assertTrue(name.getCompoundDrawables()[2].getBounds().width() > 0);
        // Кинозал's first slot of the day began at 23:30 the day before.
        ((ProgramHorizontalScrollView) main.findViewById(R.id.scrollview)).setScrollX(0);
        // assertPlacedByTime skips a block whose start is later than its end. A slot that crosses
        // midnight is therefore checked only for touching its neighbour.
        settle();
        rows(main).forEach(MainActivityTest::assertPlacedByTime);
    }

    @Test
    public void logoOpensChannelCardAndBlockOpensProgrammeCard() {
        MainActivity main = startMain();
        ChannelProgramsView row = rows(main).get(0);
        ((View) row.getParent()).findViewById(R.id.channel_icon).performClick();
        // Clicking the logo must start ChannelCardActivity. The card built from that intent must
        // show the first row's channel title.
        Intent channel = shadowOf(main).getNextStartedActivity();
        assertEquals(ChannelCardActivity.class.getName(), channel.getComponent().getClassName());
        ChannelCardActivity card = Robolectric.buildActivity(ChannelCardActivity.class, channel).setup().get();
        waitUntil(() -> "Дала ТВ".equals(((TextView) card.findViewById(R.id.card_channel_title)).getText().toString()));

        // Uses the first block with a positive tag. The programme card must show the name carried
        // in the intent's EXTRA_PROGRAM parcel.
        View block = blocks(row).stream().filter(b -> (Integer) b.getTag() > 0).findFirst().get();
        block.performClick();
        Intent programme = shadowOf(main).getNextStartedActivity();
        assertEquals(ProgramCardActivity.class.getName(), programme.getComponent().getClassName());
        String title = ((ProgramShortBase) programme.getParcelableExtra(ProgramCardActivity.EXTRA_PROGRAM)).name();
        ProgramCardActivity programmeCard = Robolectric.buildActivity(ProgramCardActivity.class, programme).setup().get();
        waitUntil(() -> title.equals(((TextView) programmeCard.findViewById(R.id.card_program_title)).getText().toString()));
    }

    /** Starts the guide once the app has its reference tables, and waits for its rows. */
    public static MainActivity startMain() {
        // awaitInit comes first, so the activity is not built before the app's initialisation has
        // finished.
        awaitInit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> channelNames(main).equals(SECTION_5));
        settle();
        return main;
    }

    /**
     * Only children currently attached to the recycler are returned, so rows scrolled off screen
     * are not included, in child order.
     */
    public static List<ChannelProgramsView> rows(Activity activity) {
        RecyclerView recycler = activity.findViewById(R.id.recycler);
        List<ChannelProgramsView> rows = new ArrayList<>();
        for (int i = 0; i < recycler.getChildCount(); i++) {
            rows.add(recycler.getChildAt(i).findViewById(R.id.channel_view));
        }
        return rows;
    }

    /**
     * Each row's tag must be a ChannelInfo; any other tag throws ClassCastException.
     */
    public static List<String> channelNames(Activity activity) {
        List<String> names = new ArrayList<>();
        rows(activity).forEach(row -> names.add(((ChannelInfo) row.getTag()).name()));
        return names;
    }

    /** The programme blocks shown in a row, left to right. */
    public static List<View> blocks(ChannelProgramsView row) {
        List<View> blocks = new ArrayList<>();
        for (int i = 0; i < row.getChildCount(); i++) {
            // Hidden children are skipped, and sorting by left edge gives screen order even when
            // child order differs.
            if (row.getChildAt(i).getVisibility() == View.VISIBLE) {
                blocks.add(row.getChildAt(i));
            }
        }
        blocks.sort((a, b) -> a.getLeft() - b.getLeft());
        return blocks;
    }

    /** Blocks follow one another without gaps, and a block starts at the board position of its start time. */
    private static void assertPlacedByTime(ChannelProgramsView row) {
        // minute is the width of one minute in pixels; every block edge is derived from it.
        int minute = ProgramScrollHelper.getMinuteWidth(row.getContext());
        List<View> blocks = blocks(row);
        for (int i = 0; i < blocks.size(); i++) {
            TextView time = blocks.get(i).findViewById(R.id.program_time);
            Matcher m = TIME.matcher(time.getText());
            // Blocks whose time label is hidden or does not match TIME are checked only for
            // adjacency.
            if (time.isShown() && m.matches()) {
                int from = Integer.parseInt(m.group(1)) * 60 + Integer.parseInt(m.group(2));
                int to = Integer.parseInt(m.group(3)) * 60 + Integer.parseInt(m.group(4));
                // For a block starting at 06:30 (390 minutes), with OFFSET_LENGTH 30 and 4 px per
                // minute, left must be 1680. Blocks whose start is after their end wrap past
                // midnight and are exempt.
                assertTrue(from > to || (from + ProgramScrollHelper.OFFSET_LENGTH) * minute == blocks.get(i).getLeft());
            }
            if (i > 0) {
                // Each block must start exactly where the previous one ends; the channel name is
                // the failure message.
                assertEquals(((ChannelInfo) row.getTag()).name(), blocks.get(i - 1).getRight(), blocks.get(i).getLeft());
            }
        }
    }

    private static String window(Activity activity, int scrollX) {
        int hour = Math.max(0, ProgramScrollHelper.getLeftEdgeTime(activity, scrollX).first) / 6 * 6;
        return String.format("%02d:00 – %02d:00", hour, hour + 6);
    }

    private static int nowX(Activity activity) {
        // Late in the day the current-time position can exceed what the grid can scroll to, so the
        // expected value is clamped to getScrollMax.
        return Math.min(ProgramScrollHelper.getScrollByCurTime(activity), ProgramScrollHelper.getScrollMax(activity));
    }

    private static String label(Activity activity) {
        return ((TextView) activity.findViewById(R.id.bottom_panel_time_text)).getText().toString();
    }

    private static void tick(Activity activity) {
        // Sending ACTION_TIME_TICK and idling the main looper lets the receiver and any posted
        // work run before the asserts.
        activity.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A slow drag by dx pixels through the window, so no fling follows. */
    private static void swipe(Activity activity, View view, int dx) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Starts half of dx before the view's centre, so the drag spans the centre evenly.
        float x = at[0] + view.getWidth() / 2f - dx / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Each step is {action, x offset, time offset in ms}. A short 40 px move comes first, then
        // the full dx at 1000 ms, then the release at 2000 ms with no further movement, which
        // gives a slow release.
        float[][] steps = {{MotionEvent.ACTION_DOWN, 0, 0}, {MotionEvent.ACTION_MOVE, Math.signum(dx) * 40, 50},
                {MotionEvent.ACTION_MOVE, dx, 1000}, {MotionEvent.ACTION_UP, dx, 2000}};
        for (float[] s : steps) {
            // All events share the down time t, and each is recycled after dispatch.
            MotionEvent e = MotionEvent.obtain(t, t + (long) s[2], (int) s[0], x + s[1], y, 0);
            activity.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    /**
     * Depth-first and pre-order: it returns the view itself if it matches, otherwise the first
     * match among its descendants, or null.
     */
    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Same depth-first search as find, matching exact text; it returns null when nothing matches.
     */
    public static TextView findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = findText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
