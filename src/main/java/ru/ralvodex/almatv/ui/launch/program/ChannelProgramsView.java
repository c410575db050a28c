/*
 * Lays out one channel's programs on a horizontal timeline, using a fixed pool of fifteen
 * ProgramView children that are created up front and reused. findVisiblePrograms turns each
 * program into a ProgramEntity holding its pixel width, its left offset and how much of it has
 * passed. It keeps only the programs that fall inside the requested minute range on the shown day.
 * updateTimeRange then matches these entities to pooled views by the program id kept in each
 * view's tag: views are reused for programs still shown, and free views go to new ones.
 * ChannelAdapter calls setChannel before updateTimeRange, so a change of channel clears the pool
 * first.
 */
package ru.ralvodex.almatv.ui.launch.program;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import ru.ralvodex.almatv.network.entities.ChannelInfo;
import ru.ralvodex.almatv.network.entities.ProgramBase;
import ru.ralvodex.almatv.ui.launch.card.ProgramCardActivity;
import ru.ralvodex.almatv.util.Utils;

/**
 * Container of {@link ProgramView} for one channel, used
 * in {@link ChannelAdapter}
 */
public class ChannelProgramsView extends FrameLayout {
    /**
     * Max possible number of visible programs in the list
     */
    private static final int MAX_VISIBLE_PROGRAM = 15;

    /**
     * Passed to the program card when a program view is clicked.
     */
    @Nullable
    private ChannelInfo channelInfo;

    public ChannelProgramsView(Context context) {
        super(context);
        init(context);
    }

    public ChannelProgramsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Create the pool of hidden child {@link ProgramView}s
     */
    private void init(Context context) {
        // Every view starts GONE with no tag, and a null tag is what marks a pooled view as free.
        for (int i = 0; i < MAX_VISIBLE_PROGRAM; i++) {
            ProgramView view = new ProgramView(context);
            view.setVisibility(GONE);
            addView(view);
        }
    }

    public void setChannel(ChannelInfo channelInfo) {
        // The view tag holds the last bound channel. A different channel resets the pool, because
        // the child tags hold program ids of the old channel. On the first bind there is no tag,
        // so the reset is skipped.
        if (getTag() != null && !getTag().equals(channelInfo))
            reset();
        this.channelInfo = channelInfo;
        setTag(channelInfo);
    }

    /**
     * Reset children {@link ProgramView}
     */
    public void reset() {
        for (int i = 0; i < MAX_VISIBLE_PROGRAM; i++) {
            ProgramView view = (ProgramView) getChildAt(i);
            view.reset();
            view.setTag(null);
            view.setVisibility(GONE);
        }
    }

