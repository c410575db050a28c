/*
 * Keeps the horizontal program timeline in step with the clock and the selected day. The
 * constructor binds views and subscribes to scroll changes. onStart registers a time broadcast
 * receiver and, when today is shown and the caller allows it, turns on auto-scroll, which pins
 * scrollX to the current-time position on each tick; onStop undoes both. Swipes, arrow taps and
 * moving off today turn auto-scroll off, and the go-to-now button is shown only for today. Every
 * scroll change recomputes the six-hour bottom label and passes the visible start and end times to
 * the TimeScrollListener.
 */
package ru.ralvodex.almatv.ui.launch.program;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.design.widget.FloatingActionButton;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.Calendar;

import ru.ralvodex.almatv.R;
import ru.ralvodex.almatv.util.Utils;

/**
 * Работает с таймлайн скроллвью по оси x.
 */


public class ProgramTimeScrollController implements ProgramHorizontalScrollView.OnScrollChangedListener {

    /**
     * These are filled by the view binder inside the constructor and stay null until then.
     */
    @Bind(R.id.bottom_panel_time_text) TextView bottomTimeText;
    @Bind(R.id.timeline) TimelineView timelineView;
    @Bind(R.id.button_go_to_now) FloatingActionButton buttonGoToNow;
    @Bind(R.id.scrollview) ProgramHorizontalScrollView scrollView;

    private final Context context;
    private TimeScrollListener listener;

    /**
     * While true, each time tick moves the scroll to the current time and the go-to-now button is
     * hidden.
     */
    private boolean autoTimeScroll;

    /**
     * Zero means today; it changes only through onDayChanged.
     */
    private int dayOffset = 0;

    /**
     * Makes register and unregister run once each, because unregistering a receiver that is not
     * registered throws IllegalArgumentException.
     */
    private boolean isTimeReceiverRegistered;

    /**
     * Диапазон времени для таймлайн-вью внизу.
     */
    private static final int BOTTOM_TIME_RANGE = 6;

    public ProgramTimeScrollController(Activity activity, TimeScrollListener listener) {
        context = activity;
        this.listener = listener;
        // Binding must happen before the next line, because scrollView is null until then.
        ButterKnife.bind(this, activity);
        scrollView.setOnScrollChangedListener(this);
    }

    public void onStart(boolean enableTimeScroll) {
        registerTimeReceiver();
        if (today() && enableTimeScroll) {
            enableAutoTimeScroll();
            // Runs one tick at once, so the position is correct without waiting up to a minute for
            // the first ACTION_TIME_TICK.
            onTimeTick();
        }
    }

