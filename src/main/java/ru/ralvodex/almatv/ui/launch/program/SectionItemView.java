/*
 * A vertical, horizontally centred tile that shows one section's name and SVG icon. ButterKnife
 * binds its child views in `onFinishInflate`, so it must be inflated from XML before `update` or
 * `arrowVisible` is called. `update` keeps the `SectionInfo` so `getSectionId` can report it
 * later.
 */
package ru.ralvodex.almatv.ui.launch.program;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import ru.ralvodex.almatv.R;
import ru.ralvodex.almatv.network.entities.SectionInfo;
import ru.ralvodex.almatv.ui.widget.TintableImageView;
import ru.ralvodex.almatv.util.glide.GlideUse;

public class SectionItemView extends LinearLayout {
  @Bind(R.id.section_item_icon)
  TintableImageView iconView;
  @Bind(R.id.section_item_text)
  TextView textView;
  private SectionInfo sectionInfo;

  public SectionItemView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setOrientation(VERTICAL);
    setGravity(Gravity.CENTER_HORIZONTAL);
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    ButterKnife.bind(this);
  }

  /**
   * Selection goes only to the icon; super is not called, so the layout's own selected state does
   * not change.
   */
  @Override
  public void setSelected(boolean selected) {
    iconView.setSelected(selected);
  }

  /**
   * When visible, the triangle is drawn to the right of the text and a left margin is added; the
   * other margins are kept. The same flag goes to the icon's `enableColor`.
   */
  public void arrowVisible(boolean visible) {
    textView.setCompoundDrawablesWithIntrinsicBounds(null, null, visible ? getResources().getDrawable(R.drawable.ico_triangle) : null, null);
    MarginLayoutParams lp = (MarginLayoutParams) textView.getLayoutParams();
    lp.setMargins(visible ? getResources().getDimensionPixelSize(R.dimen.section_item_text_margin_left) : 0, lp.topMargin, lp.rightMargin, lp
        .bottomMargin);
    iconView.enableColor(visible);
  }

  public void update(SectionInfo sectionInfo) {
    this.sectionInfo = sectionInfo;
    textView.setText(sectionInfo.name());
    GlideUse.loadSvgToImageWithRingView(getContext(), sectionInfo.pictureSvg(), iconView);
  }

  /**
   * Returns -1 until `update` has been called.
   */
  public int getSectionId() {
    return sectionInfo != null ? sectionInfo.id() : -1;
  }
}
