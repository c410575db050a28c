/*
 * Shows one program in a channel's schedule: its start time, title, time text and a progress
 * timeline, styled by how much of the program has passed.
 */
package ru.ralvodex.almatv.ui.launch.card;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import ru.ralvodex.almatv.R;
import ru.ralvodex.almatv.network.entities.ProgramShortBase;
import ru.ralvodex.almatv.ui.launch.program.ProgramUtils;
import ru.ralvodex.almatv.util.Utils;

public class ChannelCardItemView extends LinearLayout {

    @Bind(R.id.card_channel_item_time)
    TextView timeView;
    @Bind(R.id.card_channel_item_title)
    TextView titleView;
    @Bind(R.id.card_channel_item_time_passed)
    TextView timePassedView;
    @Bind(R.id.card_program_item_timeline)
    ProgramTimelineView timelineView;


    public ChannelCardItemView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        // Background and horizontal padding are set in code before inflation, so the inflated row
        // content sits inside them.
        setBackgroundResource(R.drawable.card_middle);
        int sidePadding = getResources().getDimensionPixelOffset(R.dimen.activity_padding);
        setPadding(sidePadding, 0, sidePadding, 0);
        LayoutInflater.from(context).inflate(R.layout.card_channel_item, this, true);
        ButterKnife.bind(this);
    }

    public void update(ProgramShortBase item) {
        // update treats passed == 1 as finished and 0 < passed < 1 as running. For example, 0.4
        // gives a large title, a visible time text and a timeline at 0.4. A value of 1 gives grey
        // time and title at the small size, and 0 gives blue time and a black title at the small
        // size.
        float passed = ProgramUtils.getProgramPassed(item);
        timeView.setText(Utils.getTimeText(item.calendarFrom()));
        timeView.setTextColor(getResources().getColor(passed == 1 ? R.color.dark_grey : R.color.blue));
        titleView.setText(Utils.checkName(item.name()));
        titleView.setTextColor(getResources().getColor(passed == 1 ? R.color.dark_grey : R.color.black));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, passed > 0 && passed < 1 ?
            getResources().getDimensionPixelSize(R.dimen.card_channel_item_title_big_size) :
            getResources().getDimensionPixelSize(R.dimen.card_channel_item_title_small_size));

        timePassedView.setVisibility(passed > 0 && passed < 1 ? VISIBLE : GONE);
        // The text is set in every case, even when the view was just hidden.
        timePassedView.setText(ProgramUtils.getProgramTime(getContext(), item, true));
        // The timeline shows progress only for a running program; finished and not-started
        // programs both get 0.
        timelineView.setPassed(passed > 0 && passed < 1 ? passed : 0);
    }
}
