/*
 * Binds a FilterDialog's title, list and confirm button from its layout in ButterKnife's
 * ViewBinder form. It also forwards debounced clicks on the confirm and cancel buttons to the
 * dialog's handlers. unbind clears the three stored fields.
 */
package ru.ralvodex.almatv.ui.dialog;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import ru.ralvodex.almatv.R;

public class FilterDialog$$ViewBinder<T extends ru.ralvodex.almatv.ui.dialog.FilterDialog> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.filter_dialog_title, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.filter_dialog_title, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.filter_dialog_recycler, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.filter_dialog_recycler, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.filter_dialog_positive_button, "field 'positiveButton' and method 'onPositiveButtonClicked'");
    // No cast is needed, because the field is declared as a plain View.
    target.positiveButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onPositiveButtonClicked();
      }
    });
    // The cancel button gets only a click listener and no field, so unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.filter_dialog_negative_button, "method 'onNegativeButtonClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onNegativeButtonClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    target.titleView = null;
    target.recyclerView = null;
    target.positiveButton = null;
  }
}
