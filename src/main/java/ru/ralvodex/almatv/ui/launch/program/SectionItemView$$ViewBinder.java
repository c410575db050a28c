package ru.ralvodex.almatv.ui.launch.program;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import ru.ralvodex.almatv.R;
import ru.ralvodex.almatv.ui.widget.TintableImageView;

public class SectionItemView$$ViewBinder<T extends ru.ralvodex.almatv.ui.launch.program.SectionItemView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View iconSource = (View) finder.findRequiredView(source, R.id.section_item_icon, "field 'iconView'");
    target.iconView = (TintableImageView) finder.castView(iconSource, R.id.section_item_icon, "field 'iconView'");
    View textSource = (View) finder.findRequiredView(source, R.id.section_item_text, "field 'textView'");
    target.textView = (TextView) finder.castView(textSource, R.id.section_item_text, "field 'textView'");
  }

  /**
   * Drops the view references so the target no longer holds them.
   */
  @Override public void unbind(T target) {
    target.iconView = null;
    target.textView = null;
  }
}
