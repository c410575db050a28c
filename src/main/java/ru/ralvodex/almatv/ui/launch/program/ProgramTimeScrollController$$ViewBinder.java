/*
 * Connects a ProgramTimeScrollController to its layout. bind looks up four required views by id,
 * casts them into the controller's fields, and attaches debouncing click listeners that forward
 * taps on the go-to-now button and on the two bottom-panel arrows to the controller's handlers.
 * unbind clears only those four fields.
 */
package ru.ralvodex.almatv.ui.launch.program;

import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import ru.ralvodex.almatv.R;

public class ProgramTimeScrollController$$ViewBinder<T extends ProgramTimeScrollController> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.bottom_panel_time_text, "field 'bottomTimeText'");
        target.bottomTimeText = finder.castView(view, R.id.bottom_panel_time_text, "field 'bottomTimeText'");
        view = finder.findRequiredView(source, R.id.timeline, "field 'timelineView'");
        target.timelineView = finder.castView(view, R.id.timeline, "field 'timelineView'");
        // This one view both fills buttonGoToNow and receives a click listener, so its description
        // names the field and the method for the error that is raised if the view is missing.
        view = finder.findRequiredView(source, R.id.button_go_to_now, "field 'buttonGoToNow' and method 'onButtonGoToNowClicked'");
        target.buttonGoToNow = finder.castView(view, R.id.button_go_to_now, "field 'buttonGoToNow'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onButtonGoToNowClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollView'");
        target.scrollView = finder.castView(view, R.id.scrollview, "field 'scrollView'");
        // The arrow views are looked up only to attach listeners and are kept in no field, which
        // is why unbind has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.bottom_panel_time_back, "method 'onBottomPanelLeftClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onBottomPanelLeftClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.bottom_panel_time_forward, "method 'onBottomPanelRightClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onBottomPanelRightClicked();
            }
        });
    }

    @Override public void unbind(T target) {
        target.bottomTimeText = null;
        target.timelineView = null;
        target.buttonGoToNow = null;
        target.scrollView = null;
    }
}
