/*
 * Shows the detail card of one TV program on one channel. Callers start it through start or
 * startWithoutIcons, which put the channel and a program summary into the intent; onCreate reads
 * them, shows any icons the summary carries and hides the content. When connectivity is reported,
 * loadProgramCard fetches the full card through a load indicator and applyProgramCard fills each
 * section, hiding rows whose data is empty. While the activity is started, a time broadcast
 * receiver keeps the progress timeline in step with the clock.
 */
package ru.ralvodex.almatv.ui.launch.card;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.LinkedHashMap;
import java.util.List;

import ru.ralvodex.almatv.R;
import ru.ralvodex.almatv.network.entities.ChannelBase;
import ru.ralvodex.almatv.network.entities.ProgramCard;
import ru.ralvodex.almatv.network.entities.ProgramCardDetail;
import ru.ralvodex.almatv.network.entities.ProgramCardTranslation;
import ru.ralvodex.almatv.network.entities.ProgramIconBase;
import ru.ralvodex.almatv.network.entities.ProgramShortBase;
import ru.ralvodex.almatv.ui.base.BaseActivity;
import ru.ralvodex.almatv.ui.dialog.AlertDialog;
import ru.ralvodex.almatv.ui.launch.program.ProgramUtils;
import ru.ralvodex.almatv.ui.util.LoadIndicator;
import ru.ralvodex.almatv.ui.util.PaletteUtils;
import ru.ralvodex.almatv.ui.util.UiUtils;
import ru.ralvodex.almatv.ui.util.ViewUtils;
import ru.ralvodex.almatv.util.CollectionUtils;
import ru.ralvodex.almatv.util.ObservableHelper;
import ru.ralvodex.almatv.util.Utils;

import rx.Observable;

import timber.log.Timber;

/**
 * Widget fields are package-private because ProgramCardActivity$$ViewBinder assigns them directly;
 * they hold views from ButterKnife.bind in onCreate onward.
 */
public class ProgramCardActivity extends BaseActivity {
    /**
     * Both extras are read back in onCreate: the channel as a ChannelBase and the program as a
     * ProgramShortBase, whichever starter stored it.
     */
    public static final String EXTRA_CHANNEL = "channel";
    public static final String EXTRA_PROGRAM = "program";

    /**
     * Passed to the inline translation list; the dialog in onMoreTranslationsClicked passes -1
     * instead.
     */
    public static final int TRANSLATION_LIMIT = 5;

    @Bind(R.id.collapsing_layout) CollapsingToolbarLayout collapsingToolbarLayout;

    @Bind(R.id.card_program_view_pager) ViewPager imageViewPager;
    @Bind(R.id.card_program_dots) DotsView dotsView;

    @Bind(R.id.card_program_timeline) ProgramTimelineView timelineView;

    @Bind(R.id.card_program_type) TextView typeView;
    @Bind(R.id.card_program_year) TextView yearView;
    @Bind(R.id.card_program_title) TextView titleView;
    @Bind(R.id.card_program_rating) TextView ratingView;
    @Bind(R.id.card_program_text) TextView textView;

    @Bind(R.id.card_program_time) TextView timeView;
    @Bind(R.id.card_program_time_live) View timeLiveView;

    @Bind(R.id.card_program_sport) View sportView;
    @Bind(R.id.card_program_sport_text) TextView sportTextView;

    @Bind(R.id.card_program_championship) View championshipView;
    @Bind(R.id.card_program_championship_text) TextView championshipTextView;

    @Bind(R.id.card_program_versus) View versusView;
    @Bind(R.id.card_program_versus_rival_1) TextView versusRival1TextView;
    @Bind(R.id.card_program_versus_rival_icon_1) ImageView versusRival1IconView;
    @Bind(R.id.card_program_versus_rival_2) TextView versusRival2TextView;
    @Bind(R.id.card_program_versus_rival_icon_2) ImageView versusRival2IconView;

