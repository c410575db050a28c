/*
 * Lets the user choose sound and genre filters, shows the current choice, and saves it on apply.
 * onCreate copies the stored filters from the application component into two working lists. Clicks
 * on either container load the options (sounds from the database, genres for the section in
 * Preferences) and open a FilterDialog. Each dialog result replaces one list, refreshes its text
 * and re-evaluates the apply button, which is enabled only while a list differs from the stored
 * filter. Apply saves both lists and returns a result flag set only when the sound filter changed;
 * an empty list means everything is selected.
 */
package ru.ralvodex.almatv.ui.launch.program;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.List;

import ru.ralvodex.almatv.Filter;
import ru.ralvodex.almatv.R;
import ru.ralvodex.almatv.db.DbQueries;
import ru.ralvodex.almatv.network.entities.GanreInfo;
import ru.ralvodex.almatv.network.entities.SoundInfo;
import ru.ralvodex.almatv.preference.Preferences;
import ru.ralvodex.almatv.ui.base.BaseActivity;
import ru.ralvodex.almatv.ui.dialog.FilterDialog;
import ru.ralvodex.almatv.ui.util.BlurBuilder;
import ru.ralvodex.almatv.util.CollectionUtils;

import rx.Observable;

public class FilterActivity extends BaseActivity {

    /**
     * The result extra is true only when the sound selection differs from the stored sound filter,
     * so a genre-only change leaves it false.
     */
    public static final String EXTRA_UPDATE_CHANNELS = "channels";

    @Bind(R.id.filter_ganre_container) View ganreContainer;
    @Bind(R.id.filter_ganre_text) TextView ganreTextView;
    @Bind(R.id.filter_sound_container) View soundContainer;
    @Bind(R.id.filter_sound_text) TextView soundTextView;
    @Bind(R.id.filter_action) View actionView;

    /**
     * These are working copies, and the stored filter changes only in onApplyButtonClicked.
     */
    private List<Filter.FilterItem> selectedSounds = new ArrayList<>();
    private List<Filter.FilterItem> selectedGanres = new ArrayList<>();

    @Override
    protected ConfigSpec getConfigSpec() {
        return ConfigSpec.builder()
                .useBackNavigation(true)
                .useNavigationDrawer(false)
                .useCustomUpIndicatorDrawable(R.drawable.ico_close)
                .contentLayoutResId(R.layout.activity_content_filter)
                .useCustomToolbarColor(R.color.transparent)
                .title(R.string.filter_title)
                .usesNetwork(false)
                .build();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The "blur" extra holds image bytes that BlurBuilder reads; the blurred image is layered
        // under the shadow drawable as the window background, and without the extra the root view
        // gets the plain primary color.
        if (getIntent().hasExtra("blur")) {
            Drawable shadow = getResources().getDrawable(R.drawable.blur_shadow);
            Drawable blurDrawable = new BitmapDrawable(BlurBuilder.readBlurData(
                    getIntent().getByteArrayExtra("blur")));
            LayerDrawable bg = new LayerDrawable(new Drawable[] {blurDrawable, shadow});
            getWindow().setBackgroundDrawable(bg);
        } else {
            getRootView().setBackgroundColor(getResources().getColor(R.color.primary));
        }

        // Nothing differs from the stored filter yet, and only updateActionButton enables this
        // view again.
        actionView.setEnabled(false);

        // getFilter runs at once while the Observable is built, and the subscriber copies its
        // items into the working list instead of keeping the returned list.
        bind(Observable.just(getApplicationComponent().filter().getFilter(Filter.TYPE_SOUND))).subscribe(sounds -> {
            selectedSounds.clear();
            selectedSounds.addAll(sounds);
            updateSoundsText();
        });

        bind(Observable.just(getApplicationComponent().filter().getFilter(Filter.TYPE_GANRE))).subscribe(ganres -> {
            selectedGanres.clear();
            selectedGanres.addAll(ganres);
            updateGanresText();
        });

        // Each click on the sound container starts a new database query, and flatMap passes each
        // resulting list on to the dialog.
        Observable<List<SoundInfo>> soundObservable = RxView.clicks(soundContainer)
                .flatMap(aVoid -> DbQueries.getSoundListObservable(getApplicationComponent().storIOSQLite()));
        bindMT(soundObservable).subscribe(this::showSoundListDialog);

        // Unlike sounds, genres are computed directly inside map for the section id read from
        // Preferences.
        Observable<List<GanreInfo>> ganreObservable = RxView.clicks(ganreContainer)
                .map(aVoid -> getApplicationComponent().filter().getGanresAll(Preferences.getSectionId(this)));
        bindMT(ganreObservable).subscribe(this::showGanreListDialog);
    }

    @Override
    protected void onResume() {
        super.onResume();
        overridePendingTransition(R.anim.slide_in_up, R.anim.still);
    }

