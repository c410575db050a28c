/*
 * Binds the two text views of the brief office header into an OfficeBriefView's fields and clears
 * them again on unbind. ButterKnife's findRequiredView fails with the quoted field name when an id
 * is absent from the inflated layout.
 */
package ru.ralvodex.almatv.ui.launch.office;

import android.view.View;

import butterknife.ButterKnife;

import ru.ralvodex.almatv.R;

public class OfficeBriefView$$ViewBinder<T extends ru.ralvodex.almatv.ui.launch.office.OfficeBriefView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target,
      Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.office_title, "field 'title'");
    target.title = finder.castView(view, R.id.office_title,
        "field 'title'");
    view = finder.findRequiredView(source, R.id.office_descr, "field 'descr'");
    target.descr = finder.castView(view, R.id.office_descr,
        "field 'descr'");
  }

  /**
   * Nulls the fields so the target no longer holds its views after unbinding.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.descr = null;
  }
}
