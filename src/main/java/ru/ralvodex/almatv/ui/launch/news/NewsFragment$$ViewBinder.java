/*
 * Binds NewsFragment's root container and recycler from the views found through source; both are
 * required. unbind nulls them so the fragment drops its view references.
 */
package ru.ralvodex.almatv.ui.launch.news;

import android.view.View;

import ru.ralvodex.almatv.R;

public class NewsFragment$$ViewBinder<T extends ru.ralvodex.almatv.ui.launch.news.NewsFragment> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.fragment_root, "field 'rootView'");
        // castView returns the field's declared type: ViewGroup here and RecyclerView below.
        target.rootView = finder.castView(view, R.id.fragment_root, "field 'rootView'");
        view = finder.findRequiredView(source, R.id.fragment_recycler, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.fragment_recycler, "field 'recyclerView'");
    }

    @Override public void unbind(T target) {
        target.rootView = null;
        target.recyclerView = null;
    }
}