    @Bind(R.id.card_program_country) View countryView;
    @Bind(R.id.card_program_country_text) TextView countryTextView;
    @Bind(R.id.card_program_country_icon) ImageView countryIconView;

    @Bind(R.id.card_program_directors) View directorView;
    @Bind(R.id.card_program_directors_text) TextView directorTextView;

    @Bind(R.id.card_program_composers) View composerView;
    @Bind(R.id.card_program_composers_text) TextView composerTextView;

    @Bind(R.id.card_program_presenters) View presenterView;
    @Bind(R.id.card_program_presenters_text) TextView presenterTextView;

    @Bind(R.id.card_program_producers) View producerView;
    @Bind(R.id.card_program_producers_text) TextView producerTextView;

    @Bind(R.id.card_program_translation) View translationView;
    @Bind(R.id.card_program_translation_content) ProgramTranslationListView translationContentView;
    @Bind(R.id.card_program_translation_all) TextView translationAllView;

    @Bind(R.id.card_program_actors) View actorsView;
    @Bind(R.id.card_program_actors_content) ProgramActorListView actorsContentView;

    @Bind(R.id.channel_icon) ImageView iconChannelView;
    @Bind(R.id.card_program_channelIcon_group) FrameLayout iconChannelGroupView;

    /**
     * Used by setIconChannel both for the icon path and to open the channel card.
     */
    private ChannelBase channel;
    /**
     * Only the id of the intent's program is kept; each load fetches the full card by it.
     */
    private long programId;

    /**
     * Created once in onCreate and reused, so the icons of a loaded card replace the initial ones
     * in the same pager.
     */
    private ImagePagerAdapter imagePagerAdapter;

    /**
     * Null until the first successful load; updateTime and onMoreTranslationsClicked check it
     * because time ticks and clicks can come earlier.
     */
    @Nullable
    private ProgramCard programCard;

    public static final void start(Context context, ChannelBase channel, ProgramIconBase program) {
        Intent intent = new Intent(context, ProgramCardActivity.class);
        intent.putExtra(EXTRA_CHANNEL, channel);
        intent.putExtra(EXTRA_PROGRAM, program);
        context.startActivity(intent);
    }

    /**
     * Stores the summary under the same key as start, but this type carries no icons, so onCreate
     * sets none and the pager waits for the card.
     */
    public static final void startWithoutIcons(Context context, ChannelBase channel,
                                      ProgramShortBase programInfo) {
        Intent intent = new Intent(context, ProgramCardActivity.class);
        intent.putExtra(EXTRA_CHANNEL, channel);
        intent.putExtra(EXTRA_PROGRAM, programInfo);
        context.startActivity(intent);
    }

    /**
     * Back navigation without a drawer, a transparent toolbar with a white back icon drawn over
     * the images, an empty title and the network flag for the shell in BaseActivity.
     */
    @Override
    protected ConfigSpec getConfigSpec() {
        return ConfigSpec.builder()
            .useBackNavigation(true)
            .useNavigationDrawer(false)
            .shellLayoutResId(R.layout.activity_card_program)
            .useCustomToolbarColor(R.color.transparent)
            .useCustomUpIndicatorDrawable(R.drawable.ico_back_white)
            .darkNoInternetView(true)
            .title(R.string.empty)
            .usesNetwork(true)
            .build();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        // The extra must be present, since program.id() is read at once; reading it as
        // ProgramShortBase accepts what either starter stored.
        ProgramShortBase program = getIntent().getParcelableExtra(EXTRA_PROGRAM);
        programId = program.id();
        channel = getIntent().getParcelableExtra(EXTRA_CHANNEL);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(program.name());
        }

