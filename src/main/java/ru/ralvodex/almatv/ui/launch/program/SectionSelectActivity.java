/*
 * A full-screen picker that lets the user choose a channel section from a two-column grid. The
 * background is a blurred image passed as bytes in the intent, darkened by a shadow layer, or the
 * primary colour when no image is passed. Sections come from a database observable, and each
 * emission rebuilds the grid. The section saved in Preferences starts selected. Tapping a tile
 * returns its id under `EXTRA_SELECTED_SECTION_ID` with RESULT_OK and finishes the activity.
 */
package ru.ralvodex.almatv.ui.launch.program;

import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayout;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;

import java.util.List;

import ru.ralvodex.almatv.R;
import ru.ralvodex.almatv.db.DbQueries;
import ru.ralvodex.almatv.network.entities.SectionInfo;
import ru.ralvodex.almatv.preference.Preferences;
import ru.ralvodex.almatv.ui.base.BaseActivity;
import ru.ralvodex.almatv.ui.util.BlurBuilder;

public class SectionSelectActivity extends BaseActivity {

  public static final String EXTRA_SELECTED_SECTION_ID = "section_id";

  @Bind(R.id.sections_grid)
  GridLayout gridLayout;

  @Override
  protected ConfigSpec getConfigSpec() {
    // No drawer and no network; a close icon, a transparent toolbar and an empty title let the
    // background show through.
    return ConfigSpec.builder()
        .useBackNavigation(true)
        .useNavigationDrawer(false)
        .useCustomUpIndicatorDrawable(R.drawable.ico_close)
        .contentLayoutResId(R.layout.activity_content_section_select)
        .useCustomToolbarColor(R.color.transparent)
        .title(R.string.empty)
        .usesNetwork(false)
        .build();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The shadow layer is drawn over the decoded blur image.
    if (getIntent().hasExtra("blur")) {
      Drawable shadow = getResources().getDrawable(R.drawable.blur_shadow);
      Drawable blur = new BitmapDrawable(BlurBuilder.readBlurData(getIntent().getByteArrayExtra("blur")));
      LayerDrawable background = new LayerDrawable(new Drawable[]{blur, shadow});
      getWindow().setBackgroundDrawable(background);
    } else {
      getRootView().setBackgroundColor(getResources().getColor(R.color.primary));
    }

    // Each emission rebuilds the grid; `initSections` clears it first, so tiles are not added
    // twice.
    bind(DbQueries.getSectionListObservable(getApplicationComponent().storIOSQLite()))
        .subscribe(sections -> initSections(sections));
  }


  @Override
  protected void onResume() {
    super.onResume();
    // The activity slides up as it appears.
    overridePendingTransition(R.anim.slide_in_up, R.anim.still);
  }

  @Override
  protected void onPause() {
    super.onPause();
    // The activity slides down as it leaves.
    overridePendingTransition(R.anim.still, R.anim.slide_out_down);
  }

  private void initSections(List<SectionInfo> sectionInfos) {
    gridLayout.removeAllViews();
    int selectedSectionId = Preferences.getSectionId(this);
    for (int i = 0; i < sectionInfos.size(); i++) {
      LinearLayout container = new LinearLayout(this);
      // Even items sit in the left column pushed right and odd items in the right column pushed
      // left, so each pair meets at the centre.
      container.setGravity(i % 2 == 0 ? Gravity.RIGHT : Gravity.LEFT);
      SectionInfo sectionInfo = sectionInfos.get(i);
      SectionItemView sectionItemView = createSectionView(sectionInfo, selectedSectionId == sectionInfo.id());
      // Each tile is twice the icon size wide, which leaves room for the text under the icon.
      LinearLayout.LayoutParams sectionItemParams = new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen
          .section_item_icon_size) * 2, ViewGroup.LayoutParams.WRAP_CONTENT);
      sectionItemParams.setMargins(0, getResources().getDimensionPixelSize(R.dimen.section_item_grid_margin_top), 0, getResources()
          .getDimensionPixelSize(R.dimen.section_item_grid_margin_bottom));
      container.addView(sectionItemView, sectionItemParams);
      // each cell takes half of the screen width
      Display display = getWindowManager().getDefaultDisplay();
      Point size = new Point();
      display.getSize(size);
      int width = size.x;
      ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width / 2, ViewGroup.LayoutParams.WRAP_CONTENT);
      GridLayout.LayoutParams gridParams = new GridLayout.LayoutParams(params);
      // The item index gives the grid position, e.g. i = 3 goes to row 1, column 1.
      gridParams.rowSpec = GridLayout.spec(i / 2);
      gridParams.columnSpec = GridLayout.spec(i % 2);
      gridLayout.addView(container, gridParams);
    }
  }

  private SectionItemView createSectionView(SectionInfo info, boolean selected) {
    // Inflated without a parent; layout params are supplied when the tile is added to its
    // container.
    SectionItemView sectionItemView = (SectionItemView) LayoutInflater.from(this).inflate(R.layout.section_item, null);
    sectionItemView.update(info);
    sectionItemView.arrowVisible(false);
    sectionItemView.setSelected(selected);
    // The id is read back from the tapped view, so a tile that was never updated would return -1.
    sectionItemView.setOnClickListener(v -> updateResult(((SectionItemView) v).getSectionId()));
    return sectionItemView;
  }

  private void updateResult(int sectionId) {
    Intent data = new Intent();
    data.putExtra(EXTRA_SELECTED_SECTION_ID, sectionId);
    setResult(RESULT_OK, data);
    finish();
  }
}