    private void registerTimeReceiver() {
        if (!isTimeReceiverRegistered) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_TIME_TICK);
            filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
            filter.addAction(Intent.ACTION_TIME_CHANGED);
            context.registerReceiver(timeReceiver, filter);
            isTimeReceiverRegistered = true;
        }
    }

    public void onStop() {
        unregisterTimeReceiver();
        disableTimeAutoScroll();
    }

    private void unregisterTimeReceiver() {
        if (isTimeReceiverRegistered) {
            context.unregisterReceiver(timeReceiver);
            isTimeReceiverRegistered = false;
        }
    }

    private void enableAutoTimeScroll() {
        if (!autoTimeScroll) {
            autoTimeScroll = true;
            buttonGoToNow.setVisibility(View.GONE);
        }
        // The scroll is reset even when auto-scroll was already on, so a tap on go-to-now always
        // snaps back to the current time.
        scrollView.setScrollX(ProgramScrollHelper.getScrollByCurTime(context));
    }

    public void disableTimeAutoScroll() {
        if (autoTimeScroll) {
            autoTimeScroll = false;
            // Other days have no "now" to go back to, so the button is revealed only for today.
            if (today()) {
                buttonGoToNow.setVisibility(View.VISIBLE);
            }
        }
    }

    private BroadcastReceiver timeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onTimeTick();
        }
    };

    private void onTimeTick() {
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int min = calendar.get(Calendar.MINUTE);
        // ACTION_TIME_TICK arrives once a minute, so 00:00 is seen once per midnight; the listener
        // is told whether today was on screen when the date rolled over.
        if (hour == 0 && min == 0) {
            // полночь
            listener.onTomorrowTick(today());
        }

        if (autoTimeScroll) {
            scrollView.setScrollX(ProgramScrollHelper.getScrollByCurTime(context));
        }
        timelineView.postInvalidate();
    }

    private boolean today() {
        return dayOffset == 0;
    }

    public boolean autoTimeScroll() {
        return autoTimeScroll;
    }

    public int getDayOffset() {
        return dayOffset;
    }

    public void onDayChanged(int dayOffset) {
        this.dayOffset = dayOffset;
        if (today()) {
            // при переходе на "сегодня" активировать автоматическую прокрутку
            enableAutoTimeScroll();
        } else {
            disableTimeAutoScroll();
            // кнопку скрыть
            buttonGoToNow.setVisibility(View.GONE);
        }
        timelineView.setDayOffset(dayOffset);
    }

    @OnClick(R.id.button_go_to_now)
    void onButtonGoToNowClicked() {
        scrollView.resetScroller();
        enableAutoTimeScroll();
    }

    @OnClick(R.id.bottom_panel_time_back)
    void onBottomPanelLeftClicked() {
        // The tag holds the left hour of the current six-hour window and is set in
        // onScrollChanged; until the first scroll callback it is null and taps do nothing.
        if (bottomTimeText.getTag() != null) {
            scrollView.resetScroller();
            disableTimeAutoScroll();
            int leftHour = (Integer) bottomTimeText.getTag();
            // The tag is always a multiple of six, so for example 12 jumps to hour 6, and 0 stays
            // at hour 0.
            scrollView.setScrollX(
                    leftHour >= BOTTOM_TIME_RANGE ?
                            ProgramScrollHelper.getScrollByHour(context, leftHour - BOTTOM_TIME_RANGE) :
                            ProgramScrollHelper.getScrollByHour(context, 0));
        }
    }

    @OnClick(R.id.bottom_panel_time_forward)
    void onBottomPanelRightClicked() {
        if (bottomTimeText.getTag() != null) {
            int leftHour = (Integer) bottomTimeText.getTag();
            // The jump happens only if a whole six-hour window still fits after the current one.
            if (leftHour < ProgramScrollHelper.HOURS_IN_DAY - BOTTOM_TIME_RANGE) {
                scrollView.resetScroller();
                disableTimeAutoScroll();
                scrollView.setScrollX(ProgramScrollHelper.getScrollByHour(context, leftHour + BOTTOM_TIME_RANGE));
            }
        }
    }

    @Override
    public void onScrollChanged(int scrollX) {
        if (!autoTimeScroll()) {
            // This runs only while auto-scroll is off: left of the current time shows the forward
            // icon, otherwise the back icon.
            buttonGoToNow.setImageResource(scrollX < ProgramScrollHelper.getScrollByCurTime(context) ?
                    R.drawable.ico_forward_to_now : R.drawable.ico_back_now);
        }

        Pair<Integer, Integer> leftTime = ProgramScrollHelper.getLeftEdgeTime(context, scrollX);
        Pair<Integer, Integer> rightTime = ProgramScrollHelper.getRightEdgeTime(context, scrollX);
        int leftHour = leftTime.first;
        // The hour is rounded down to a six-hour boundary, for example 14 becomes 12, so the label
        // covers 12 to 18.
        leftHour = leftHour - (leftHour % BOTTOM_TIME_RANGE);

        // The tag caches the shown window, so the text is rebuilt only when the window changes and
        // not on every pixel of scroll.
        if (bottomTimeText.getTag() == null || (int) bottomTimeText.getTag() != leftHour) {
            int rightHour = leftHour + BOTTOM_TIME_RANGE;
            String format = bottomTimeText.getResources().getString(R.string.main_program_time);
            String leftTimeString = Utils.getTimeText(leftHour, 0);
            String rightTimeString = Utils.getTimeText(rightHour, 0);
            bottomTimeText.setText(String.format(format, leftTimeString, rightTimeString));
            bottomTimeText.setTag(leftHour);
        }

        // Unlike the label, the listener gets exact hours and minutes on every scroll change.
        listener.onTimeRangeChanged(leftTime.first, leftTime.second, rightTime.first, rightTime.second);
    }

    @Override
    public void onSwipeStarted() {
        disableTimeAutoScroll();
    }

    @Override
    public void onSwipeFinished() {

    }

    public interface TimeScrollListener {
        void onTimeRangeChanged(int startHour, int startMin, int endHour, int endMin);

        void onTomorrowTick(boolean wasOnToday);
    }
}
