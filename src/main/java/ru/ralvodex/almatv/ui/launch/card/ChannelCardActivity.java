/*
 * Shows one channel's program card. start puts the channel into the intent, and onCreate reads it
 * back, sets up the header and the list adapter, and hides the content. Whenever the base activity
 * reports that internet is available, loadChannelCard fetches the card behind a load indicator,
 * and applyChannelCard shows the content and hands the card to the adapter. While the activity is
 * started, a time receiver either reloads the card at midnight or redraws the list.
 */
package ru.ralvodex.almatv.ui.launch.card;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import java.util.Calendar;

import ru.ralvodex.almatv.R;
import ru.ralvodex.almatv.network.entities.ChannelBase;
import ru.ralvodex.almatv.network.entities.ChannelCard;
import ru.ralvodex.almatv.preference.Preferences;
import ru.ralvodex.almatv.ui.base.BaseActivity;
import ru.ralvodex.almatv.ui.launch.program.SectionPictureMappingHelper;
import ru.ralvodex.almatv.ui.util.LoadIndicator;
import ru.ralvodex.almatv.ui.util.UiUtils;
import ru.ralvodex.almatv.util.ObservableHelper;
import ru.ralvodex.almatv.util.Utils;

import rx.Observable;

import timber.log.Timber;

public class ChannelCardActivity extends BaseActivity {
    public static final String EXTRA_CHANNEL = "channel";

    private ChannelBase channel;
    private ChannelCardAdapter adapter;
    /**
     * Receives minute ticks and clock or timezone changes; onStart registers it and onStop
     * unregisters it, so it runs only between those calls.
     */
    private BroadcastReceiver timeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onTimeTick();
        }
    };

    @Bind(R.id.app_bar_layout) View appBarLayout;

    @Bind(R.id.card_channel_title) TextView titleView;
    @Bind(R.id.channel_icon) ImageView iconView;
    @Bind(R.id.card_channel_recycler) RecyclerView recyclerView;

    /**
     * The channel travels as a Parcelable extra, and onCreate reads it back under the same key.
     */
    public static final void start(Context context, ChannelBase channelInfo) {
        final Intent intent = new Intent(context, ChannelCardActivity.class);
        intent.putExtra(EXTRA_CHANNEL, channelInfo);
        context.startActivity(intent);
    }

    @Override protected ConfigSpec getConfigSpec() {
        return ConfigSpec.builder()
              .useBackNavigation(true)
              .useNavigationDrawer(false)
              .shellLayoutResId(R.layout.activity_card_channel)
              .useCustomToolbarColor(R.color.transparent)
              .useCustomUpIndicatorDrawable(R.drawable.ico_back_white)
              .title(R.string.empty)
              .darkNoInternetView(true)
              .usesNetwork(true)
              .build();
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        channel = getIntent().getParcelableExtra(EXTRA_CHANNEL);
        if (getSupportActionBar() != null) getSupportActionBar().setTitle(channel.name());

        adapter = new ChannelCardAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // The content stays hidden until applyChannelCard receives the first card.
        getContentView().setVisibility(View.GONE);

        updateHeader();
        getContentView().setVisibility(View.GONE);
    }

    private void updateHeader() {
        // The header background comes from the section id stored in preferences, mapped to a
        // drawable.
        appBarLayout.setBackgroundResource(SectionPictureMappingHelper.getSectionBgResId(Preferences.getSectionId(this)));
        titleView.setText(Utils.checkName(channel.name()));
        // The channel's picture value is appended to a fixed host, so it is used as a path on that
        // host.
        Picasso.with(this).load("https://www.tvservice.example" + channel.picture()).into(iconView);
    }

    @Override protected void onStart() {
        super.onStart();
        final IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_TIME_TICK);
        filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        filter.addAction(Intent.ACTION_TIME_CHANGED);
        registerReceiver(timeReceiver, filter);
    }

    @Override protected void onStop() {
        super.onStop();
        unregisterReceiver(timeReceiver);
    }

    /**
     * This runs on every availability report from the base class, so the card is fetched again
     * after connectivity returns rather than kept.
     */
    @Override public void onInternetIsAvailable(boolean isActivityStart) {
        super.onInternetIsAvailable(isActivityStart);
        loadChannelCard();
    }

    private void loadChannelCard() {
        getContentView().setVisibility(View.GONE);
        // The indicator is composed onto the fetch so it wraps the request, and showError(true)
        // turns on its error display.
        final LoadIndicator<ChannelCard> loadIndicator = UiUtils.getLoadIndicator(this).showError(true).build();
        final Observable<ChannelCard> observable = ObservableHelper.getChannelCardObservable(this, channel.id()).compose(loadIndicator);
        // Errors are only logged here; success goes to applyChannelCard.
        bind(observable)
          .subscribe(this::applyChannelCard
                  , throwable -> Timber.e(throwable, "Channel card error")
          );
    }

    final void applyChannelCard(ChannelCard channelCard) {
        getContentView().setVisibility(View.VISIBLE);
        adapter.setChannelCard(channelCard);
    }

    @SuppressWarnings("ConstantConditions")
    private void onTimeTick() {
        // A tick arrives about once a minute, so the midnight branch fires only when a tick or
        // clock change lands exactly on 00:00. Every other minute rebinds the visible rows without
        // fetching anything.
        final Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        // At midnight the day lists shift, so reload the whole card
        if (hour == 0 && minute == 0) loadChannelCard();
        else adapter.notifyDataSetChanged();
    }

}
