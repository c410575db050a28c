/*
 * Robolectric tests of the search screen. The first test opens search from main's menu, types one
 * matching and one non-matching query, and checks the sections, the results and the empty view.
 * The second clears the query while a search is still running and expects an empty list. The third
 * rebinds one recycled holder to items without pictures and expects the old image to be dropped.
 */
package ru.ralvodex.almatv.ui.launch.program;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import ru.ralvodex.almatv.Harness;
import ru.ralvodex.almatv.R;
import ru.ralvodex.almatv.network.entities.SearchInfo;
import ru.ralvodex.almatv.ui.launch.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.ralvodex.almatv.ui.launch.MainActivityTest.startMain;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest extends Harness {

    @Test
    public void typingFindsChannelsAndProgrammesElseShowsEmptyView() {
        MainActivity main = startMain();
        shadowOf(main).clickMenuItem(R.id.action_search);
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Main must pass a "blur" extra when it opens search.
        assertTrue(intent.hasExtra("blur"));
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        EditText field = search.findViewById(R.id.search_edit);
        View list = search.findViewById(R.id.search_recycler);
        View empty = search.findViewById(R.id.search_empty);

        field.setText("кино");
        // Results arrive some time after typing, so this polls for a known channel name before the
        // other checks.
        waitUntil(() -> shows(list, "Кинозал"));
        // Both section headers must be present when channels and programmes both match.
        assertTrue(shows(list, "Каналы") && shows(list, "Передачи"));
        // Either programme title is accepted, since the list may not show both.
        assertTrue(shows(list, "Ретро-кино") || shows(list, "Ночной кинозал"));
        assertEquals(View.GONE, empty.getVisibility());

        // A query that matches nothing must show the empty view.
        field.setText("щщщ");
        waitUntil(() -> empty.getVisibility() == View.VISIBLE);
        // Results of the previous query must not remain.
        assertFalse(shows(list, "Кинозал"));
    }

    /** Clear while the answer to the last query is on its way: the list stays empty. */
    @Test
    public void clearDropsTheSearchStillUnderWay() throws InterruptedException {
        // Built without an intent, so no blur extra is passed here.
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText field = search.findViewById(R.id.search_edit);
        RecyclerView list = search.findViewById(R.id.search_recycler);

        field.setText("кино");
        // Runs main-looper tasks due within 400 ms of Robolectric time, then sleeps 1.5 s of real
        // time so the background request can get under way.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        Thread.sleep(1500);
        // The close is handled before the looper delivers the answer, so that late answer must not
        // fill the list.
        shadowOf(search).clickMenuItem(R.id.action_close);
        settle();
        assertEquals(0, list.getAdapter().getItemCount());
    }

    /** A recycled row bound to an item with no picture shows none, not its last item's. */
    @Test
    public void rowWithoutPictureDropsThePreviousImage() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        RecyclerView list = search.findViewById(R.id.search_recycler);
        SearchActivity.SearchAdapter adapter = (SearchActivity.SearchAdapter) list.getAdapter();
        // One channel and one programme, neither with a picture field.
        adapter.update(new Gson().fromJson("{\"channels\":[{\"id\":1,\"name\":\"Шахар\"}],"
                + "\"programms\":[{\"id\":2,\"name\":\"Новости\",\"channel\":{\"id\":1,\"name\":\"Шахар\"}}]}",
                SearchInfo.class));
        // One holder is made with position 1's view type and rebound for positions 1 and 3, as a
        // recycled row would be.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(list, adapter.getItemViewType(1));
        ImageView icon = holder.itemView.findViewById(R.id.channel_icon);
        for (int position : new int[]{1, 3}) {
            // The red drawable stands for an image left by the row's previous item.
            icon.setImageDrawable(new ColorDrawable(Color.RED));
            adapter.onBindViewHolder(holder, position);
            // After binding an item with no picture, the icon must hold no drawable.
            assertNull(icon.getDrawable());
        }
    }
}
