/*
 * Looks up the city text field and its loading indicator by id in the given source and assigns
 * them to a CityField, failing with the field name if either view is absent.
 */
package ru.ralvodex.almatv.ui.widget;

import android.view.View;

import butterknife.ButterKnife;

import ru.ralvodex.almatv.R;

public class CityField$$ViewBinder<T extends CityField> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.city_field, "field 'field'");
    target.field = finder.castView(view, R.id.city_field, "field 'field'");
    view = finder.findRequiredView(source, R.id.city_loading, "field 'loading'");
    target.loading = finder.castView(view, R.id.city_loading, "field 'loading'");
  }

  /**
   * Clearing both references leaves the CityField holding no views after unbinding.
   */
  @Override public void unbind(T target) {
    target.field = null;
    target.loading = null;
  }
}
