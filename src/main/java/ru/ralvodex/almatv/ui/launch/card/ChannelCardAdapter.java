/*
 * Shows one channel's card as a header row, program rows and a footer row. setChannelCard splits
 * the card's programs into yesterday, today and tomorrow lists. The header's day offset callback
 * then points programs at one of those lists and redraws. Until the header reports an offset,
 * programs is null and only the header and footer appear; before any card is set, the list has no
 * rows.
 */
package ru.ralvodex.almatv.ui.launch.card;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import ru.ralvodex.almatv.R;
import ru.ralvodex.almatv.network.entities.ChannelCard;
import ru.ralvodex.almatv.network.entities.ChannelCardProgram;
import ru.ralvodex.almatv.network.entities.ProgramShortBase;
import ru.ralvodex.almatv.util.CollectionUtils;
import ru.ralvodex.almatv.util.Utils;

public class ChannelCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int VIEW_TYPE_HEADER = 0;
    private static final int VIEW_TYPE_ITEM = 1;
    private static final int VIEW_TYPE_FOOTER = 2;


    Context context;
    @Nullable private ChannelCard channelCard;
    /**
     * Points at one of the three day lists rather than a copy, so when initPrograms refills those
     * lists on a reload, the selected day shows the new data.
     */
    @Nullable List<ChannelCardProgram> programs;
    List<ChannelCardProgram> yesterdayList = new ArrayList<>();
    List<ChannelCardProgram> todayList = new ArrayList<>();
    List<ChannelCardProgram> tomorrowList = new ArrayList<>();

    public ChannelCardAdapter(Context context) {
        this.context = context;
        // Stable ids come from getItemId, where the header and footer both use -1.
        setHasStableIds(true);
    }

    public void setChannelCard(ChannelCard channelCard) {
        this.channelCard = channelCard;
        initPrograms();
        notifyDataSetChanged();
    }

    private void initPrograms() {
        final Calendar calendarToday = Calendar.getInstance();
        final Calendar calendarYesterday = Calendar.getInstance();
        calendarYesterday.add(Calendar.DATE, -1);
        final Calendar calendarTomorrow = Calendar.getInstance();
        calendarTomorrow.add(Calendar.DATE, 1);

        yesterdayList.clear();
        todayList.clear();
        tomorrowList.clear();

        // A program joins every day list that its start or end falls on, so a show running from
        // 23:30 today to 00:30 tomorrow appears in both today and tomorrow.
        for (ChannelCardProgram program: channelCard.tv()) {
            final Calendar calendarFrom = program.calendarFrom();
            final Calendar calendarTo = program.calendarTo();
            final boolean yesterday = Utils.isSameDay(calendarFrom, calendarYesterday) || Utils.isSameDay(calendarTo, calendarYesterday);
            if (yesterday) yesterdayList.add(program);
            final boolean today = Utils.isSameDay(calendarFrom, calendarToday) || Utils.isSameDay(calendarTo, calendarToday);
            if (today) todayList.add(program);
            final boolean tomorrow = Utils.isSameDay(calendarFrom, calendarTomorrow) || Utils.isSameDay(calendarTo, calendarTomorrow);
            if (tomorrow) tomorrowList.add(program);
        }
    }

    final void onDayOffsetChanged(int newOffset) {
        // Any offset other than 0 or -1 selects tomorrow, so 1 and 2 both show tomorrow's list.
        programs = newOffset == 0 ? todayList : newOffset == -1 ? yesterdayList : tomorrowList;
        notifyDataSetChanged();
    }

    @Override public long getItemId(int position) {
        int viewType = getItemViewType(position);
        // Item rows subtract one for the header, so position 1 maps to programs index 0.
        if (viewType == VIEW_TYPE_HEADER || viewType == VIEW_TYPE_FOOTER) return -1;
        return getItem(position - 1).id();
    }

    /**
     * @param position of item that exclude header view
     */
    public ChannelCardProgram getItem(int position) {
        // Returns null while no day has been selected.
        return programs != null ? programs.get(position) : null;
    }

    @Override public int getItemCount() {
        // Two extra rows hold the header and footer: 5 programs give 7 rows, with the header at 0,
        // programs at 1 to 5 and the footer at 6.
        return channelCard != null ? (programs != null ? programs.size() : 0) + 2 : 0;
    }

    @Override public int getItemViewType(int position) {
        // The header is checked first, so with no programs (2 rows) position 0 is the header and
        // position 1 is the footer.
        return position == 0 ? VIEW_TYPE_HEADER : position == getItemCount() - 1 ? VIEW_TYPE_FOOTER : VIEW_TYPE_ITEM;
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == VIEW_TYPE_HEADER) {
            // The header gets onDayOffsetChanged as its callback, which is how a day switch
            // reaches the adapter.
            final ChannelCardHeaderView headerView = new ChannelCardHeaderView(context, this::onDayOffsetChanged);
            headerView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new HeaderViewHolder(headerView);
        } else if (viewType == VIEW_TYPE_FOOTER) {
            return new FooterViewHolder(LayoutInflater.from(context).inflate(R.layout.card_channel_footer, viewGroup, false));
        } else {
            return new ItemViewHolder(new ChannelCardItemView(context));
        }
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == VIEW_TYPE_HEADER) {
            // isEmpty is true both when no day is selected and when the chosen day has no
            // programs.
            boolean isEmpty = CollectionUtils.isEmptyOrNull(programs);
            ((HeaderViewHolder) holder).header.update(channelCard.channel(), isEmpty);
        } else if (getItemViewType(position) == VIEW_TYPE_ITEM) {
            // The listener is set again on every bind and captures this program, so a recycled row
            // opens the program it currently shows.
            final ProgramShortBase program = getItem(position - 1);
            ((ItemViewHolder) holder).programView.update(program);
            ((ItemViewHolder) holder).programView.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View view) {
                    ProgramCardActivity.startWithoutIcons(context, channelCard.channel(), program);
                }
            });
        }
    }

    static class HeaderViewHolder extends RecyclerView.ViewHolder {
        ChannelCardHeaderView header;

        HeaderViewHolder(ChannelCardHeaderView headerView) {
            super(headerView);
            this.header = headerView;
        }
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        ChannelCardItemView programView;

        ItemViewHolder(View view) {
            super(view);
            this.programView = (ChannelCardItemView) view;
        }
    }

    /**
     * The footer shows a fixed layout, and onBindViewHolder never binds data to it.
     */
    static class FooterViewHolder extends RecyclerView.ViewHolder {

        FooterViewHolder(View view) {
            super(view);
        }
    }
}
