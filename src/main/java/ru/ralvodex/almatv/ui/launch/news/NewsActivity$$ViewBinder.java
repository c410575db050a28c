/*
 * Fills the news screen's tab strip and pager fields with the views found by id in bind, and sets
 * both back to null in unbind.
 */
package ru.ralvodex.almatv.ui.launch.news;

import android.view.View;

import butterknife.ButterKnife;

import ru.ralvodex.almatv.R;

public class NewsActivity$$ViewBinder<T extends NewsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the layout lacks this id, and the quoted field description goes
    // into the error.
    view = finder.findRequiredView(source, R.id.news_tabs, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.news_tabs, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.news_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.news_pager, "field 'viewPager'");
  }

  @Override public void unbind(T target) {
    target.tabLayout = null;
    target.viewPager = null;
  }
}
