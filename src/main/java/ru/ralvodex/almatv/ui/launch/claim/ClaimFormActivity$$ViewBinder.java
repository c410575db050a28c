/*
 * Wires ClaimFormActivity's ten bound fields to views in the given source. Each view is looked up
 * with findRequiredView, cast to the field's type and assigned. The action button also gets a
 * click listener that calls onActionButtonClicked. unbind sets all ten fields back to null, so the
 * activity stops referencing the views.
 */
package ru.ralvodex.almatv.ui.launch.claim;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import ru.ralvodex.almatv.R;

public class ClaimFormActivity$$ViewBinder<T extends ClaimFormActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the member being bound and appears in the error raised when the
    // required view is absent.
    view = finder.findRequiredView(source, R.id.claim_form_city_field, "field 'cityField'");
    // castView casts to the field's declared type, here CityField, so a view of another type with
    // this id fails at bind time.
    target.cityField = finder.castView(view, R.id.claim_form_city_field, "field 'cityField'");
    view = finder.findRequiredView(source, R.id.claim_form_name_field, "field 'nameField'");
    target.nameField = finder.castView(view, R.id.claim_form_name_field, "field 'nameField'");
    view = finder.findRequiredView(source, R.id.claim_form_email_field, "field 'emailField'");
    target.emailField = finder.castView(view, R.id.claim_form_email_field, "field 'emailField'");
    view = finder.findRequiredView(source, R.id.claim_form_phone_field, "field 'phoneField'");
    target.phoneField = finder.castView(view, R.id.claim_form_phone_field, "field 'phoneField'");
    view = finder.findRequiredView(source, R.id.claim_form_address_field, "field 'addressField'");
    target.addressField = finder.castView(view, R.id.claim_form_address_field, "field 'addressField'");
    view = finder.findRequiredView(source, R.id.claim_form_issue_field, "field 'issueField'");
    target.issueField = finder.castView(view, R.id.claim_form_issue_field, "field 'issueField'");
    // The TextInputLayout wrappers are bound separately from their EditTexts because hints and
    // errors are set on the wrappers.
    view = finder.findRequiredView(source, R.id.claim_form_issue, "field 'issue'");
    target.issue = finder.castView(view, R.id.claim_form_issue, "field 'issue'");
    view = finder.findRequiredView(source, R.id.claim_form_email, "field 'emailView'");
    target.emailView = finder.castView(view, R.id.claim_form_email, "field 'emailView'");
    view = finder.findRequiredView(source, R.id.claim_form_phone, "field 'phoneView'");
    target.phoneView = finder.castView(view, R.id.claim_form_phone, "field 'phoneView'");
    view = finder.findRequiredView(source, R.id.claim_form_action, "field 'actionButton' and method 'onActionButtonClicked'");
    target.actionButton = finder.castView(view, R.id.claim_form_action, "field 'actionButton'");
    // The listener goes on the same view just stored in actionButton, so the field and the click
    // handler refer to one view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onActionButtonClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    target.cityField = null;
    target.nameField = null;
    target.emailField = null;
    target.phoneField = null;
    target.addressField = null;
    target.issueField = null;
    target.issue = null;
    target.emailView = null;
    target.phoneView = null;
    target.actionButton = null;
  }

}