    /**
     * Show a pooled view for each program visible in the given time range.
     * Set the given minutes values (time range) to width and margin values
     * of each program block
     * @param programList - The programs list with timing info, used for board drawing
     * @param dayOffset - How far from current day. Negative means yesterday, 0 is today
     * @param minutesFrom from what time the view should be drawn
     * @param minutesTo to what time the view should be drawn
     */
    public void updateTimeRange(List<ProgramBase> programList, int dayOffset,
                                int minutesFrom, int minutesTo) {
        if (programList != null) {
            // This is 0 before the first layout, so on that pass the program views get a zero
            // height.
            int height = getHeight();

            List<ProgramEntity> visibleProgramEntities =
                    findVisiblePrograms(programList, dayOffset, minutesFrom, minutesTo);

            for (int i = 0; i < MAX_VISIBLE_PROGRAM; i++) {
                ProgramView view = (ProgramView) getChildAt(i);
                // First pass: a view tagged with a program id that is still visible keeps that
                // program and gets its new size. The entity is then removed so the second pass
                // does not place it again. Views whose program has left the range are freed.
                if (view.getTag() != null) {
                    ProgramEntity entity = null;
                    for (ProgramEntity programEntity : visibleProgramEntities) {
                        if (view.getTag().equals(programEntity.program.id())) {
                            entity = programEntity;
                            break;
                        }
                    }
                    if (entity != null) {
                        // The same program may lie elsewhere now, e.g. on the other day of a
                        // program that crosses midnight.
                        LayoutParams layoutParams = (LayoutParams) view.getLayoutParams();
                        layoutParams.width = entity.width;
                        layoutParams.setMargins(entity.leftOffset, 0, 0, 0);
                        view.setLayoutParams(layoutParams);
                        view.update(entity.program, entity.passed, entity.width, height);
                        updateProgramView(view, entity, height);
                        visibleProgramEntities.remove(entity);
                    } else {
                        view.reset();
                        view.setTag(null);
                        view.setVisibility(GONE);
                    }
                }
            }

            // Second pass: each remaining entity takes the first untagged view. Once all fifteen
            // views are taken, any further entities are not shown.
            for (ProgramEntity entity : visibleProgramEntities) {
                ProgramView view = null;
                for (int i = 0; i < MAX_VISIBLE_PROGRAM; i++) {
                    ProgramView child = (ProgramView) getChildAt(i);
                    if (child.getTag() == null) {
                        view = child;
                        break;
                    }
                }

                if (view != null) {
                    // Width and left margin for a view first given a program; a reused view gets
                    // them in the pass above.
                    LayoutParams layoutParams = (LayoutParams) view.getLayoutParams();
                    layoutParams.width = entity.width;
                    layoutParams.height = LayoutParams.MATCH_PARENT;
                    layoutParams.setMargins(entity.leftOffset, 0, 0, 0);
                    view.setLayoutParams(layoutParams);
                    view.setVisibility(VISIBLE);
                    view.setTag(entity.program.id());
                    updateProgramView(view, entity, height);
                }
            }

            invalidate();
        }
    }

    private void updateProgramView(ProgramView view, ProgramEntity entity, int height) {
        view.update(entity.program, entity.passed, entity.width, height);
        // Programs with negative ids do not open a card.
        view.setOnClickListener(v -> {
            if (entity.program.id() >= 0) ProgramCardActivity
                    .start(getContext(), channelInfo, entity.program);
        });

    }

