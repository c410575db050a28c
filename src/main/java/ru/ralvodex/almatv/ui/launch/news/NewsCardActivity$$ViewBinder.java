/*
 * Fills the seven view fields of NewsCardActivity from the views found through source. unbind sets
 * each field back to null so the activity stops holding the views. Every lookup is required, so
 * the layout must contain all seven ids.
 */
package ru.ralvodex.almatv.ui.launch.news;

import android.view.View;

import ru.ralvodex.almatv.R;

public class NewsCardActivity$$ViewBinder<T extends ru.ralvodex.almatv.ui.launch.news.NewsCardActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // appBarLayout is declared as a plain View, so it is assigned directly without castView.
        view = finder.findRequiredView(source, R.id.app_bar_layout, "field 'appBarLayout'");
        target.appBarLayout = view;
        view = finder.findRequiredView(source, R.id.card_news_title, "field 'titleView'");
        // castView converts the found view to the field's declared type: TextView here, and
        // ImageView or CollapsingToolbarLayout below. The quoted text names the field in the error
        // reported when the view is missing or has the wrong type.
        target.titleView = finder.castView(view, R.id.card_news_title, "field 'titleView'");
        view = finder.findRequiredView(source, R.id.card_news_date, "field 'dateView'");
        target.dateView = finder.castView(view, R.id.card_news_date, "field 'dateView'");
        view = finder.findRequiredView(source, R.id.card_news_text, "field 'textView'");
        target.textView = finder.castView(view, R.id.card_news_text, "field 'textView'");
        view = finder.findRequiredView(source, R.id.card_news_url, "field 'urlView'");
        target.urlView = finder.castView(view, R.id.card_news_url, "field 'urlView'");
        view = finder.findRequiredView(source, R.id.card_news_icon, "field 'iconView'");
        target.iconView = finder.castView(view, R.id.card_news_icon, "field 'iconView'");
        view = finder.findRequiredView(source, R.id.collapsing_layout, "field 'collapsingToolbarLayout'");
        target.collapsingToolbarLayout = finder.castView(view, R.id.collapsing_layout, "field 'collapsingToolbarLayout'");
    }

    @Override public void unbind(T target) {
        target.appBarLayout = null;
        target.titleView = null;
        target.dateView = null;
        target.textView = null;
        target.urlView = null;
        target.iconView = null;
        target.collapsingToolbarLayout = null;
    }
}
