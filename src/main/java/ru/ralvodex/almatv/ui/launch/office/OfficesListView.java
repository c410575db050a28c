/*
 * A vertical panel that inflates the office list layout into itself and shows a RecyclerView of
 * offices. Callers supply the adapter through setAdapter. The expand and collapse methods can
 * slide the panel in from its bottom edge or out to it over 300 ms.
 */
package ru.ralvodex.almatv.ui.launch.office;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import ru.ralvodex.almatv.R;

public class OfficesListView extends LinearLayout {
    @Bind(R.id.office_map_recycler)
    RecyclerView listView;

    public OfficesListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Attaching to this makes the inflated layout the panel's child. ButterKnife.bind has to
        // come after it so that listView is set before the layout manager is applied.
        LayoutInflater.from(context).inflate(R.layout.office_list, this, true);
        ButterKnife.bind(this);
        listView.setLayoutManager(new LinearLayoutManager(context));
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        listView.setAdapter(adapter);
    }

    public void expand(boolean withAnim) {
        listView.getLayoutManager().scrollToPosition(0);
        if (withAnim) {
            // Invisible views are still laid out, so the posted runnable can read the measured
            // height and start the slide one full height below.
            setVisibility(INVISIBLE);
            post(() -> {
                setVisibility(VISIBLE);

                if (withAnim) {
                    Animation anim = new TranslateAnimation(0, 0, getHeight(), 0);
                    anim.setDuration(300);
                    startAnimation(anim);
                }
            });
        } else {
            setVisibility(VISIBLE);
        }
    }

    public void collapse(boolean withAnim) {
        setVisibility(GONE);
        if (withAnim) {
            listView.getLayoutManager().scrollToPosition(0);
            Animation anim = new TranslateAnimation(0, 0, 0, getHeight());
            anim.setDuration(300);
            startAnimation(anim);
        }
    }
}
