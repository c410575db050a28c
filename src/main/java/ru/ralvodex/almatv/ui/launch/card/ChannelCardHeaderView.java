/*
 * Builds the header of a channel card: a description that collapses to a fixed line count,
 * country, sound and category rows, an empty-state view and three day tabs around the current
 * date. The constructor inflates the layout, binds the views and sets up the tabs, which selects
 * today and reports offset 0 to the listener. update fills the rows from a ChannelCardDetail, and
 * after layout a posted check decides whether the description is long enough to need the more/less
 * toggle. The less flag is shared state: onDescrMoreClicked flips it, while updateDescr and
 * updateVisibilityHeader read it to set line limits and row visibility.
 */
package ru.ralvodex.almatv.ui.launch.card;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;

import java.util.Arrays;
import java.util.Calendar;

import ru.ralvodex.almatv.R;
import ru.ralvodex.almatv.network.entities.ChannelCardDetail;
import ru.ralvodex.almatv.ui.util.ViewUtils;
import ru.ralvodex.almatv.ui.widget.EmptyView;
import ru.ralvodex.almatv.util.CollectionUtils;
import ru.ralvodex.almatv.util.Utils;

import rx.functions.Action1;

class ChannelCardHeaderView extends LinearLayout {

    /**
     * Number of description lines shown while collapsed; it is also the threshold above which the
     * toggle appears.
     */
    public static final int MAX_TEXT_LINE_COUNT = 6;
    /**
     * true means collapsed: the description is capped at MAX_TEXT_LINE_COUNT lines and the
     * country, sound and category rows are hidden.
     */
    private boolean less = true;

    @Bind(R.id.card_channel_header_descr)
    LinearLayout mainDescView;
    @Bind(R.id.card_channel_descr)
    TextView descrView;

    @Bind(R.id.card_channel_country)
    LinearLayout mainCountryView;
    @Bind(R.id.card_channel_country_text)
    TextView countryView;
    @Bind(R.id.card_channel_country_icon)
    ImageView countryIconView;

    @Bind(R.id.card_channel_category)
    LinearLayout mainCategoryView;
    @Bind(R.id.card_channel_category_text)
    TextView categoryView;

    @Bind(R.id.card_channel_sounds)
    LinearLayout mainSoundsView;
    @Bind(R.id.card_channel_sounds_text)
    TextView soundsView;

    @Bind(R.id.card_channel_package)
    LinearLayout mainPackageView;
    @Bind(R.id.card_channel_package_text)
    TextView packageView;

    @Bind(R.id.card_channel_descr_divider)
    View descrDivider;
    @Bind(R.id.card_channel_descr_more)
    ImageView descrMore;

    @Bind(R.id.card_channel_tab_today)
    View tabToday;
    @Bind(R.id.card_channel_tab_today_text)
    TextView tabTodayText;
    @Bind(R.id.card_channel_tab_yesterday)
    View tabYesterday;
    @Bind(R.id.card_channel_tab_yesterday_text)
    TextView tabYesterdayText;
    @Bind(R.id.card_channel_tab_tomorrow)
    View tabTomorrow;
    @Bind(R.id.card_channel_tab_tomorrow_text)
    TextView tabTomorrowText;

    @Bind(R.id.card_channel_empty)
    EmptyView emptyView;

    /**
     * Receives the selected day as an offset from today, -1, 0 or 1. It may be null, in which case
     * a selection only changes the tabs.
     */
    private final Action1<Integer> daySelectListener;

    public ChannelCardHeaderView(Context context, Action1<Integer> daySelectListener) {
        super(context);
        this.daySelectListener = daySelectListener;
        setOrientation(VERTICAL);
        // Inflation must come before ButterKnife.bind, and binding before initTab, because initTab
        // writes to the bound tab views.
        LayoutInflater.from(context).inflate(R.layout.card_channel_header, this, true);
        ButterKnife.bind(this);
        initTab();
    }

