/*
 * Binds the four views of a schedule row into a ChannelCardItemView by resource id, failing on any
 * id missing from source, and unbind sets those four fields back to null. The timeline field is
 * cast to ProgramTimelineView, so the layout must supply that view type at that id.
 */
package ru.ralvodex.almatv.ui.launch.card;

import android.view.View;

import butterknife.ButterKnife;

import ru.ralvodex.almatv.R;

public class ChannelCardItemView$$ViewBinder<T extends ru.ralvodex.almatv.ui.launch.card.ChannelCardItemView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.card_channel_item_time, "field 'timeView'");
    target.timeView = finder.castView(view, R.id.card_channel_item_time, "field 'timeView'");
    view = finder.findRequiredView(source, R.id.card_channel_item_title, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.card_channel_item_title, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.card_channel_item_time_passed, "field 'timePassedView'");
    target.timePassedView = finder.castView(view, R.id.card_channel_item_time_passed, "field 'timePassedView'");
    view = finder.findRequiredView(source, R.id.card_program_item_timeline, "field 'timelineView'");
    target.timelineView = finder.castView(view, R.id.card_program_item_timeline, "field 'timelineView'");
  }

  @Override public void unbind(T target) {
    target.timeView = null;
    target.titleView = null;
    target.timePassedView = null;
    target.timelineView = null;
  }
}
