/*
 * Fills OfficeDetailView's fields from its inflated layout and attaches click handlers to three of
 * those views. The handlers call onHeaderClicked, onCallCenterClicked and onQualityClicked. Each
 * handler is a ButterKnife DebouncingOnClickListener, which drops a click that arrives before the
 * main thread has re-enabled clicks after the previous one. Every view looked up here is required,
 * so a layout that lacks any of these ids fails at bind time. unbind must not run before bind,
 * because the listeners capture the target.
 */
package ru.ralvodex.almatv.ui.launch.office;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import ru.ralvodex.almatv.R;

public class OfficeDetailView$$ViewBinder<T extends ru.ralvodex.almatv.ui.launch.office.OfficeDetailView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target,
      Object source) {
    View view;
    // One lookup serves both the briefView field and its click handler, so the failure description
    // names both.
    view = finder.findRequiredView(source, R.id.office_brief,
        "field 'briefView' and method 'onHeaderClicked'");
    target.briefView = finder.castView(view, R.id.office_brief,
        "field 'briefView'");
    // The listener captures the final target, so a click always reaches the view that was bound.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onHeaderClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.office_detail_time_weekdays, "field 'timeWeekdays'");
    target.timeWeekdays = finder.castView(view, R.id.office_detail_time_weekdays,
        "field 'timeWeekdays'");
    view = finder.findRequiredView(source, R.id.office_detail_time_sat, "field 'timeSat'");
    target.timeSat = finder.castView(view, R.id.office_detail_time_sat,
        "field 'timeSat'");
    view = finder.findRequiredView(source, R.id.office_detail_time_sun, "field 'timeSun'");
    target.timeSun = finder.castView(view, R.id.office_detail_time_sun,
        "field 'timeSun'");
    view = finder.findRequiredView(source, R.id.office_detail_call_center_area, "field 'callCenterArea'");
    // The two area views are stored as plain Views without a cast, because the target only toggles
    // their visibility.
    target.callCenterArea = view;
    view = finder.findRequiredView(source, R.id.office_detail_call_center, "field 'callCenter'");
    target.callCenter = finder.castView(view, R.id.office_detail_call_center,
        "field 'callCenter'");
    view = finder.findRequiredView(source, R.id.office_detail_quality_area, "field 'qualityArea'");
    target.qualityArea = view;
    view = finder.findRequiredView(source, R.id.office_detail_quality, "field 'quality'");
    target.quality = finder.castView(view, R.id.office_detail_quality,
        "field 'quality'");
    view = finder.findRequiredView(source, R.id.office_detail_map_view, "field 'mapView'");
    target.mapView = finder.castView(view, R.id.office_detail_map_view,
        "field 'mapView'");
    // The two call buttons have no field. They are looked up only to attach the listeners that
    // dial the stored numbers.
    view = finder.findRequiredView(source, R.id.office_detail_call_center_call,
        "method 'onCallCenterClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onCallCenterClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.office_detail_quality_call,
        "method 'onQualityClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onQualityClicked();
      }
    });
  }

  /**
   * Only the fields are cleared here. The click listeners stay attached to their views and still
   * hold the target.
   */
  @Override public void unbind(T target) {
    target.briefView = null;
    target.timeWeekdays = null;
    target.timeSat = null;
    target.timeSun = null;
    target.callCenterArea = null;
    target.callCenter = null;
    target.qualityArea = null;
    target.quality = null;
    target.mapView = null;
  }
}
