/*
 * Looks up the office_map_recycler view in the source and stores it in the target's listView field
 * on bind, then clears that field again on unbind.
 */
package ru.ralvodex.almatv.ui.launch.office;

import android.view.View;

import butterknife.ButterKnife;

import ru.ralvodex.almatv.R;

public class OfficesListView$$ViewBinder<T extends OfficesListView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.office_map_recycler, "field 'listView'");
    target.listView = finder.castView(view, R.id.office_map_recycler, "field 'listView'");
  }

  @Override public void unbind(T target) {
    target.listView = null;
  }
}
