/*
 * Finds the view with id splash_logo in the source, casts it and assigns it to the activity's logo
 * field, and unbind sets that field back to null.
 */
package ru.ralvodex.almatv.ui.launch;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import ru.ralvodex.almatv.R;

public class SplashActivity$$ViewBinder<T extends ru.ralvodex.almatv.ui.launch.SplashActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.splash_logo, "field 'logo'");
    target.logo = finder.castView(view, R.id.splash_logo, "field 'logo'");
  }

  @Override public void unbind(T target) {
    target.logo = null;
  }
}
