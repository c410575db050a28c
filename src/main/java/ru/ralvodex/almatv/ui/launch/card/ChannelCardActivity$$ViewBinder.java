/*
 * Puts the channel card screen's views into the activity's fields and takes them out again: bind
 * finds each required view by id in the source, casting it for typed fields, and unbind sets the
 * same four fields back to null so the activity no longer holds those views.
 */
package ru.ralvodex.almatv.ui.launch.card;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import ru.ralvodex.almatv.R;

public class ChannelCardActivity$$ViewBinder<T extends ChannelCardActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the layout has no view with
    // that id.
    view = finder.findRequiredView(source, R.id.app_bar_layout, "field 'appBarLayout'");
    target.appBarLayout = view;
    view = finder.findRequiredView(source, R.id.card_channel_title, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.card_channel_title, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.channel_icon, "field 'iconView'");
    target.iconView = finder.castView(view, R.id.channel_icon, "field 'iconView'");
    view = finder.findRequiredView(source, R.id.card_channel_recycler, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.card_channel_recycler, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    target.appBarLayout = null;
    target.titleView = null;
    target.iconView = null;
    target.recyclerView = null;
  }
}
