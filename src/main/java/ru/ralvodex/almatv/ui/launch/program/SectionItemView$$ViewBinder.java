/*
 * ButterKnife binder for `SectionItemView`: `bind` finds the icon and text views by id, casts them
 * into the view's package-private fields, and `unbind` nulls them again.
 */
package ru.ralvodex.almatv.ui.launch.program;

import android.view.View;

import butterknife.ButterKnife;

import ru.ralvodex.almatv.R;

public class SectionItemView$$ViewBinder<T extends ru.ralvodex.almatv.ui.launch.program.SectionItemView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    // `findRequiredView` throws when the id is absent; its message names the field.
    View iconSource = finder.findRequiredView(source, R.id.section_item_icon, "field 'iconView'");
    target.iconView = finder.castView(iconSource, R.id.section_item_icon, "field 'iconView'");
    View textSource = finder.findRequiredView(source, R.id.section_item_text, "field 'textView'");
    target.textView = finder.castView(textSource, R.id.section_item_text, "field 'textView'");
  }

  @Override public void unbind(T target) {
    target.iconView = null;
    target.textView = null;
  }
}
