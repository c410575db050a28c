/*
 * Shows the current city's offices both as a list and as markers on a map, with a detail panel
 * opened from the list. onCreate wires the adapter and the map, but nothing loads until
 * onInternetIsAvailable fetches the offices through a load indicator and gives the one result to
 * both the adapter and showMarkers. The activity forwards its own lifecycle callbacks to the map
 * view and the detail panel. Back first closes the details, then shows the list again, and only
 * then leaves the screen.
 */
package ru.ralvodex.almatv.ui.launch.office;

import android.os.Bundle;
import android.view.View;

import butterknife.Bind;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.List;

import ru.ralvodex.almatv.Constants;
import ru.ralvodex.almatv.R;
import ru.ralvodex.almatv.network.entities.Office;
import ru.ralvodex.almatv.preference.Preferences;
import ru.ralvodex.almatv.ui.base.BaseActivity;
import ru.ralvodex.almatv.ui.util.LoadIndicator;
import ru.ralvodex.almatv.ui.util.UiUtils;
import ru.ralvodex.almatv.util.Actions;
import ru.ralvodex.almatv.util.ObservableHelper;
import ru.ralvodex.almatv.util.Utils;

import rx.Observable;

/**
 * Offices of the current city, nearest first, over a map of all of them; a tap shows the office's
 * details over the list.
 */
public class OfficeMapActivity extends BaseActivity implements OfficeListAdapter.OnItemClickListener {

    @Bind(R.id.office_map) MapView mapView;
    @Bind(R.id.office_list_view) OfficesListView listView;
    @Bind(R.id.office_detail_view) OfficeDetailView detailView;

    private OfficeListAdapter adapter;
    /**
     * Set once in onCreate from mapView, then used by showMarkers for markers and camera moves.
     */
    private GoogleMap map;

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
        mapView.onCreate(savedInstanceState);
        map = mapView.getMap();
    }

    @Override
    public void onInternetIsAvailable(boolean isActivityStart) {
        super.onInternetIsAvailable(isActivityStart);
        // The indicator is applied to the stream with compose below; showError(true) makes it show
        // failures as well as progress.
        final LoadIndicator<List<Office>> loadIndicator = UiUtils.getLoadIndicator(this).showError(true).build();
        final Observable<List<Office>> observable = ObservableHelper
                .getOfficesObservable(this, Preferences.getCurrentCityId(this))
                .compose(loadIndicator);
        // Both the list and the markers get the same office list; a failure is only logged here.
        bind(observable).subscribe(offices -> {
            adapter.setData(offices);
            showMarkers(offices);
        }, Actions.logError("Offices error"));
    }

    /**
     * Offices whose map centre does not parse are skipped. The camera moves to every valid point
     * in turn, so it ends on the last one. Example: with A, B and an unparseable C, markers go on
     * A and B and the camera stays on B, at the default zoom.
     */
    private void showMarkers(List<Office> offices) {
        for (Office office : offices) {
            LatLng point = Utils.parseLatLngString(office.map().center());
            if (point != null) {
                map.addMarker(new MarkerOptions().position(point))
                        .setIcon(BitmapDescriptorFactory.defaultMarker(Office.getMarkerColor(false)));
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(point, Constants.GEO_ZOOM_DEFAULT));
            }
        }
    }

    /**
     * The panel is filled before it expands, so it opens with the tapped office's data.
     */
    @Override
    public void onItemClick(Office item) {
        detailView.update(item);
        detailView.expand(true, true);
    }

    /**
     * "All offices on the map": the list gives way to the map.
     */
    @Override
    public void onHeaderClick() {
        listView.collapse(true);
    }

    /**
     * MapView needs the activity's lifecycle passed on to it: resume runs after super here, while
     * pause and destroy run before super.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
        detailView.onResume();
    }

    @Override
    protected void onPause() {
        detailView.onPause();
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        detailView.onDestroy();
        mapView.onDestroy();
        adapter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        detailView.onLowMemory();
        mapView.onLowMemory();
    }

    /**
     * The details collapse themselves on a header touch without telling this screen, so their
     * visibility is read here.
     */
    @Override
    public void onBackPressed() {
        // The order of checks sets what back does. Open details close first. A hidden list, as
        // after onHeaderClick, comes back next. The activity finishes only when the details are
        // hidden and the list is showing.
        if (detailView.getVisibility() == View.VISIBLE) {
            detailView.collapse(true);
        } else if (listView.getVisibility() != View.VISIBLE) {
            listView.expand(true);
        } else {
            super.onBackPressed();
        }
    }
}
