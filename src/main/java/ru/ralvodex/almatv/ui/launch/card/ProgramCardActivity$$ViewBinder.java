/*
 * Connects a ProgramCardActivity to its layout: bind looks up each widget by resource id in the
 * given source and stores it in the matching field of the target, and unbind sets those same
 * fields back to null. Each lookup goes through the Finder with a description naming the field, so
 * a missing or mistyped view is reported by name. The all-translations label also gets a click
 * listener that forwards to the activity's onMoreTranslationsClicked. bind must run before the
 * activity reads any of these fields, and after unbind they are null again.
 */
package ru.ralvodex.almatv.ui.launch.card;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import ru.ralvodex.almatv.R;

/**
 * Generic on T so any subclass of ProgramCardActivity can reuse this binder; every field it writes
 * must stay non-private in the activity, because it assigns them directly from this package.
 */
public class ProgramCardActivity$$ViewBinder<T extends ProgramCardActivity>
    implements ButterKnife.ViewBinder<T> {

    /**
     * source is whatever the Finder searches, such as the activity itself or a root view.
     * findRequiredView throws when an id is absent, so every one of these views must exist in the
     * inflated layout; fields assigned before a failing lookup stay set.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One scratch variable serves every lookup, so each value is consumed right after it is
        // assigned.
        View view;
        // The quoted text only goes into error messages, naming the field that failed to bind.
        view = finder.findRequiredView(source, R.id.collapsing_layout, "field 'collapsingToolbarLayout'");
        // castView converts the found View to the field's declared type, here
        // CollapsingToolbarLayout; a view of an incompatible class in the layout fails at this
        // point, with the field description in the message.
        target.collapsingToolbarLayout = finder.castView(view, R.id.collapsing_layout, "field 'collapsingToolbarLayout'");
        view = finder.findRequiredView(source, R.id.card_program_view_pager, "field 'imageViewPager'");
        target.imageViewPager = finder.castView(view, R.id.card_program_view_pager, "field 'imageViewPager'");
        view = finder.findRequiredView(source, R.id.card_program_dots, "field 'dotsView'");
        target.dotsView = finder.castView(view, R.id.card_program_dots, "field 'dotsView'");
        view = finder.findRequiredView(source, R.id.card_program_type, "field 'typeView'");
        target.typeView = finder.castView(view, R.id.card_program_type, "field 'typeView'");
        view = finder.findRequiredView(source, R.id.card_program_year, "field 'yearView'");
        target.yearView = finder.castView(view, R.id.card_program_year, "field 'yearView'");
        view = finder.findRequiredView(source, R.id.card_program_title, "field 'titleView'");
        target.titleView = finder.castView(view, R.id.card_program_title, "field 'titleView'");
        view = finder.findRequiredView(source, R.id.card_program_rating, "field 'ratingView'");
        target.ratingView = finder.castView(view, R.id.card_program_rating, "field 'ratingView'");
        view = finder.findRequiredView(source, R.id.card_program_text, "field 'textView'");
        target.textView = finder.castView(view, R.id.card_program_text, "field 'textView'");
        view = finder.findRequiredView(source, R.id.card_program_time, "field 'timeView'");
        target.timeView = finder.castView(view, R.id.card_program_time, "field 'timeView'");
        view = finder.findRequiredView(source, R.id.card_program_time_live, "field 'timeLiveView'");
        // Fields declared as plain View need no cast, so the found view is stored directly; the
        // same holds for section containers such as sportView and countryView.
        target.timeLiveView = view;
        view = finder.findRequiredView(source, R.id.card_program_timeline, "field 'timelineView'");
        target.timelineView = finder.castView(view, R.id.card_program_timeline, "field 'timelineView'");
        view = finder.findRequiredView(source, R.id.card_program_sport, "field 'sportView'");
        target.sportView = view;
        view = finder.findRequiredView(source, R.id.card_program_sport_text, "field 'sportTextView'");
        target.sportTextView = finder.castView(view, R.id.card_program_sport_text, "field 'sportTextView'");
        view = finder.findRequiredView(source, R.id.card_program_championship, "field 'championshipView'");
        target.championshipView = view;
        view = finder.findRequiredView(source, R.id.card_program_championship_text, "field 'championshipTextView'");
        target.championshipTextView = finder.castView(view, R.id.card_program_championship_text, "field 'championshipTextView'");
        view = finder.findRequiredView(source, R.id.card_program_versus, "field 'versusView'");
        target.versusView = view;
        view = finder.findRequiredView(source, R.id.card_program_versus_rival_1, "field 'versusRival1TextView'");
        target.versusRival1TextView = finder.castView(view, R.id.card_program_versus_rival_1, "field 'versusRival1TextView'");
        view = finder.findRequiredView(source, R.id.card_program_versus_rival_icon_1, "field 'versusRival1IconView'");
        target.versusRival1IconView = finder.castView(view, R.id.card_program_versus_rival_icon_1, "field 'versusRival1IconView'");
        view = finder.findRequiredView(source, R.id.card_program_versus_rival_2, "field 'versusRival2TextView'");
        target.versusRival2TextView = finder.castView(view, R.id.card_program_versus_rival_2, "field 'versusRival2TextView'");
        view = finder.findRequiredView(source, R.id.card_program_versus_rival_icon_2, "field 'versusRival2IconView'");
        target.versusRival2IconView = finder.castView(view, R.id.card_program_versus_rival_icon_2, "field 'versusRival2IconView'");
        view = finder.findRequiredView(source, R.id.card_program_country, "field 'countryView'");
        target.countryView = view;
        view = finder.findRequiredView(source, R.id.card_program_country_text, "field 'countryTextView'");
        target.countryTextView = finder.castView(view, R.id.card_program_country_text, "field 'countryTextView'");
        view = finder.findRequiredView(source, R.id.card_program_country_icon, "field 'countryIconView'");
        target.countryIconView = finder.castView(view, R.id.card_program_country_icon, "field 'countryIconView'");
        view = finder.findRequiredView(source, R.id.card_program_directors, "field 'directorView'");
        target.directorView = view;
        view = finder.findRequiredView(source, R.id.card_program_directors_text, "field 'directorTextView'");
        target.directorTextView = finder.castView(view, R.id.card_program_directors_text, "field 'directorTextView'");
        view = finder.findRequiredView(source, R.id.card_program_composers, "field 'composerView'");
        target.composerView = view;
        view = finder.findRequiredView(source, R.id.card_program_composers_text, "field 'composerTextView'");
        target.composerTextView = finder.castView(view, R.id.card_program_composers_text, "field 'composerTextView'");
        view = finder.findRequiredView(source, R.id.card_program_presenters, "field 'presenterView'");
        target.presenterView = view;
        view = finder.findRequiredView(source, R.id.card_program_presenters_text, "field 'presenterTextView'");
        target.presenterTextView = finder.castView(view, R.id.card_program_presenters_text, "field 'presenterTextView'");
        view = finder.findRequiredView(source, R.id.card_program_producers, "field 'producerView'");
        target.producerView = view;
        view = finder.findRequiredView(source, R.id.card_program_producers_text, "field 'producerTextView'");
        target.producerTextView = finder.castView(view, R.id.card_program_producers_text, "field 'producerTextView'");
        view = finder.findRequiredView(source, R.id.card_program_translation, "field 'translationView'");
        target.translationView = view;
        view = finder.findRequiredView(source, R.id.card_program_translation_content, "field 'translationContentView'");
        target.translationContentView = finder.castView(view, R.id.card_program_translation_content, "field 'translationContentView'");
        // The description names both the field and the click method, because this one view serves
        // both and its absence breaks both.
        view = finder.findRequiredView(source, R.id.card_program_translation_all, "field 'translationAllView' and method 'onMoreTranslationsClicked'");
        target.translationAllView = finder.castView(view, R.id.card_program_translation_all, "field 'translationAllView'");
        // The listener has to be attached here, before view is reassigned by the next lookup, or
        // it would land on the actors container. DebouncingOnClickListener ignores further clicks
        // until a posted re-enable step runs on the main thread, so a quick double tap yields one
        // call.
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    // target is declared final in the signature so this anonymous class can
                    // capture it, and the called method is package-private in the activity.
                    target.onMoreTranslationsClicked();
                }
            });
        view = finder.findRequiredView(source, R.id.card_program_actors, "field 'actorsView'");
        target.actorsView = view;
        view = finder.findRequiredView(source, R.id.card_program_actors_content, "field 'actorsContentView'");
        target.actorsContentView = finder.castView(view, R.id.card_program_actors_content, "field 'actorsContentView'");
        view = finder.findRequiredView(source, R.id.channel_icon, "field 'iconChannelView'");
        target.iconChannelView = finder.castView(view, R.id.channel_icon, "field 'iconChannelView'");
        view = finder.findRequiredView(source, R.id.card_program_channelIcon_group, "field 'iconChannelGroupView'");
        // The channel icon group is the last view bound; setIconChannel in the activity makes it
        // visible each time a card is applied.
        target.iconChannelGroupView = finder.castView(view, R.id.card_program_channelIcon_group, "field 'iconChannelGroupView'");
    }

    /**
     * Clears every field that bind set, in the same order, so the activity no longer refers to the
     * widgets; the click listener on the all-translations view is not removed and still refers to
     * target.
     */
    @Override
    public void unbind(T target) {
        target.collapsingToolbarLayout = null;
        target.imageViewPager = null;
        target.dotsView = null;
        target.typeView = null;
        target.yearView = null;
        target.titleView = null;
        target.ratingView = null;
        target.textView = null;
        target.timeView = null;
        target.timeLiveView = null;
        target.timelineView = null;
        target.sportView = null;
        target.sportTextView = null;
        target.championshipView = null;
        target.championshipTextView = null;
        target.versusView = null;
        target.versusRival1TextView = null;
        target.versusRival1IconView = null;
        target.versusRival2TextView = null;
        target.versusRival2IconView = null;
        target.countryView = null;
        target.countryTextView = null;
        target.countryIconView = null;
        target.directorView = null;
        target.directorTextView = null;
        target.composerView = null;
        target.composerTextView = null;
        target.presenterView = null;
        target.presenterTextView = null;
        target.producerView = null;
        target.producerTextView = null;
        target.translationView = null;
        target.translationContentView = null;
        target.translationAllView = null;
        target.actorsView = null;
        target.actorsContentView = null;
        target.iconChannelView = null;
        target.iconChannelGroupView = null;
    }
}
