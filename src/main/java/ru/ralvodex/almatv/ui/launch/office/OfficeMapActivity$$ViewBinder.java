/*
 * Fills the office screen's map, list and detail panel fields with the views found by id in bind,
 * and sets all three back to null in unbind. castView fits each found view to the type of its
 * field.
 */
package ru.ralvodex.almatv.ui.launch.office;

import android.view.View;

import butterknife.ButterKnife;

import ru.ralvodex.almatv.R;

public class OfficeMapActivity$$ViewBinder<T extends OfficeMapActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A layout without this id fails here, and the quoted field description names the field in the
    // error.
    view = finder.findRequiredView(source, R.id.office_map, "field 'mapView'");
    target.mapView = finder.castView(view, R.id.office_map, "field 'mapView'");
    view = finder.findRequiredView(source, R.id.office_list_view, "field 'listView'");
    target.listView = finder.castView(view, R.id.office_list_view, "field 'listView'");
    view = finder.findRequiredView(source, R.id.office_detail_view, "field 'detailView'");
    target.detailView = finder.castView(view, R.id.office_detail_view, "field 'detailView'");
  }

  @Override public void unbind(T target) {
    target.mapView = null;
    target.listView = null;
    target.detailView = null;
  }
}
