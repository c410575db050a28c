package ru.ralvodex.almatv.ui.launch.office;

import android.os.Bundle;
import android.view.View;

import butterknife.Bind;

import java.util.List;

import ru.ralvodex.almatv.R;
import ru.ralvodex.almatv.network.entities.Office;
import ru.ralvodex.almatv.preference.Preferences;
import ru.ralvodex.almatv.ui.base.BaseActivity;
import ru.ralvodex.almatv.ui.util.LoadIndicator;
import ru.ralvodex.almatv.ui.util.UiUtils;
import ru.ralvodex.almatv.util.ObservableHelper;

import rx.Observable;

import timber.log.Timber;

/**
 * Offices of the current city, nearest first; a tap shows the office's details over the list.
 */
public class OfficeMapActivity extends BaseActivity implements OfficeListAdapter.OnItemClickListener {

    @Bind(R.id.office_list_view) OfficesListView listView;
    @Bind(R.id.office_detail_view) OfficeDetailView detailView;

    private OfficeListAdapter adapter;

    @Override
    protected ConfigSpec getConfigSpec() {
        return ConfigSpec.builder()
                .useBackNavigation(false)
                .useNavigationDrawer(true)
                .contentLayoutResId(R.layout.activity_content_offices)
                .title(R.string.drawer_item_offices)
                .usesNetwork(true)
                .build();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        adapter = new OfficeListAdapter(this, this);
        listView.setAdapter(adapter);
    }

    @Override
    public void onInternetIsAvailable(boolean isActivityStart) {
        super.onInternetIsAvailable(isActivityStart);
        final LoadIndicator<List<Office>> loadIndicator = UiUtils.getLoadIndicator(this).showError(true).build();
        final Observable<List<Office>> observable = ObservableHelper
                .getOfficesObservable(this, Preferences.getCurrentCityId(this))
                .compose(loadIndicator);
        bind(observable).subscribe(adapter::setData, throwable -> Timber.e(throwable, "Offices error"));
    }

    /**
     * There is no big map on this screen, so the details show their own.
     */
    @Override
    public void onItemClick(Office item) {
        detailView.update(item);
        detailView.expand(true, true);
    }

    @Override
    public void onHeaderClick() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        detailView.onResume();
    }

    @Override
    protected void onPause() {
        detailView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        detailView.onDestroy();
        adapter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        detailView.onLowMemory();
    }

    /**
     * The details collapse themselves on a header touch without telling this screen, so their
     * visibility is read here.
     */
    @Override
    public void onBackPressed() {
        if (detailView.getVisibility() == View.VISIBLE) {
            detailView.collapse(true);
        } else {
            super.onBackPressed();
        }
    }
}
