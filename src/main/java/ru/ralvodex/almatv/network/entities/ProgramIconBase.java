/*
 * Program base that adds an optional list of icon URLs and a mutable Palette slot. getIconUrl
 * builds a sized image address from the first icon, and getPalette and setPalette let callers
 * store a palette on the object.
 */
package ru.ralvodex.almatv.network.entities;

import android.support.annotation.Nullable;
import android.support.v7.graphics.Palette;

import java.util.List;

import ru.ralvodex.almatv.util.CollectionUtils;

public abstract class ProgramIconBase extends ProgramShortBase {

  @Nullable public abstract List<String> arIcons();

  /**
   * A mutable field on an otherwise value-style object; it stays null until setPalette is called.
   */
  private Palette palette;

  // param heightPx - height for picture
  // return url with parameters: width & height
  public String getIconUrl(int heightPx) {
    String url = null;
    List<String> arIcons = arIcons();
    if (CollectionUtils.isNotEmpty(arIcons)) {
      url = arIcons.get(0);
      if (heightPx > 0) {
        int width = (int) (heightPx / 3f * 4f);
        url += "?size=" + width + "x" + heightPx;
      }
    }
    return url;
  }

  public Palette getPalette() {
    return palette;
  }

  public void setPalette(Palette palette) {
    this.palette = palette;
  }
}
