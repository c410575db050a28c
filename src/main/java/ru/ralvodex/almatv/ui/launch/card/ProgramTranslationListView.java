/*
 * Fills a vertical list with one row per day from an ordered map of day labels to broadcast times.
 * It shows at most limit times in total and reports whether any were left out. Each call first
 * removes the previous rows.
 */
package ru.ralvodex.almatv.ui.launch.card;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import ru.ralvodex.almatv.R;
import ru.ralvodex.almatv.util.Utils;

public class ProgramTranslationListView extends LinearLayout {

    public ProgramTranslationListView(Context context) {
        super(context);
        init();
    }

    public ProgramTranslationListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * Example: two days with 2 and 3 times and limit 3. Day one shows both times, day two shows
     * one and stops, and the result is true because two of day two's times were not shown.
     */
    public boolean setData(LinkedHashMap<String, List<String>> data, int limit) {
        boolean moreInData = false;
        removeAllViews();

        int shownTimes = 0;
        for (int i = 0; i < data.size(); i++) {
            Map.Entry<String, List<String>> entry = Utils.getEntry(data, i);

            View view = LayoutInflater.from(getContext()).inflate(R.layout.translation_item, this, false);
            TextView day = ButterKnife.findById(view, R.id.translation_date);
            day.setText(entry.getKey());

            List<String> times = entry.getValue();
            TextView time = ButterKnife.findById(view, R.id.translation_time);
            for (int t = 0; t < times.size(); t++) {
                time.append(times.get(t));
                // All of a day's times go into one TextView, separated by newlines, with none
                // after the last.
                if (t < times.size() - 1){
                    time.append(String.valueOf('\n'));
                }

                shownTimes++;
                if (shownTimes == limit) {
                    moreInData = (t != times.size() - 1);
                    break;
                }
            }

            // The row that ends the list, whether by reaching the limit or by being the last day,
            // is transparent; earlier rows get a bottom divider.
            view.setBackgroundResource((shownTimes == limit || i == data.size() - 1) ? R.drawable.transparent : R.drawable.bg_divider_bottom);
            addView(view);

            if (shownTimes == limit) {
                // Even when the cut falls on a day's last time, any later day still counts as
                // hidden data.
                return moreInData || (i != data.size() - 1);
            }
        }

        return moreInData;
    }
}
