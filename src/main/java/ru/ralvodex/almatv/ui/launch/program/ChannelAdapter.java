/*
 * Feeds a RecyclerView with one row per channel from a map of channels to their programs. Each
 * bind draws the row's program strip for the current day offset and minute range, and loads the
 * channel icon. setData and reset swap the map and redraw every row; updateTimeRange converts
 * hours and minutes to minutes of the day before a full redraw. setDayOffset only stores the
 * offset for the next bind. Every row holder registers with the shared ProgramHorizontalScrollView
 * so its icon follows that view's horizontal scroll.
 */
package ru.ralvodex.almatv.ui.launch.program;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import ru.ralvodex.almatv.R;
import ru.ralvodex.almatv.network.entities.ChannelInfo;
import ru.ralvodex.almatv.network.entities.ProgramBase;
import ru.ralvodex.almatv.ui.launch.card.ChannelCardActivity;
import ru.ralvodex.almatv.util.Utils;

/**
 * Recycler view adapter for channel rows, each with
 * a channel icon and its program list
 */
public class ChannelAdapter extends RecyclerView.Adapter<ChannelAdapter.ChannelViewHolder> {
    Context context;
    ProgramHorizontalScrollView scrollView;
    private int minutesFrom;
    private int minutesTo;
    private int dayOffset;

    @Nullable
    LinkedHashMap<ChannelInfo, List<ProgramBase>> programsMap;

    public ChannelAdapter(Context context, ProgramHorizontalScrollView scrollView) {
        this.context = context;
        this.scrollView = scrollView;
        // Item ids come from the channel id, so the channels in one map need distinct ids for
        // stable ids to hold.
        setHasStableIds(true);
    }

    public void setData(LinkedHashMap<ChannelInfo, List<ProgramBase>> programsMap) {
        this.programsMap = programsMap;
        notifyDataSetChanged();
    }

    public void reset() {
        programsMap = null;
        notifyDataSetChanged();
    }

    /**
     * Takes effect only on the next bind, because it does not notify the adapter.
     */
    public void setDayOffset(int dayOffset) {
        this.dayOffset = dayOffset;
    }

    public void updateTimeRange(int hoursFrom, int minutesFrom, int hoursTo, int minutesTo) {
        // Both ends become minutes since the start of the day: the hours are scaled by
        // MINUTES_IN_HOUR and the extra minutes are added.
        this.minutesFrom = hoursFrom * ProgramScrollHelper.MINUTES_IN_HOUR + minutesFrom;
        this.minutesTo = hoursTo * ProgramScrollHelper.MINUTES_IN_HOUR + minutesTo;
        notifyDataSetChanged();
    }

    @Override
    public ChannelViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.channel_container, viewGroup, false);
        return new ChannelViewHolder(view, scrollView);
    }

    @Override
    public void onBindViewHolder(ChannelViewHolder channelHolder, int position) {
        Map.Entry<ChannelInfo, List<ProgramBase>> entry = getItem(position);
        ChannelInfo channel = entry.getKey();
        List<ProgramBase> programs = entry.getValue();
        // set the channel in the programs view
        channelHolder.programsView.setChannel(channel);
        // update time range
        channelHolder.programsView.updateTimeRange(programs, dayOffset, minutesFrom, minutesTo);

        channelHolder.iconView.setOnClickListener(v -> ChannelCardActivity.start(context, channel));
        if (channel.picture() != null)
            Picasso.with(context).load("https://www.tv-operator.example" + channel.picture()).into(channelHolder.iconView);
        else {
            // A recycled holder may still have a pending load for its previous channel. Cancelling
            // it before clearing the image keeps that old icon from appearing later.
            Picasso.with(context).cancelRequest(channelHolder.iconView);
            channelHolder.iconView.setImageDrawable(null);
        }
    }

    public Map.Entry<ChannelInfo, List<ProgramBase>> getItem(int position) {
        // Returns null when no map is set. getItemCount reports zero in that case, so no rows are
        // requested.
        return programsMap != null ? Utils.getEntry(programsMap, position) : null;
    }

    @Override
    public long getItemId(int position) {
        return getItem(position).getKey().id();
    }

    @Override
    public int getItemCount() {
        return programsMap != null ? programsMap.size() : 0;
    }

    /**
     * View holder that keeps the channel icon in sync with the
     * horizontal scrolling of the program list
     */
    static class ChannelViewHolder extends RecyclerView.ViewHolder
            implements ProgramHorizontalScrollView.OnScrollSetListener {
        ChannelProgramsView programsView;
        ImageView iconView;
        View iconContainer;

        ChannelViewHolder(View view, ProgramHorizontalScrollView scrollView) {
            super(view);
            programsView = ButterKnife.findById(view, R.id.channel_view);
            iconView = ButterKnife.findById(view, R.id.channel_icon);
            iconContainer = ButterKnife.findById(view, R.id.channel_icon_container);
            // The icon container takes the negated scroll offset when it is created and again on
            // each later onScrollSet, so a new row matches the rows that are already scrolled.
            iconContainer.setScrollX(-scrollView.getScrollX());
            scrollView.addOnScrollSetListener(this);
        }

        @Override
        public void onScrollSet(int scrollX) {
            iconContainer.setScrollX(-scrollX);
        }
    }
}
