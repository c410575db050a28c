/*
 * Finds the icon, title and description views of an EmptyView by id in the given source and
 * assigns them to its fields, failing with the field name when any of them is missing. unbind sets
 * all three back to null.
 */
package ru.ralvodex.almatv.ui.widget;

import android.view.View;

import butterknife.ButterKnife;

import ru.ralvodex.almatv.R;

public class EmptyView$$ViewBinder<T extends EmptyView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.empty_icon, "field 'iconView'");
    target.iconView = finder.castView(view, R.id.empty_icon, "field 'iconView'");
    view = finder.findRequiredView(source, R.id.empty_title, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.empty_title, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.empty_descr, "field 'descrView'");
    target.descrView = finder.castView(view, R.id.empty_descr, "field 'descrView'");
  }

  @Override public void unbind(T target) {
    target.iconView = null;
    target.titleView = null;
    target.descrView = null;
  }
}
