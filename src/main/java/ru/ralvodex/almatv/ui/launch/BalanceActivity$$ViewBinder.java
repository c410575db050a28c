package ru.ralvodex.almatv.ui.launch;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import ru.ralvodex.almatv.R;

public class BalanceActivity$$ViewBinder<T extends BalanceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.balance_container, "field 'container'");
    target.container = view;
    view = finder.findRequiredView(source, R.id.balance_name, "field 'nameView'");
    target.nameView = finder.castView(view, R.id.balance_name, "field 'nameView'");
    view = finder.findRequiredView(source, R.id.balance_value, "field 'valueView'");
    target.valueView = finder.castView(view, R.id.balance_value, "field 'valueView'");
    view = finder.findRequiredView(source, R.id.balance_tariff, "field 'tariffView'");
    target.tariffView = finder.castView(view, R.id.balance_tariff, "field 'tariffView'");
    view = finder.findRequiredView(source, R.id.balance_services, "field 'servicesView'");
    target.servicesView = finder.castView(view, R.id.balance_services, "field 'servicesView'");
    view = finder.findRequiredView(source, R.id.balance_last_payment, "field 'lastPaymentView'");
    target.lastPaymentView = finder.castView(view, R.id.balance_last_payment, "field 'lastPaymentView'");
    view = finder.findRequiredView(source, R.id.balance_till_payment, "field 'tillPaymentView'");
    target.tillPaymentView = finder.castView(view, R.id.balance_till_payment, "field 'tillPaymentView'");
    view = finder.findRequiredView(source, R.id.balance_update_date, "field 'updateDateView'");
    target.updateDateView = finder.castView(view, R.id.balance_update_date, "field 'updateDateView'");
    view = finder.findRequiredView(source, R.id.balance_sign_out, "field 'signOutButton' and method 'onSignOutClicked'");
    target.signOutButton = finder.castView(view, R.id.balance_sign_out, "field 'signOutButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSignOutClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    target.container = null;
    target.nameView = null;
    target.valueView = null;
    target.tariffView = null;
    target.servicesView = null;
    target.lastPaymentView = null;
    target.tillPaymentView = null;
    target.updateDateView = null;
    target.signOutButton = null;
  }
}
