/*
 * Connects ClaimConnectActivity to its layout. bind finds the required action view, stores it in
 * actionButton and routes its clicks to onActionButtonClicked; unbind clears the field.
 */
package ru.ralvodex.almatv.ui.launch.claim;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import ru.ralvodex.almatv.R;

public class ClaimConnectActivity$$ViewBinder<T extends ClaimConnectActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.claim_connect_action, "field 'actionButton' and method 'onActionButtonClicked'");
    target.actionButton = finder.castView(view, R.id.claim_connect_action, "field 'actionButton'");
    // The debouncing listener drops repeat clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onActionButtonClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    target.actionButton = null;
  }

}
