/*
 * Connects AuthActivity's five view fields to the views in the source and gives the action button
 * its click handler. Each view is found by id through the finder and cast to the field's type
 * where needed. unbind nulls all five fields again.
 */
package ru.ralvodex.almatv.ui.launch;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import ru.ralvodex.almatv.R;
import ru.ralvodex.almatv.ui.widget.CityField;

public class AuthActivity$$ViewBinder<T extends AuthActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.auth_container, "field 'container'");
    target.container = view;
    view = finder.findRequiredView(source, R.id.auth_agreement_field, "field 'agreementField'");
    target.agreementField = finder.castView(view, R.id.auth_agreement_field, "field 'agreementField'");
    view = finder.findRequiredView(source, R.id.auth_name_field, "field 'nameField'");
    target.nameField = finder.castView(view, R.id.auth_name_field, "field 'nameField'");
    // The auth_action view is stored as actionButton and also receives a debounced listener that
    // calls onAuthButtonClicked.
    view = finder.findRequiredView(source, R.id.auth_action, "field 'actionButton' and method 'onAuthButtonClicked'");
    target.actionButton = finder.castView(view, R.id.auth_action, "field 'actionButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAuthButtonClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.auth_city_field, "field 'cityField'");
    target.cityField = finder.castView(view, R.id.auth_city_field, "field 'cityField'");
  }

  /**
   * Only the fields are reset; the listener on the action button stays attached to the view.
   */
  @Override
  public void unbind(T target) {
    target.container = null;
    target.agreementField = null;
    target.nameField = null;
    target.actionButton = null;
    target.cityField = null;
  }
}
