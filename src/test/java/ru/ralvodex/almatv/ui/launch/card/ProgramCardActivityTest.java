/*
 * Robolectric test of the programme card for a named film on the first channel of the list
 * requested with 5. The film is found through ProgramService and opened with
 * ProgramCardActivity.start from a plain host activity. Once the first pager image has a drawable,
 * the test checks the text fields and expands the actors list. It opens the dialog listing every
 * airing, reads the page dots' opacity from drawn pixels and checks that the channel icon opens
 * that channel's card.
 */
package ru.ralvodex.almatv.ui.launch.card;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ru.ralvodex.almatv.AlmaApplication;
import ru.ralvodex.almatv.Harness;
import ru.ralvodex.almatv.R;
import ru.ralvodex.almatv.network.entities.ChannelBase;
import ru.ralvodex.almatv.network.entities.ChannelInfo;
import ru.ralvodex.almatv.network.entities.ProgramBase;
import ru.ralvodex.almatv.network.services.ProgramService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Native graphics: the page dots are checked on their pixels. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProgramCardActivityTest extends Harness {

    @Test
    public void showsTheCardOfAFilm() {
        ProgramService service = AlmaApplication.getApplicationComponent(RuntimeEnvironment.getApplication())
                .programService();
        // The same service call the app uses gives the channel; toBlocking().first() takes its
        // first emission.
        ChannelInfo channel = service.getChannelsList(5, null).toBlocking().first().get(0);
        ProgramBase film = null;
        // When several programmes share the name, the last one wins; with none, film stays null.
        for (ProgramBase program : service.getProgramChannel(channel.id()).toBlocking().first()) {
            if ("Последний рейс".equals(program.name())) film = program;
        }
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ProgramCardActivity.start(host, channel, film);
        ProgramCardActivity card = Robolectric.buildActivity(ProgramCardActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        // Waits for the first image as well as the content, because the dots are checked against
        // the pager's pages.
        waitUntil(() -> card.getContentView().isShown()
                && ((ImageView) card.imageViewPager.getChildAt(0)).getDrawable() != null);

        assertEquals("Фильм", card.typeView.getText().toString());
        assertEquals("2014", card.yearView.getText().toString());
        assertEquals("16+", card.ratingView.getText().toString());
        assertTrue(card.textView.getText().toString().startsWith("Пилот ночного рейса"));
        assertEquals("Ержан Нуров", card.directorTextView.getText().toString());
        assertEquals("Самал Жанова", card.composerTextView.getText().toString());
        assertEquals("Пётр Лис", card.producerTextView.getText().toString());

        ViewGroup actors = card.actorsContentView;
        // The last child is the expand control, so it is subtracted: 3 actors shown at first, 5
        // after clicking it.
        assertEquals(3, shownChildren(actors) - 1);
        actors.getChildAt(actors.getChildCount() - 1).performClick();
        assertEquals(5, shownChildren(actors) - 1);

        // The card shows at most TRANSLATION_LIMIT airings; clicking the all view opens a dialog
        // with the full list.
        assertEquals(ProgramCardActivity.TRANSLATION_LIMIT, card.translationContentView.getChildCount());
        card.translationAllView.performClick();
        settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Inside dialog_add, the first child is the scroll container and its first child holds one
        // view per airing.
        ViewGroup scroll = (ViewGroup) ((ViewGroup) dialog.findViewById(R.id.dialog_add)).getChildAt(0);
        // aired daily from yesterday to a week ahead
        assertEquals(9, ((ViewGroup) scroll.getChildAt(0)).getChildCount());
        dialog.dismiss();

        assertEquals(3, card.imageViewPager.getAdapter().getCount());
        // The current page's dot is fully opaque (255) and the others half (128); moving to page 1
        // moves the 255.
        assertEquals(Arrays.asList(255, 128, 128), dots(card.dotsView));
        card.imageViewPager.setCurrentItem(1);
        assertEquals(Arrays.asList(128, 255, 128), dots(card.dotsView));

        card.iconChannelView.performClick();
        Intent next = shadowOf(card).getNextStartedActivity();
        assertEquals(ChannelCardActivity.class.getName(), next.getComponent().getClassName());
        // The intent's EXTRA_CHANNEL must carry the same channel id as the card was opened with.
        assertEquals(channel.id(), ((ChannelBase) next.getParcelableExtra(ChannelCardActivity.EXTRA_CHANNEL)).id());
    }

    /**
     * Counts only VISIBLE children; INVISIBLE and GONE both count as hidden.
     */
    private static int shownChildren(ViewGroup group) {
        int shown = 0;
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i).getVisibility() == View.VISIBLE) shown++;
        }
        return shown;
    }

    /** The opacity of each dot drawn across the middle of the view. */
    private static List<Integer> dots(View view) {
        // Draws the view into a bitmap of its own size and scans its middle row from left to
        // right.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        List<Integer> dots = new ArrayList<>();
        int last = 0;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            int alpha = Color.alpha(bitmap.getPixel(x, bitmap.getHeight() / 2));
            // A pixel with alpha after a transparent one starts a new dot, and within the run the
            // highest alpha is kept. Alphas 0, 60, 255, 60, 0 give one dot of 255.
            if (alpha > 0 && last == 0) dots.add(alpha);
            if (alpha > 0) dots.set(dots.size() - 1, Math.max(alpha, dots.get(dots.size() - 1)));
            last = alpha;
        }
        return dots;
    }
}
