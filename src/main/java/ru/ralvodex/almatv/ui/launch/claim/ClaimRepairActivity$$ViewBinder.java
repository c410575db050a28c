/*
 * Connects ClaimRepairActivity to its layout: bind finds the required action view, stores it in
 * actionButton and routes its clicks to onActionButtonClicked. unbind clears the field again.
 */
package ru.ralvodex.almatv.ui.launch.claim;

import android.view.View;

import ru.ralvodex.almatv.R;

public class ClaimRepairActivity$$ViewBinder<T extends ru.ralvodex.almatv.ui.launch.claim.ClaimRepairActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.claim_repair_action, "field 'actionButton' and method 'onActionButtonClicked'");
        target.actionButton = finder.castView(view, R.id.claim_repair_action, "field 'actionButton'");
        // The debouncing listener ignores repeat taps that come in quick succession, so a double
        // tap does not start the form twice.
        view.setOnClickListener(
          new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
              android.view.View p0
            ) {
              target.onActionButtonClicked();
            }
          });
    }

    @Override public void unbind(T target) {
        target.actionButton = null;
    }
}
