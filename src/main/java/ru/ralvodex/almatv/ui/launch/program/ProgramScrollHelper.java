/*
 * Converts times of day to pixel positions on a horizontal 24-hour timeline, and converts pixel
 * positions back to times. Every width equals a number of minutes times the per-minute width from
 * the timeline_minute_width dimension resource. The timeline adds OFFSET_LENGTH minutes of padding
 * at each end. Time-to-scroll methods add the leading padding, and getTimeByScroll subtracts it
 * again. The class keeps no state, and each call reads the resources and screen width again.
 */
package ru.ralvodex.almatv.ui.launch.program;

import android.content.Context;
import android.util.Pair;

import java.util.Calendar;

import ru.ralvodex.almatv.R;
import ru.ralvodex.almatv.ui.util.UiUtils;

public class ProgramScrollHelper {

    public static final int HOURS_IN_DAY = 24;
    public static final int MINUTES_IN_HOUR = 60;
    /**
     * This is the padding in minutes at each end of the timeline.
     */
    public static final int OFFSET_LENGTH = 15;

    public static int getMinuteWidth(Context context) {
        return context.getResources().getDimensionPixelSize(R.dimen.timeline_minute_width);
    }

    public static int getOffsetWidth(Context context) {
        return OFFSET_LENGTH * ProgramScrollHelper.getMinuteWidth(context);
    }

    public static int getMinutesWidth(Context context, int minutes) {
        return getMinutesWidth(context, minutes, false);
    }

    public static int getMinutesWidth(Context context, int minutes, boolean offset) {
        return (minutes + (offset ? OFFSET_LENGTH : 0)) *
                ProgramScrollHelper.getMinuteWidth(context);
    }

    public static int getHourAndMinutesWidth(Context context, int hours, int minutes) {
        return getHourAndMinutesWidth(context, hours, minutes, false);
    }

    public static int getHourAndMinutesWidth(Context context, int hours, int minutes, boolean offset) {
        return getMinutesWidth(context, hours * MINUTES_IN_HOUR + minutes, offset);
    }

    public static int getTimelineWidth(Context context) {
        // Example: with a 2 px minute, the width is 24*60*2 = 2880 plus 2*30 = 2940.
        return getHourAndMinutesWidth(context, HOURS_IN_DAY, 0) + 2 * getOffsetWidth(context);
    }

    public static int getScrollMax(Context context) {
        // Example: 2940 - 1080 screen - 30 = 1830, which puts the right screen edge at 2910, the
        // end of hour 24 before the trailing padding.
        return ProgramScrollHelper.getTimelineWidth(context) - UiUtils.getScreenWidth(context) -
                ProgramScrollHelper.getOffsetWidth(context);
    }

    public static int getScrollByCurTime(Context context) {
        return getScrollByCurTime(context, true);
    }

    public static int getScrollByCurTime(Context context, boolean center) {
        Calendar calendar = Calendar.getInstance();
        return getScrollByTime(context, calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE), center);
    }

    public static int getScrollByHour(Context context, int hour) {
        return getScrollByTime(context, hour, 0, false);
    }

    /**
     * The width includes the leading padding, and centering subtracts half the screen; example
     * with 2 px minutes and a 1080 px screen: 1:00 gives (60+15)*2 = 150, then 150 - 540 is
     * negative and is clamped to 0.
     */
    private static int getScrollByTime(Context context, int hour, int minute, boolean center) {
        int width = ProgramScrollHelper.getHourAndMinutesWidth(context, hour, minute, true);
        int screenWidth = UiUtils.getScreenWidth(context);
        int scroll = width - (center ? screenWidth / 2 : 0);
        if (scroll <= 0) scroll = 0;
        return scroll;
    }

    public static Pair<Integer, Integer> getLeftEdgeTime(Context context, int scrollX) {
        return getTimeByScroll(context, scrollX);
    }

    public static Pair<Integer, Integer> getRightEdgeTime(Context context, int scrollX) {
        return getTimeByScroll(context, scrollX + UiUtils.getScreenWidth(context));
    }

    // converts a scroll position into (hours, minutes), skipping the leading offset
    private static Pair<Integer, Integer> getTimeByScroll(Context context, int scrollX) {
        int minuteWidth = getMinuteWidth(context);
        // Example: scrollX 150 with 2 px minutes gives (150-30)/2 = 60, which is (1, 0); scrollX 0
        // gives -15, and Java's truncating division and remainder return (0, -15).
        int minutes = (scrollX - OFFSET_LENGTH * minuteWidth) / minuteWidth;
        return new Pair<>(minutes / MINUTES_IN_HOUR, minutes % MINUTES_IN_HOUR);
    }
}
