/*
 * Robolectric tests of the channel card for the first channel of the list requested with 5 from
 * programService. open builds a plain host activity, calls ChannelCardActivity.start on it, builds
 * the card from the captured intent and waits for its content. The tests switch between the
 * yesterday, today and tomorrow tabs and toggle the description. They follow the programme on air
 * into ProgramCardActivity and shift the default time zone to local midnight to force a reload to
 * today. listsDay checks the adapter's programmes against a calendar day.
 */
package ru.ralvodex.almatv.ui.launch.card;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.Calendar;
import java.util.TimeZone;

import ru.ralvodex.almatv.AlmaApplication;
import ru.ralvodex.almatv.Harness;
import ru.ralvodex.almatv.R;
import ru.ralvodex.almatv.network.entities.ChannelCardProgram;
import ru.ralvodex.almatv.network.entities.ChannelInfo;
import ru.ralvodex.almatv.util.Utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Native graphics: the description's 'more' depends on real line breaks. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChannelCardActivityTest extends Harness {

    /**
     * Indexed by day offset + 1: -1 selects yesterday, 0 today, 1 tomorrow.
     */
    private static final int[] TABS = {R.id.card_channel_tab_yesterday, R.id.card_channel_tab_today,
            R.id.card_channel_tab_tomorrow};

    @Test
    public void listsThreeDaysUnderTabsAndOpensTheDescription() {
        ChannelCardActivity card = open();
        RecyclerView recycler = (RecyclerView) card.findViewById(R.id.card_channel_recycler);
        ChannelCardAdapter adapter = (ChannelCardAdapter) recycler.getAdapter();
        for (int day = -1; day <= 1; day++) {
            card.findViewById(TABS[day + 1]).performClick();
            settle();
            assertTrue(listsDay(adapter, day));
            // The programme shown at adapter position p is getItem(p - 1), so child 1 holds item
            // 0.
            ChannelCardItemView row = (ChannelCardItemView) recycler.getChildAt(1);
            assertEquals(adapter.getItem(0).name(), row.titleView.getText().toString());
        }

        TextView descr = (TextView) card.findViewById(R.id.card_channel_descr);
        View more = card.findViewById(R.id.card_channel_descr_more);
        View country = card.findViewById(R.id.card_channel_country);
        assertTrue(more.isShown());
        // The recycler's first child must span the full recycler width.
        assertEquals(recycler.getWidth(), recycler.getChildAt(0).getWidth());
        // Runs closed, open, closed: when closed, maxLines is MAX_TEXT_LINE_COUNT and the country
        // is hidden; when open, maxLines is unbounded and the country shows.
        for (boolean open : new boolean[] {false, true, false}) {
            assertEquals(open ? Integer.MAX_VALUE : ChannelCardHeaderView.MAX_TEXT_LINE_COUNT, descr.getMaxLines());
            assertEquals(open, country.isShown());
            // The toggle stays inside the shown area, so the description can be closed again.
            Rect shown = new Rect();
            assertTrue(more.getGlobalVisibleRect(shown) && shown.height() == more.getHeight());
            more.performClick();
            settle();
        }
    }

    @Test
    public void followsTheProgrammeOnNowAndReloadsAtMidnight() throws Exception {
        // channel 1 changes programmes on the half hour
        while (System.currentTimeMillis() % 1800000 > 1770000) Thread.sleep(1000);
        ChannelCardActivity card = open();
        RecyclerView recycler = (RecyclerView) card.findViewById(R.id.card_channel_recycler);
        ChannelCardAdapter adapter = (ChannelCardAdapter) recycler.getAdapter();
        // Seconds since the epoch, the unit compared with date_to.
        long now = System.currentTimeMillis() / 1000;
        // Advances until item position - 1 ends after now. With items ending at 10:00, 10:30 and
        // 11:00 and now at 10:40, it stops at position 3, which shows item 2.
        int position = 1;
        while (adapter.getItem(position - 1).date_to() <= now) position++;
        recycler.scrollToPosition(position);
        settle();
        ChannelCardItemView row = (ChannelCardItemView) recycler.findViewHolderForAdapterPosition(position).itemView;
        // The row on air must show its elapsed-time text with the expected prefix; the programme
        // card opened from it must show the same prefix.
        assertTrue(row.timePassedView.isShown());
        assertTrue(row.timePassedView.getText().toString().startsWith("Прош"));

        row.performClick();
        ProgramCardActivity program = Robolectric.buildActivity(ProgramCardActivity.class,
                shadowOf(card).getNextStartedActivity()).setup().get();
        waitUntil(() -> program.getContentView().isShown());
        assertTrue(program.timeView.getText().toString().startsWith("Прош"));

        // The default zone is restored in finally, even if the wait fails, so later tests see the
        // original zone.
        TimeZone zone = TimeZone.getDefault();
        try {
            while (System.currentTimeMillis() % 60000 > 57000) Thread.sleep(500);
            // Minutes from now to the next UTC midnight. At 13:20 UTC, m = 800 gives 640, so
            // GMT+10:40 puts local time at 00:00 and the tick must reload the list for the new
            // day. Waiting out a minute's last 3 s keeps the minute from turning over before the
            // broadcast.
            int minutes = (int) (1440 - System.currentTimeMillis() / 60000 % 1440) % 1440;
            TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT+%02d:%02d", minutes / 60, minutes % 60)));
            card.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
            waitUntil(() -> listsDay(adapter, 0));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    private static ChannelCardActivity open() {
        ChannelInfo channel = AlmaApplication.getApplicationComponent(RuntimeEnvironment.getApplication())
                .programService().getChannelsList(5, null).toBlocking().first().get(0);
        // A plain Activity is used only as the context for start; the intent it launches is
        // captured through its shadow.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ChannelCardActivity.start(host, channel);
        ChannelCardActivity card = Robolectric.buildActivity(ChannelCardActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        waitUntil(() -> card.getContentView().isShown());
        settle();
        return card;
    }

    /** Whether the selected tab lists programmes, each starting or ending on that day. */
    private static boolean listsDay(ChannelCardAdapter adapter, int offset) {
        // The day is taken in the default time zone, which the midnight test changes.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, offset);
        // The last two adapter positions are not checked, and a programme passes if either its
        // start or its end falls on the day.
        for (int i = 0; i < adapter.getItemCount() - 2; i++) {
            ChannelCardProgram program = adapter.getItem(i);
            if (!Utils.isSameDay(program.calendarFrom(), day) && !Utils.isSameDay(program.calendarTo(), day)) {
                return false;
            }
        }
        // Three or fewer positions mean no programme to show, so an empty list never counts as the
        // day.
        return adapter.getItemCount() > 2;
    }
}
