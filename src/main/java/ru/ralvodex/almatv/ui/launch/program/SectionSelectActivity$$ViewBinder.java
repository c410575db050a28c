/*
 * ButterKnife binder for `SectionSelectActivity` that fills the required grid field on bind and
 * nulls it on unbind.
 */
package ru.ralvodex.almatv.ui.launch.program;

import android.view.View;

import butterknife.ButterKnife;

import ru.ralvodex.almatv.R;

public class SectionSelectActivity$$ViewBinder<T extends ru.ralvodex.almatv.ui.launch.program.SectionSelectActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View gridSource = finder.findRequiredView(source, R.id.sections_grid, "field 'gridLayout'");
    target.gridLayout = finder.castView(gridSource, R.id.sections_grid, "field 'gridLayout'");
  }

  @Override public void unbind(T target) {
    target.gridLayout = null;
  }
}
