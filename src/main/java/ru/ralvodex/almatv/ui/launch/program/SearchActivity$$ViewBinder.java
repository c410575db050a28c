/*
 * Looks up the search list and the empty-state view in the source by id and assigns them to the
 * activity's fields, failing if either view is absent. Unbind sets both fields back to null so the
 * activity stops referring to those views.
 */
package ru.ralvodex.almatv.ui.launch.program;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import ru.ralvodex.almatv.R;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.search_recycler, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.search_recycler, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.search_empty, "field 'emptyView'");
    target.emptyView = view;
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.emptyView = null;
  }
}