        imagePagerAdapter = new ImagePagerAdapter(this);
        if (program instanceof ProgramIconBase) {
            imagePagerAdapter.setIcons(((ProgramIconBase) program).arIcons());
        }
        imageViewPager.setAdapter(imagePagerAdapter);
        // Dots are sized here and again in applyProgramCard, because the icon count can change
        // when the full card arrives.
        dotsView.setCount(imagePagerAdapter.getCount());
        imageViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                dotsView.setSelected(position);
            }
        });
        // The adapter reports a palette or null; the collapsed toolbar scrim takes a colour from
        // it, falling back to the primary colour.
        imagePagerAdapter.setPaletteAction(palette -> {
            collapsingToolbarLayout.setContentScrimColor(palette != null
                ? PaletteUtils.getPaletteColor(palette)
                : getResources().getColor(R.color.primary));
        });
        // Content stays hidden until applyProgramCard makes it visible, so empty placeholders
        // never show.
        getContentView().setVisibility(View.GONE);
    }

    /**
     * Registered here and unregistered in onStop so the calls always pair. ACTION_TIME_TICK
     * arrives once a minute and only reaches receivers registered at run time, so the timeline
     * advances each minute while started; the two clock-change actions also correct it after a
     * manual time or time-zone change.
     */
    @Override
    protected void onStart() {
        super.onStart();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_TIME_TICK);
        filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        filter.addAction(Intent.ACTION_TIME_CHANGED);
        registerReceiver(timeReceiver, filter);
    }

    @Override
    protected void onStop() {
        super.onStop();
        unregisterReceiver(timeReceiver);
    }

    private BroadcastReceiver timeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onTimeTick();
        }
    };

    /**
     * Reloads the whole card each time connectivity is reported, which also retries after a failed
     * load.
     */
    @Override
    public void onInternetIsAvailable(boolean startingActivity) {
        super.onInternetIsAvailable(startingActivity);
        loadProgramCard();
    }

    /**
     * Shows the full grouped translation list in a dialog; does nothing before a card has loaded
     * or when it has no translations.
     */
    @OnClick(R.id.card_program_translation_all)
    void onMoreTranslationsClicked() {
        if (programCard != null && CollectionUtils.isNotEmpty(programCard.translation())) {
            ProgramTranslationListView view = new ProgramTranslationListView(this);
            // The flag returned by setData is ignored here, since the dialog has no link to show.
            view.setData(ProgramUtils.groupTranslations(this, programCard.translation()), -1);

            AlertDialog dialog = new AlertDialog.Builder(this)
                .titleResId(R.string.card_program_translation_title)
                .negativeButton(R.string.dialog_close, null)
                .addView(view)
                .build();

            dialog.show();
        }
    }

    /**
     * Hides the content again so a reload shows the indicator instead of the previous card. The
     * indicator is composed onto the request; showError(true) lets it show failures too.
     */
    private void loadProgramCard() {
        getContentView().setVisibility(View.GONE);
        LoadIndicator<ProgramCard> indicator = UiUtils.getLoadIndicator(this).showError(true)
                .build();
        Observable<ProgramCard> programCardObservable = ObservableHelper
                .getProgramCardObservable(this, programId)
                .compose(indicator);

        // An Rx subscription without an error handler throws OnErrorNotImplementedException on
        // failure; here failures are only logged.
        bind(programCardObservable)
                .subscribe(this::applyProgramCard,
                        throwable -> Timber.e(throwable, "Program card error"));
    }

    /**
     * Stores the card first because updateTime, called midway, and later clicks read the field.
     * Each optional row sets its visibility on every call, so applying a newer card after a reload
     * hides rows the new data leaves empty.
     */
    final void applyProgramCard(ProgramCard programCard) {
        this.programCard = programCard;
        getContentView().setVisibility(View.VISIBLE);
        ProgramCardDetail programCardDetail = programCard.programm();

        setIconChannel();
        imagePagerAdapter.setIcons(programCard.programm().arIcons());
        dotsView.setCount(imagePagerAdapter.getCount());

        titleView.setText(Utils.checkName(programCardDetail.name()));
        textView.setVisibility(TextUtils.isEmpty(programCardDetail.text()) ? View.GONE : View.VISIBLE);
        textView.setText(Utils.checkName(programCardDetail.text()));
        ViewUtils.setViewsVisible(!TextUtils.isEmpty(programCardDetail.text()),
                textView);

        // A rating of 16 shows "16+"; a rating of 0 hides the view.
        ratingView.setText(programCardDetail.rating() + "+");
        ViewUtils.setViewsVisible(programCardDetail.rating() != 0, ratingView);

        // Year arrives as a string; both an empty value and "0" hide it.
        yearView.setVisibility(TextUtils.isEmpty(programCardDetail.year())
            || "0".equals(programCardDetail.year())
            ? View.GONE : View.VISIBLE);
        yearView.setText(programCardDetail.year());

        timeView.setText(ProgramUtils.getProgramTime(this, programCardDetail, true));
        // A premiere value of 1 swaps the clock icon for the premiere icon; any other value keeps
        // the clock.
        timeView
            .setCompoundDrawablesWithIntrinsicBounds(
                getResources()
                    .getDrawable(programCardDetail.premiere() == 1
                        ? R.drawable.ico_premiere
                        : R.drawable.ico_clock_blue),
                null, null, null);
        timeView.setCompoundDrawablePadding(getResources()
            .getDimensionPixelSize(R.dimen.text_view_drawable_padding));
        // Relies on programCard having been set at the top of this method; otherwise the timeline
        // would wait for the next tick.
        updateTime();
        timeLiveView.setVisibility(programCardDetail.live() == 1? View.VISIBLE : View.GONE);

        // Only the first type is shown, even when the list holds several.
        if (CollectionUtils.isNotEmpty(programCardDetail.type())) {
            typeView.setVisibility(View.VISIBLE);
            typeView.setText(programCardDetail.type().get(0));
        } else {
            typeView.setVisibility(View.GONE);
        }

        sportView.setVisibility(TextUtils.isEmpty(programCardDetail.sport()) ? View.GONE : View.VISIBLE);
        sportTextView.setText(programCardDetail.sport());
        championshipView.setVisibility(TextUtils.isEmpty(programCardDetail.championship()) ? View.GONE : View.VISIBLE);
        championshipTextView.setText(programCardDetail.championship());
        // The versus row needs both rival names; with just one it stays hidden.
        versusView
            .setVisibility(!TextUtils.isEmpty(programCardDetail.rival_1())
                && !TextUtils.isEmpty(programCardDetail.rival_2())
                ? View.VISIBLE
                : View.GONE);
        versusRival1TextView.setText(programCardDetail.rival_1());
        versusRival2TextView.setText(programCardDetail.rival_2());


        int iconSize = getResources()
            .getDimensionPixelSize(R.dimen.card_program_rival_versus_icon_size);

        // Each rival icon starts hidden and appears only from the Picasso success callback, so a
        // failed load or an empty URL leaves no blank slot and a reload drops the previous icon.
        versusRival1IconView.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(programCardDetail.rivalIcon_1())) {
            Picasso.with(this)
                .load(programCardDetail.rivalIcon_1())
                .resize(iconSize, iconSize)
                .into(versusRival1IconView, new Callback() {
                    @Override
                    public void onSuccess() {
                        versusRival1IconView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onError() {
                    }
                });
        }

        versusRival2IconView.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(programCardDetail.rivalIcon_2())) {
            Picasso.with(this)
                .load(programCardDetail.rivalIcon_2())
                .resize(iconSize, iconSize)
                .into(versusRival2IconView, new Callback() {
                    @Override
                    public void onSuccess() {
                        versusRival2IconView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onError() {
                    }
                });
        }

        // An empty country string hides the row, and the text is only written when there is
        // something to show.
        String countries = CollectionUtils.toString(programCardDetail.country());
        countryView.setVisibility(TextUtils.isEmpty(countries) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(countries)) {
            countryTextView.setText(countries);
        }

        // A flag icon is shown only for a single country
        if (programCardDetail.country() != null && programCardDetail.country().size() == 1) {
            // The picture is a path, so the service host is prefixed before loading; an empty path
            // hides the flag.
            String iconUrl = programCardDetail.country().get(0).picture();
            if (!TextUtils.isEmpty(iconUrl)) {
                countryIconView.setVisibility(View.VISIBLE);
                Picasso.with(this)
                    .load("https://www.tv-operator.example" + iconUrl)
                    .into(countryIconView);
            } else {
                countryIconView.setVisibility(View.GONE);
            }
        } else {
            countryIconView.setVisibility(View.GONE);
        }

        // Each credit row takes the persons of one role type and hides itself when their string is
        // empty; the text is written either way.
        String directors = CollectionUtils.toString(programCardDetail.getPersonByType("director"));
        directorView.setVisibility(TextUtils.isEmpty(directors) ? View.GONE : View.VISIBLE);
        directorTextView.setText(directors);

        String composers = CollectionUtils.toString(programCardDetail.getPersonByType("composer"));
        composerView.setVisibility(TextUtils.isEmpty(composers) ? View.GONE : View.VISIBLE);
        composerTextView.setText(composers);

        String presenters = CollectionUtils
            .toString(programCardDetail.getPersonByType("presenter"));
        presenterView.setVisibility(TextUtils.isEmpty(presenters) ? View.GONE : View.VISIBLE);
        presenterTextView.setText(presenters);

        String producers = CollectionUtils
            .toString(programCardDetail.getPersonByType("producer"));
        producerView.setVisibility(TextUtils.isEmpty(producers) ? View.GONE : View.VISIBLE);
        producerTextView.setText(producers);

        // Actors go to a list view as Person objects, not a joined string, and setData gets them
        // even when the row is hidden.
        List<ProgramCardDetail.Person> actors = programCardDetail.getPersonByType("actor");
        actorsView.setVisibility(CollectionUtils.isEmptyOrNull(actors) ? View.GONE : View.VISIBLE);
        actorsContentView.setData(actors);

        applyTranslations(programCard.translation());
    }

    /**
     * Hides the section when grouping yields nothing; otherwise the flag returned by setData with
     * TRANSLATION_LIMIT decides whether the all-translations link appears.
     */
    private void applyTranslations(List<ProgramCardTranslation> translations) {
        LinkedHashMap<String, List<String>> groups = ProgramUtils.groupTranslations(this, translations);
        if (CollectionUtils.isEmptyOrNull(groups)) {
            translationView.setVisibility(View.GONE);
        } else {
            translationView.setVisibility(View.VISIBLE);
            boolean hasAll = translationContentView.setData(groups, TRANSLATION_LIMIT);
            translationAllView.setVisibility(hasAll ? View.VISIBLE : View.GONE);
            // Upper-cases the link's current text on each call; repeat calls leave it unchanged.
            translationAllView.setText(translationAllView.getText().toString().toUpperCase());
        }
    }

    /**
     * For example, a fraction of 0.25 fills a quarter of the timeline, while 0 or below (not
     * started) and 1 or above (finished) both give an empty one.
     */
    private void updateTime() {
        if (programCard != null) {
            float passed = ProgramUtils.getProgramPassed(programCard.programm());
            // Values outside the open range (0, 1) reset the timeline
            timelineView.setPassed(passed > 0 && passed < 1 ? passed : 0);
        }
    }

    /**
     * Clicking the channel icon opens that channel's card; the channel's picture path is appended
     * to the service host before Picasso loads it.
     */
    private void setIconChannel() {
        iconChannelView.setOnClickListener(view -> ChannelCardActivity.start(this, channel));
        iconChannelGroupView.setVisibility(View.VISIBLE);

        Picasso.with(this)
            .load("https://www.tv-operator.example" + channel.picture())
            .into(iconChannelView);
    }

    /**
     * Runs on each time broadcast and refreshes only the timeline, not the time text or live
     * marker.
     */
    private void onTimeTick() {
        updateTime();
    }
}
