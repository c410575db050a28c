/*
 * Connects the views of an AboutActivity to its fields and click handlers, and clears those fields
 * again. bind looks up each view by id in the source through the finder, which fails when a view
 * is missing. It casts a view where the field has a narrower type and attaches
 * DebouncingOnClickListener instances that call back into the target. unbind only makes sense
 * after bind, and it resets only the four view fields.
 */
package ru.ralvodex.almatv.ui.launch;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import ru.ralvodex.almatv.R;

public class AboutActivity$$ViewBinder<T extends AboutActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.about_version, "field 'version'");
    target.version = finder.castView(view, R.id.about_version, "field 'version'");
    // One lookup of about_textKode serves two purposes: it is stored as the bottom field and it
    // also triggers kodeClicked.
    view = finder.findRequiredView(source, R.id.about_textKode, "field 'bottom' and method 'kodeClicked'");
    target.bottom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.kodeClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.about_card, "field 'card'");
    target.card = finder.castView(view, R.id.about_card, "field 'card'");
    view = finder.findRequiredView(source, R.id.top_content_frame, "field 'frame'");
    target.frame = view;
    // about_web is looked up only to attach its listener; no field keeps a reference to it.
    view = finder.findRequiredView(source, R.id.about_web, "method 'webClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.webClicked();
      }
    });
    // The robot image and the robot text, bound just below, both call robotClicked, so tapping
    // either one opens the same page.
    view = finder.findRequiredView(source, R.id.about_imgRobot, "method 'robotClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.robotClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.about_textRobot, "method 'robotClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.robotClicked();
      }
    });
    // about_imgKode shares kodeClicked with about_textKode, so the image and the text act as a
    // single control.
    view = finder.findRequiredView(source, R.id.about_imgKode, "method 'kodeClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.kodeClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.about_rate, "method 'rateClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rateClicked();
      }
    });
  }

  /**
   * Only the stored fields are nulled; the click listeners remain attached to the views
   * themselves.
   */
  @Override
  public void unbind(T target) {
    target.version = null;
    target.bottom = null;
    target.card = null;
    target.frame = null;
  }
}
