/*
 * Supplies the day entries of a spinner as a week starting on Monday. Today's position is labelled
 * with the today string and every other position with its day name. Positions follow the order of
 * the days string array, and getDayOffset turns a chosen position into a day offset relative to
 * today. The closed spinner and its dropdown use separate layouts, told apart by a string tag on
 * each view.
 */
package ru.ralvodex.almatv.ui.launch.program;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.Calendar;

import ru.ralvodex.almatv.R;

public class DateSpinnerAdapter extends BaseAdapter {
    private static final String TAG_DROPDOWN = "DROPDOWN";
    private static final String TAG_ACTIONBAR = "ACTIONBAR";
    private static final int POSITION_TODAY = 2;

    private final Context context;
    private final String[] days;
    private final String today;
    private final String yesterday;
    private final String tomorrow;

    public DateSpinnerAdapter(Context context) {
        this.context = context;
        Resources resources = context.getResources();
        days = resources.getStringArray(R.array.days);
        today = resources.getString(R.string.today);
        yesterday = resources.getString(R.string.yesterday);
        tomorrow = resources.getString(R.string.tomorrow);
    }

    /**
     * Positions before today give negative offsets. With today a Wednesday at index 2, Monday at 0
     * gives -2 and Friday at 4 gives 2.
     */
    public int getDayOffset(int position) {
        return position - getTodayPosition();
    }

    public int getTodayPosition() {
        int day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        return convertDayOfWeek(day);
    }

    private int getOffset() {
        return 0;
    }

    @Override
    public int getCount() {
        return days.length - getOffset();
    }

    @Override
    public String getItem(int position) {
        return days[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // A recycled view from the other layout carries the other tag, so it is replaced rather
        // than reused.
        if (convertView == null || !convertView.getTag().toString().equals(TAG_DROPDOWN)) {
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.toolbar_spinner_item_dropdown, parent, false);
            convertView.setTag(TAG_DROPDOWN);
        }

        TextView tv = (TextView) convertView.findViewById(android.R.id.text1);
        int todayPosition = getTodayPosition();
        // Unlike the closed spinner, the dropdown adds the day name after the today label.
        if (position == todayPosition)
            tv.setText(today + ", " + getDayOfWeek(position));
        else
            tv.setText(getDayOfWeek(position));

        return convertView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null || !convertView.getTag().toString().equals(TAG_ACTIONBAR)) {
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.toolbar_spinner_item_actionbar, parent, false);
            convertView.setTag(TAG_ACTIONBAR);
        }

        TextView tv = (TextView) convertView.findViewById(android.R.id.text1);
        int todayPosition = getTodayPosition();
        if (position == todayPosition)
            tv.setText(today);
        else
            tv.setText(getDayOfWeek(position));

        return convertView;
    }

    private String getDayOfWeek(int position) {
        Calendar calendar = Calendar.getInstance();
        // Shifts today by the position's distance from today and converts the result back, so
        // within the week this names the same entry as getItem(position).
        calendar.add(Calendar.DATE, position - getTodayPosition());
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        return getItem(convertDayOfWeek(dayOfWeek));
    }

    // Maps Calendar.DAY_OF_WEEK to a Monday-based index (0..6)
    private int convertDayOfWeek(int day) {
        // Calendar.SUNDAY is 1 and MONDAY is 2, so Monday maps to 0 and Saturday to 5. Sunday
        // gives -1, which wraps to 6.
        day -= 2;
        day = day < 0 ? 6 : day;

        return day;
    }
}