    private void initTab() {
        String[] days = getResources().getStringArray(R.array.days);
        String[] daysShort = getResources().getStringArray(R.array.days_short);
        Calendar calendar = Calendar.getInstance();
        // The index from Utils.getDayOfWeek is used directly to index both day-name arrays.
        int today = Utils.getDayOfWeek(calendar);
        tabTodayText.setText(getResources().getString(R.string.card_channel_tab_today, daysShort[today]));
        // With index 0 the yesterday tab is hidden, so days[today - 1] is never read at -1. For
        // example, index 3 shows days[2] as yesterday.
        if (today == 0) tabYesterday.setVisibility(GONE);
        else {
            tabYesterday.setVisibility(VISIBLE);
            tabYesterdayText.setText(days[today - 1]);
        }
        // Adding a day lets Calendar roll over into the next week, month or year, so tomorrow's
        // index comes from the real next date rather than from today + 1.
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        int tomorrow = Utils.getDayOfWeek(calendar);
        tabTomorrowText.setText(days[tomorrow]);
        onSelectDayClicked(tabToday);
    }

    @OnClick({R.id.card_channel_descr_more})
    void onDescrMoreClicked() {
        less = !less;
        updateDescr();
    }

    @OnClick({R.id.card_channel_tab_today, R.id.card_channel_tab_yesterday, R.id.card_channel_tab_tomorrow})
    void onSelectDayClicked(View view) {
        final int dayOffset;
        // Any view that is neither the today tab nor the yesterday tab is treated as tomorrow.
        if (view.getId() == tabToday.getId()) dayOffset = 0;
        else if (view.getId() == tabYesterday.getId()) dayOffset = -1;
        else dayOffset = 1;
        tabToday.setSelected(dayOffset == 0);
        tabYesterday.setSelected(dayOffset == -1);
        tabTomorrow.setSelected(dayOffset == 1);
        // The listener is posted rather than called directly, so the call made during construction
        // runs only after the constructor has returned.
        post(() -> {
            if (daySelectListener != null) daySelectListener.call(dayOffset);
        });
    }

    private void updateVisibilityHeader() {
        if (less) {
            ViewUtils.setViewsVisible(false, Arrays.asList(mainCountryView, mainSoundsView, mainCategoryView));
        } else {
            // When expanded, each row is shown only when its text is non-empty.
            ViewUtils.setViewsVisible(!TextUtils.isEmpty(countryView.getText()), mainCountryView);
            ViewUtils.setViewsVisible(!TextUtils.isEmpty(soundsView.getText()), mainSoundsView);
            ViewUtils.setViewsVisible(!TextUtils.isEmpty(categoryView.getText()), mainCategoryView);
        }
        // The description row depends only on its own text, whatever the state of less.
        ViewUtils.setViewsVisible(!TextUtils.isEmpty(descrView.getText()), mainDescView);
    }

    private void updateDescr() {
        if (less) {
            descrMore.setImageResource(R.drawable.ico_more);
            // Collapsed caps the text at six lines; expanded lifts the cap with Integer.MAX_VALUE.
            descrView.setMaxLines(MAX_TEXT_LINE_COUNT);
        } else {
            descrMore.setImageResource(R.drawable.ico_less);
            descrView.setMaxLines(Integer.MAX_VALUE);
        }
        updateVisibilityHeader();
    }

    public void update(ChannelCardDetail channelDetail, boolean isEmpty) {
        descrView.setText(Utils.checkName(channelDetail.text()));
        countryView.setText(Utils.checkName(channelDetail.region()));
        // The flag icon is shown and loaded through Picasso only when a region picture path
        // exists; otherwise it is removed from the layout.
        if (!TextUtils.isEmpty(channelDetail.regionPicture())) {
            countryIconView.setVisibility(VISIBLE);
            Picasso.with(getContext()).load("https://www.tvprovider.example" + channelDetail.regionPicture()).into(countryIconView);
        } else {
            countryIconView.setVisibility(GONE);
        }
        soundsView.setText(Utils.checkName(CollectionUtils.toString(channelDetail.sound())));
        categoryView.setText(Utils.checkName(channelDetail.section()));
        // The line count is only known after the text is laid out, hence the post. A description
        // of 7 or more lines shows the divider and toggle and applies the current less state; 6 or
        // fewer hides both and leaves the line limit untouched.
        descrView.post(() -> {
            boolean lessShow = descrView.getLineCount() > MAX_TEXT_LINE_COUNT;
            descrDivider.setVisibility(lessShow ? VISIBLE : GONE);
            descrMore.setVisibility(lessShow ? VISIBLE : GONE);
            if (lessShow) updateDescr();
        });
        // This runs at once with the new texts. While less is true, the country, sound and
        // category rows stay hidden even when filled, until the toggle is used.
        updateVisibilityHeader();
        // emptyView is shown only when isEmpty is true.
        emptyView.setVisibility(!isEmpty ? GONE : VISIBLE);
    }

}
