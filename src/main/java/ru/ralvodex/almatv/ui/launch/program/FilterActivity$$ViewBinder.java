/*
 * Connects FilterActivity's view fields to its layout by id through the ButterKnife Finder, and
 * sends clicks on the apply view to onApplyButtonClicked through a debouncing listener. bind must
 * run before the activity touches these fields, and unbind clears the same five fields.
 */
package ru.ralvodex.almatv.ui.launch.program;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import ru.ralvodex.almatv.R;

public class FilterActivity$$ViewBinder<T extends FilterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.filter_ganre_container, "field 'ganreContainer'");
    target.ganreContainer = view;
    view = finder.findRequiredView(source, R.id.filter_ganre_text, "field 'ganreTextView'");
    target.ganreTextView = finder.castView(view, R.id.filter_ganre_text, "field 'ganreTextView'");
    view = finder.findRequiredView(source, R.id.filter_sound_container, "field 'soundContainer'");
    target.soundContainer = view;
    view = finder.findRequiredView(source, R.id.filter_sound_text, "field 'soundTextView'");
    target.soundTextView = finder.castView(view, R.id.filter_sound_text, "field 'soundTextView'");
    // The apply view is both stored as a field and given the click listener, and the description
    // string names the field and method in ButterKnife's missing-view error.
    view = finder.findRequiredView(source, R.id.filter_action, "field 'actionView' and method 'onApplyButtonClicked'");
    target.actionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onApplyButtonClicked();
      }
    });
  }

  /**
   * Only the view references are cleared here, and the listener set in bind stays on the view.
   */
  @Override public void unbind(T target) {
    target.ganreContainer = null;
    target.ganreTextView = null;
    target.soundContainer = null;
    target.soundTextView = null;
    target.actionView = null;
  }
}
