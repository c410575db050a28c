/*
 * Wires the channel card header's views and click handlers into a ChannelCardHeaderView by
 * resource id, and clears them again. bind looks up each required view in source through the
 * ButterKnife finder, casts it to the field's type and stores it on target. The three day tabs and
 * the description toggle also get click listeners that call back into target. unbind sets all
 * twenty view fields back to null. bind must run before target touches any of these fields, which
 * is why the header view calls ButterKnife.bind right after inflating its layout.
 */
package ru.ralvodex.almatv.ui.launch.card;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import ru.ralvodex.almatv.R;

public class ChannelCardHeaderView$$ViewBinder<T extends ru.ralvodex.almatv.ui.launch.card.ChannelCardHeaderView> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView fails with an error that names the field from its description string
   * when the id is absent from source. A layout missing any of these ids therefore stops binding
   * at that point rather than leaving a null field behind.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.card_channel_header_descr, "field 'mainDescView'");
    // castView converts the found View to the declared field type; the id and description are
    // passed again so that a type mismatch is reported against the same field.
    target.mainDescView = finder.castView(view, R.id.card_channel_header_descr, "field 'mainDescView'");
    view = finder.findRequiredView(source, R.id.card_channel_descr, "field 'descrView'");
    target.descrView = finder.castView(view, R.id.card_channel_descr, "field 'descrView'");
    view = finder.findRequiredView(source, R.id.card_channel_country, "field 'mainCountryView'");
    target.mainCountryView = finder.castView(view, R.id.card_channel_country, "field 'mainCountryView'");
    view = finder.findRequiredView(source, R.id.card_channel_country_text, "field 'countryView'");
    target.countryView = finder.castView(view, R.id.card_channel_country_text, "field 'countryView'");
    view = finder.findRequiredView(source, R.id.card_channel_country_icon, "field 'countryIconView'");
    target.countryIconView = finder.castView(view, R.id.card_channel_country_icon, "field 'countryIconView'");
    view = finder.findRequiredView(source, R.id.card_channel_category, "field 'mainCategoryView'");
    target.mainCategoryView = finder.castView(view, R.id.card_channel_category, "field 'mainCategoryView'");
    view = finder.findRequiredView(source, R.id.card_channel_category_text, "field 'categoryView'");
    target.categoryView = finder.castView(view, R.id.card_channel_category_text, "field 'categoryView'");
    view = finder.findRequiredView(source, R.id.card_channel_sounds, "field 'mainSoundsView'");
    target.mainSoundsView = finder.castView(view, R.id.card_channel_sounds, "field 'mainSoundsView'");
    view = finder.findRequiredView(source, R.id.card_channel_sounds_text, "field 'soundsView'");
    target.soundsView = finder.castView(view, R.id.card_channel_sounds_text, "field 'soundsView'");
    view = finder.findRequiredView(source, R.id.card_channel_package, "field 'mainPackageView'");
    target.mainPackageView = finder.castView(view, R.id.card_channel_package, "field 'mainPackageView'");
    view = finder.findRequiredView(source, R.id.card_channel_package_text, "field 'packageView'");
    target.packageView = finder.castView(view, R.id.card_channel_package_text, "field 'packageView'");
    // descrDivider is declared as a plain View, so it is stored without a cast; the same holds for
    // the three tab containers below.
    view = finder.findRequiredView(source, R.id.card_channel_descr_divider, "field 'descrDivider'");
    target.descrDivider = view;
    view = finder.findRequiredView(source, R.id.card_channel_descr_more, "field 'descrMore' and method 'onDescrMoreClicked'");
    target.descrMore = finder.castView(view, R.id.card_channel_descr_more, "field 'descrMore'");
    // Clicks on the more/less icon go through a DebouncingOnClickListener, which drops rapid
    // repeat clicks, and then toggle the description via onDescrMoreClicked.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onDescrMoreClicked();
        }
      });
    // The same handler is attached to the yesterday and tomorrow tabs below.
    view = finder.findRequiredView(source, R.id.card_channel_tab_today, "field 'tabToday' and method 'onSelectDayClicked'");
    target.tabToday = view;
    // All three tabs share onSelectDayClicked and pass the clicked view p0 along, so the target
    // tells today, yesterday and tomorrow apart by comparing view ids.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onSelectDayClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.card_channel_tab_today_text, "field 'tabTodayText'");
    target.tabTodayText = finder.castView(view, R.id.card_channel_tab_today_text, "field 'tabTodayText'");
    view = finder.findRequiredView(source, R.id.card_channel_tab_yesterday, "field 'tabYesterday' and method 'onSelectDayClicked'");
    target.tabYesterday = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onSelectDayClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.card_channel_tab_yesterday_text, "field 'tabYesterdayText'");
    target.tabYesterdayText = finder.castView(view, R.id.card_channel_tab_yesterday_text, "field 'tabYesterdayText'");
    view = finder.findRequiredView(source, R.id.card_channel_tab_tomorrow, "field 'tabTomorrow' and method 'onSelectDayClicked'");
    target.tabTomorrow = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onSelectDayClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.card_channel_tab_tomorrow_text, "field 'tabTomorrowText'");
    target.tabTomorrowText = finder.castView(view, R.id.card_channel_tab_tomorrow_text, "field 'tabTomorrowText'");
    // emptyView is cast to the custom EmptyView type, so the layout must supply that class at this
    // id.
    view = finder.findRequiredView(source, R.id.card_channel_empty, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.card_channel_empty, "field 'emptyView'");
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay on the views and keep their
   * captured reference to target.
   */
  @Override public void unbind(T target) {
    target.mainDescView = null;
    target.descrView = null;
    target.mainCountryView = null;
    target.countryView = null;
    target.countryIconView = null;
    target.mainCategoryView = null;
    target.categoryView = null;
    target.mainSoundsView = null;
    target.soundsView = null;
    target.mainPackageView = null;
    target.packageView = null;
    target.descrDivider = null;
    target.descrMore = null;
    target.tabToday = null;
    target.tabTodayText = null;
    target.tabYesterday = null;
    target.tabYesterdayText = null;
    target.tabTomorrow = null;
    target.tabTomorrowText = null;
    target.emptyView = null;
  }
}
