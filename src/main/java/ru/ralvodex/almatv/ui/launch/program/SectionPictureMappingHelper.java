/*
 * Maps numeric section ids to icon selectors and background resources through a fixed table built
 * once when the class loads. Each table entry holds an unselected icon, a selected icon and a
 * background. `getSectionDrawable` builds a new selector on every call, and unknown ids give null
 * or a transparent background.
 */
package ru.ralvodex.almatv.ui.launch.program;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.SparseArray;
import android.util.StateSet;

import ru.ralvodex.almatv.R;

/**
 * Helper for mapping section ids to icon selectors and background drawables
 */
public class SectionPictureMappingHelper {
  /**
   * Keys are section ids
   */
  private static final SparseArray<SectionPicture> sectionPictures;

  static {
    // The capacity of 10 equals the number of entries below.
    sectionPictures = new SparseArray<>(10);
    // Arguments are the unselected icon, the selected icon and the background; ids 5 and 50 share
    // a background.
    sectionPictures.put(5, new SectionPicture(R.drawable.ico_kazah_white, R.drawable.ico_kazah, R.drawable.bg_kazakhstan));
    sectionPictures.put(6, new SectionPicture(R.drawable.ico_national_white, R.drawable.ico_national, R.drawable.bg_national));
    sectionPictures.put(7, new SectionPicture(R.drawable.ico_big_news_white, R.drawable.ico_big_news, R.drawable.bg_news));
    sectionPictures.put(9, new SectionPicture(R.drawable.ico_music_white, R.drawable.ico_music, R.drawable.bg_music));
    sectionPictures.put(11, new SectionPicture(R.drawable.ico_movie_white, R.drawable.ico_movie, R.drawable.bg_movies));
    sectionPictures.put(14, new SectionPicture(R.drawable.ico_sports_white, R.drawable.ico_sports, R.drawable.bg_sports));
    sectionPictures.put(15, new SectionPicture(R.drawable.ico_kids_white, R.drawable.ico_kids, R.drawable.bg_kids));
    sectionPictures.put(50, new SectionPicture(R.drawable.ico_hd_white, R.drawable.ico_hd, R.drawable.bg_kazakhstan));
    sectionPictures.put(51, new SectionPicture(R.drawable.ico_russian_white, R.drawable.ico_russian, R.drawable.bg_russian));
    sectionPictures.put(52, new SectionPicture(R.drawable.ico_hobby_white, R.drawable.ico_hobby, R.drawable.bg_hobbie));
  }

  public static Drawable getSectionDrawable(Context context, final int sectionId) {
    SectionPicture sectionPicture = sectionPictures.get(sectionId);
    if (sectionPicture == null) {
      return null;
    } else {
      // A StateListDrawable uses the first state that matches, and the wildcard matches every
      // state, so the selected icon must be added first.
      StateListDrawable selector = new StateListDrawable();
      selector.addState(new int[]{android.R.attr.state_selected}, context.getResources().getDrawable(sectionPicture.iconSelectedResId));
      selector.addState(StateSet.WILD_CARD, context.getResources().getDrawable(sectionPicture.iconResId));
      return selector;
    }
  }

  public static int getSectionBgResId(final int sectionId) {
    SectionPicture sectionPicture = sectionPictures.get(sectionId);
    // Unknown ids fall back to a transparent drawable, so callers always get a usable resource id.
    return sectionPicture != null ? sectionPicture.bgResId : R.drawable.transparent;
  }


  private static class SectionPicture {
    final int iconResId;
    final int iconSelectedResId;
    final int bgResId;

    private SectionPicture(int iconResId, int iconSelectedResId, int bgResId) {
      this.iconResId = iconResId;
      this.iconSelectedResId = iconSelectedResId;
      this.bgResId = bgResId;
    }
  }
}
