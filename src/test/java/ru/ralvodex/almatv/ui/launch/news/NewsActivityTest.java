/*
 * Robolectric tests of the news screen. `open` saves a guest city, starts `NewsActivity` and waits
 * until its pager shows any text. The first test selects each tab in turn and compares the pager's
 * on-screen texts with title and date pairs built by `items` and `daysAgo`. The second test opens
 * a card by clicking the row around a title, then checks the card's fields and the view intent its
 * link fires. `shownTexts` and `findText` walk the view tree depth-first in child order.
 */
package ru.ralvodex.almatv.ui.launch.news;

import android.content.Intent;
import android.graphics.Rect;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import ru.ralvodex.almatv.Harness;
import ru.ralvodex.almatv.R;
import ru.ralvodex.almatv.preference.Preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewsActivityTest extends Harness {

    @Test
    public void eachTabListsTheCityItemsOfItsTypeNewestFirst() {
        // City 1 is the city whose items the three expected tabs describe.
        NewsActivity news = open(1);
        // Each inner list alternates a title and its "dd MMMM" date, so the first tab expects
        // items from 1, 4 and 20 days ago in that order, that is, newest first.
        List<List<String>> tabs = Arrays.asList(
                items("Новые каналы в пакете", 1, "Работы на сети в Алматы", 4, "Обновление приложения", 20),
                items("Месяц кино в подарок", 2, "Приведи друга", 12, "Приставка за 1 тенге", 25),
                items("Как оплатить услуги", 3, "Настройка каналов", 15));
        for (int tab = 0; tab < tabs.size(); tab++) {
            ((TabLayout) news.findViewById(R.id.news_tabs)).getTabAt(tab).select();
            settle();
            // no frames are drawn here: this ends the pager's scroll as the next frame would
            news.findViewById(R.id.news_pager).computeScroll();
            // Only texts with a visible part are collected, so rows of neighbouring pages that are
            // laid out but off-screen do not count.
            assertEquals(tabs.get(tab), shownTexts(news.findViewById(R.id.news_pager), new ArrayList<>()));
        }
    }

    @Test
    public void opensTheCardAndItsLink() {
        // City 2 is used here, and both titles opened below must appear in its list.
        NewsActivity news = open(2);
        NewsCardActivity card = openCard(news, "Новые каналы в пакете");
        assertEquals("Новые каналы в пакете", card.titleView.getText().toString());
        // The expected date is worked out at run time as today minus one day, so the test does not
        // pin a calendar date.
        assertEquals(new SimpleDateFormat("dd MMMM yyyy").format(daysAgo(1)), card.dateView.getText().toString());
        assertEquals("В базовый пакет добавлены три канала.", card.textView.getText().toString());
        card.urlView.performClick();
        // Robolectric records the started intent instead of launching the browser, so the test can
        // inspect it.
        Intent browser = shadowOf(card).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // Only the path suffix is checked, so the origin part of the link may vary.
        assertTrue(browser.getDataString().endsWith("/news/1"));

        // An item without a link must hide the link view rather than show it empty.
        assertEquals(View.GONE, openCard(news, "Новый офис в Астане").urlView.getVisibility());
    }

    /**
     * The city is saved before the activity is built, so it is already in preferences when `setup`
     * runs the activity's creation.
     */
    private static NewsActivity open(int cityId) {
        Preferences.saveGuestCity(RuntimeEnvironment.getApplication(), cityId);
        NewsActivity news = Robolectric.buildActivity(NewsActivity.class).setup().get();
        // The list fills after the activity starts, so this polls until the pager shows at least
        // one text.
        waitUntil(() -> !shownTexts(news.findViewById(R.id.news_pager), new ArrayList<>()).isEmpty());
        return news;
    }

    private static NewsCardActivity openCard(NewsActivity news, String title) {
        // The click goes to the title's grandparent, which is treated as the row's clickable view;
        // if the row layout gains or loses a level, this click misses the row.
        TextView titleView = findText(news.findViewById(R.id.news_pager), title);
        ((View) titleView.getParent().getParent()).performClick();
        // The card is built from the exact intent the news screen fired, so it receives whatever
        // extras the list put there.
        return Robolectric.buildActivity(NewsCardActivity.class, shadowOf(news).getNextStartedActivity())
                .setup().get();
    }

    /**
     * Takes pairs of title and days-ago Integer. For example ("A", 1) gives ["A", yesterday as "dd
     * MMMM"]. An odd argument count throws `ArrayIndexOutOfBoundsException`, and a non-Integer
     * second element throws `ClassCastException`.
     */
    private static List<String> items(Object... titlesAndDaysAgo) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < titlesAndDaysAgo.length; i += 2) {
            texts.add((String) titlesAndDaysAgo[i]);
            texts.add(new SimpleDateFormat("dd MMMM").format(daysAgo((Integer) titlesAndDaysAgo[i + 1])));
        }
        return texts;
    }

    /**
     * Uses the current time in the default time zone. `Calendar.add` rolls across month ends, so 4
     * days ago on the 3rd falls in the previous month.
     */
    private static java.util.Date daysAgo(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, -days);
        return calendar.getTime();
    }

    /** The texts on screen under view, in order. */
    private static List<String> shownTexts(View view, List<String> texts) {
        // A text counts only if it and all its ancestors are visible (`isShown`) and
        // `getGlobalVisibleRect` reports some part of it inside the window.
        if (view instanceof TextView && view.isShown() && view.getGlobalVisibleRect(new Rect())) {
            texts.add(((TextView) view).getText().toString());
        }
        // The walk is pre-order, parent first and then children by index, so the result follows
        // the layout's child order rather than on-screen position.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            shownTexts(((ViewGroup) view).getChildAt(i), texts);
        }
        return texts;
    }

    /**
     * Returns the first exact match in pre-order, or null. Visibility is not checked, so a view on
     * an off-screen page can be found.
     */
    private static TextView findText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = findText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }
}
