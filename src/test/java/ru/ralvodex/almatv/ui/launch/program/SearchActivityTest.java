package ru.ralvodex.almatv.ui.launch.program;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ru.ralvodex.almatv.Harness;
import ru.ralvodex.almatv.R;
import ru.ralvodex.almatv.ui.launch.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
        assertTrue(intent.hasExtra("blur"));
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        EditText field = search.findViewById(R.id.search_edit);
        View list = search.findViewById(R.id.search_recycler);
        View empty = search.findViewById(R.id.search_empty);

        field.setText("кино");
        waitUntil(() -> shows(list, "Кинозал"));
        assertTrue(shows(list, "Каналы") && shows(list, "Передачи"));
        assertTrue(shows(list, "Ретро-кино") || shows(list, "Ночной кинозал"));
        assertEquals(View.GONE, empty.getVisibility());

        field.setText("щщщ");
        waitUntil(() -> empty.getVisibility() == View.VISIBLE);
        assertFalse(shows(list, "Кинозал"));
    }
}