    @Override
    protected void onPause() {
        super.onPause();
        overridePendingTransition(R.anim.still, R.anim.slide_out_down);
    }

    @OnClick(R.id.filter_action)
    void onApplyButtonClicked() {
        Intent data = new Intent();
        // This must run before setFilter overwrites the stored sound filter, or the comparison
        // would be made against the new value.
        data.putExtra(EXTRA_UPDATE_CHANNELS, !getApplicationComponent().filter().filterEquals(Filter.TYPE_SOUND, selectedSounds));
        getApplicationComponent().filter().setFilter(Filter.TYPE_SOUND, selectedSounds);
        getApplicationComponent().filter().setFilter(Filter.TYPE_GANRE, selectedGanres);
        setResult(RESULT_OK, data);
        finish();
    }

    private void updateSoundsText() {
        // An empty list shows the "select all" text instead of an empty string.
        soundTextView.setText(selectedSounds.size() == 0 ? getString(R.string.filter_select_all) : getApplicationComponent().filter().filterToString(selectedSounds));
    }

    private void updateGanresText() {
        ganreTextView.setText(selectedGanres.size() == 0 ? getString(R.string.filter_select_all) : getApplicationComponent().filter().filterToString(selectedGanres));
    }

    final void showSoundListDialog(List<SoundInfo> soundList) {
        // A null or empty option list shows the error snackbar, and no dialog opens.
        if (!checkFilter(soundList)) return;
        List<FilterDialog.Item> items = new ArrayList<>(soundList.size());
        for (Filter.FilterItem sound : soundList) {
            // an empty selection means everything is selected
            boolean selected = selectedSounds.size() == 0;
            for (Filter.FilterItem selectedSound : selectedSounds) {
                if (selectedSound.id() == sound.id()) {
                    selected = true;
                    break;
                }
            }
            items.add(new FilterDialog.Item(sound.id(), sound.name(), selected));
        }

        FilterDialog dialog = new FilterDialog(this, R.string.filter_sound_title,
                R.string.filter_sound_title_all, items);
        dialog.setOnSelectListener((dialogItems, all) -> {
            selectedSounds.clear();
            // When the dialog reports "all", the list stays empty to mean everything rather than
            // naming every item; otherwise it is rebuilt from the checked items.
            if (!all) {
                for (FilterDialog.Item item : dialogItems) {
                    if (item.selected) selectedSounds.add(SoundInfo.create(item.id, item.title));
                }
            }
            updateSoundsText();
            updateActionButton();
        });
        dialog.show();
    }

    /**
     * Follows the same steps as showSoundListDialog, but for the genre list and selectedGanres.
     */
    final void showGanreListDialog(List<GanreInfo> ganreList) {
        if (!checkFilter(ganreList)) return;
        List<FilterDialog.Item> items = new ArrayList<>(ganreList.size());
        for (Filter.FilterItem ganre : ganreList) {
            boolean selected = selectedGanres.size() == 0;
            for (Filter.FilterItem selectedGanre : selectedGanres) {
                if (selectedGanre.id() == ganre.id()) {
                    selected = true;
                    break;
                }
            }
            items.add(new FilterDialog.Item(ganre.id(), ganre.name(), selected));
        }

        FilterDialog dialog = new FilterDialog(this, R.string.filter_ganre_title,
                R.string.filter_ganre_title_all, items);
        dialog.setOnSelectListener((dialogItems, all) -> {
            selectedGanres.clear();
            if (!all) {
                for (FilterDialog.Item item : dialogItems) {
                    if (item.selected) selectedGanres.add(GanreInfo.create(item.id, item.title));
                }
            }
            updateGanresText();
            updateActionButton();
        });
        dialog.show();
    }

    /**
     * Returns false for a null or empty list after showing a red snackbar, and returns true
     * otherwise.
     */
    private boolean checkFilter(List filter) {
        boolean valid = false;
        if (CollectionUtils.isEmptyOrNull(filter)) {
            Snackbar snackbar = Snackbar.make(getRootView(), R.string.filter_error, Snackbar.LENGTH_LONG);
            snackbar.getView().setBackgroundColor(getResources().getColor(R.color.red));
            ((ViewGroup.MarginLayoutParams) snackbar.getView().getLayoutParams()).width = ViewGroup.LayoutParams.MATCH_PARENT;
            snackbar.show();
        } else {
            valid = true;
        }
        return valid;
    }

    /**
     * If the user restores both lists to their stored state, the apply button becomes disabled
     * again.
     */
    private void updateActionButton() {
        boolean isSoundsChanged = !getApplicationComponent().filter().filterEquals(Filter.TYPE_SOUND, selectedSounds);
        boolean ganresChanged = !getApplicationComponent().filter().filterEquals(Filter.TYPE_GANRE, selectedGanres);
        actionView.setEnabled(isSoundsChanged || ganresChanged);
    }
}
