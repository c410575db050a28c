/*
 * Connects an AlertDialog's fields and click handlers to its inflated layout, following
 * ButterKnife's ViewBinder contract. bind looks up each required view by id and casts it into the
 * matching target field. It also gives the two buttons debounced click listeners that call the
 * dialog's handler methods. unbind clears the same five fields. bind has to run after the layout
 * is in place, because findRequiredView insists that each id is present in source.
 */
package ru.ralvodex.almatv.ui.dialog;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import ru.ralvodex.almatv.R;

public class AlertDialog$$ViewBinder<T extends ru.ralvodex.almatv.ui.dialog.AlertDialog> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dialog_title, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.dialog_title, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.dialog_message, "field 'messageView'");
    target.messageView = finder.castView(view, R.id.dialog_message, "field 'messageView'");
    view = finder.findRequiredView(source, R.id.dialog_positive_button, "field 'positiveButton' and method 'onPositiveButtonClicked'");
    target.positiveButton = finder.castView(view, R.id.dialog_positive_button, "field 'positiveButton'");
    // The listener goes on the same view object that was just cast into positiveButton.
    // DebouncingOnClickListener suppresses rapid repeat clicks, so one tap runs
    // onPositiveButtonClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onPositiveButtonClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.dialog_negative_button, "field 'negativeButton' and method 'onNegativeButtonClicked'");
    target.negativeButton = finder.castView(view, R.id.dialog_negative_button, "field 'negativeButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onNegativeButtonClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.dialog_add, "field 'addView'");
    target.addView = finder.castView(view, R.id.dialog_add, "field 'addView'");
  }

  /**
   * Only the field references are cleared; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.titleView = null;
    target.messageView = null;
    target.positiveButton = null;
    target.negativeButton = null;
    target.addView = null;
  }
}