    private List<ProgramEntity> findVisiblePrograms(List<ProgramBase> programList, int dayOffset,
                                                    int minutesFrom, int minutesTo) {
        List<ProgramEntity> visibleProgramEntities = new ArrayList<>();

        // date is the current moment moved by dayOffset days. minutes is the current time of day
        // and is only used when dayOffset is 0, to compute progress.
        Calendar date = Calendar.getInstance();
        date.add(Calendar.DATE, dayOffset);
        int minutes = Utils.getMinutesInDay(date);

        for (ProgramBase program : programList) {
            Calendar programDateFrom = program.calendarFrom();
            Calendar programDateTo = program.calendarTo();

            int programMinutesFrom = program.minutesFrom();
            int programMinutesTo = program.minutesTo();

            boolean startsOnDay = Utils.isSameDay(programDateFrom, date);
            boolean endsOnDay = Utils.isSameDay(programDateTo, date);

            // A program that neither starts nor ends on the shown day keeps its width and offset
            // at -1 and is left out.
            int width = -1;
            int leftOffset = -1;
            // By default, programs on past days count as fully passed and programs today or later
            // as not started. Only the branches for today refine this.
            float passed = dayOffset < 0 ? 1 : 0;

            if (startsOnDay && endsOnDay) {
                // Overlap test against the range: for a range of 600–720, a program at 580–610 is
                // kept, while one at 720–780 is dropped because it starts exactly at the end.
                if (programMinutesFrom < minutesTo && programMinutesTo > minutesFrom) {
                    width = ProgramScrollHelper.getMinutesWidth(getContext(), programMinutesTo - programMinutesFrom);
                    leftOffset = ProgramScrollHelper.getMinutesWidth(getContext(), programMinutesFrom, true);

                    if (dayOffset == 0) {
                        int duration = (programMinutesTo - programMinutesFrom);
                        int alreadyFinished = (minutes - programMinutesFrom);

                        // For a program at 600–660 with the time at 630, 30 of 60 minutes gives
                        // 0.5. At 700 the overrun clamps to 1, and at 590 the negative value gives
                        // 0.
                        if (alreadyFinished < 0)
                            passed = 0;
                        else
                            passed = alreadyFinished > duration ? 1 : (float) alreadyFinished / duration;
                    }
                }
            } else if (!startsOnDay && endsOnDay) {
                if (programMinutesTo > minutesFrom) {
                    // minutes in a whole day
                    int midnight = 1440;
                    // The program started on the previous day. midnightDiff is its length before
                    // midnight, and the left offset moves back from OFFSET_LENGTH by that amount,
                    // floored at 0.
                    int midnightDiff = midnight - programMinutesFrom;
                    int dayBeginning = ProgramScrollHelper.OFFSET_LENGTH;

                    leftOffset = dayBeginning - midnightDiff;
                    leftOffset = ProgramScrollHelper.getMinutesWidth(getContext(), leftOffset > 0 ? leftOffset : 0);

                    int targetMinutes = programMinutesTo;
                    int addition = dayBeginning - midnightDiff;
                    // A start inside the lead adds the pre-midnight part to the width, an earlier
                    // one the whole lead, e.g. 23:50–01:00 gives 10 + 60 = 70, 23:00–01:00 gives 75.
                    addition = addition > 0 ? midnightDiff : dayBeginning;
                    targetMinutes += addition;

                    width = ProgramScrollHelper.getMinutesWidth(getContext(), targetMinutes);

                    if (dayOffset == 0)
                    if (minutes >= programMinutesTo)
                        passed = 1;
                    else {
                        // Progress also counts the part before midnight: 23:30–01:00 at 00:30
                        // gives (30 + 30) / (30 + 60), about 0.67.
                        int duration = midnightDiff + programMinutesTo;
                        int alreadyFinished = midnightDiff + minutes;

                        passed = (float) alreadyFinished / duration;
                    }
                }
            } else if (startsOnDay && !endsOnDay) {
                if (programMinutesFrom < minutesTo) {
                    int midnightDiff = 1440 - programMinutesFrom;
                    int dayBeginning = ProgramScrollHelper.OFFSET_LENGTH;

                    leftOffset = ProgramScrollHelper.getMinutesWidth(getContext(), programMinutesFrom, true);

                    // The program runs past midnight. Its width covers the rest of the day plus
                    // the part after midnight, capped at OFFSET_LENGTH minutes.
                    int targetMinutes = midnightDiff;
                    targetMinutes += programMinutesTo >= dayBeginning ? dayBeginning : programMinutesTo;
                    width = ProgramScrollHelper.getMinutesWidth(getContext(), targetMinutes);

                    if (dayOffset == 0) {
                        if (minutes < programMinutesFrom) {
                            passed = 0;
                        } else {
                            // The divisor is the drawn length rather than the full duration. When
                            // the end is capped at OFFSET_LENGTH, progress therefore grows over
                            // midnightDiff + OFFSET_LENGTH minutes.
                            float alreadyFinished = minutes - programMinutesFrom;
                            float duration = targetMinutes;

                            passed = alreadyFinished / duration;
                        }
                    }
                }
            }

            // Only programs that passed their branch's range check get both values set.
            if (leftOffset != -1 && width != -1) {
                ProgramEntity programEntity = new ProgramEntity();
                programEntity.program = program;
                programEntity.width = width;
                programEntity.leftOffset = leftOffset;
                programEntity.passed = passed;
                visibleProgramEntities.add(programEntity);
            }
        }

        return visibleProgramEntities;
    }

    /**
     * Layout result for one visible program. Width and left offset come from
     * ProgramScrollHelper.getMinutesWidth, and passed is a fraction from 0 to 1.
     */
    class ProgramEntity {
        ProgramBase program;
        int width;
        int leftOffset;
        float passed;
    }
}
