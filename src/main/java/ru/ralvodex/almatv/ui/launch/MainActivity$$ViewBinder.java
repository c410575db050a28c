package ru.ralvodex.almatv.ui.launch;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import ru.ralvodex.almatv.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.main_vertical_scroll, "field 'verticalScrollView'");
    target.verticalScrollView = finder.castView(view, R.id.main_vertical_scroll, "field 'verticalScrollView'");
    view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollview, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.recycler, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.main_section_header, "field 'sectionHeader'");
    target.sectionHeader = view;
    view = finder.findRequiredView(source, R.id.main_section, "field 'sectionView' and method 'onSectionClicked'");
    target.sectionView = finder.castView(view, R.id.main_section, "field 'sectionView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSectionClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    target.verticalScrollView = null;
    target.scrollView = null;
    target.recyclerView = null;
    target.sectionHeader = null;
    target.sectionView = null;
  }
}
