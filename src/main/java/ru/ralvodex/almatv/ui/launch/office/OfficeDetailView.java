/*
 * Shows a scrollable detail panel for one office. The panel holds the brief header, opening hours,
 * optional call-center and quality phone rows with dial buttons, and a map with a single marker
 * that ignores gestures. update fills the panel from an Office and stores it, and the dial
 * handlers read that stored office. expand slides the panel up from a position where only the
 * header's height shows, and collapse slides it back down and hides it. The host must forward
 * onResume, onPause, onDestroy and onLowMemory to the MapView. When Google Play services are
 * unavailable, map stays null and every map step is skipped.
 */
package ru.ralvodex.almatv.ui.launch.office;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.view.MotionEventCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import ru.ralvodex.almatv.R;
import ru.ralvodex.almatv.network.entities.Office;
import ru.ralvodex.almatv.util.CollectionUtils;
import ru.ralvodex.almatv.util.Utils;

public class OfficeDetailView extends ScrollView {

    @Bind(R.id.office_brief) OfficeBriefView briefView;

    @Bind(R.id.office_detail_time_weekdays) TextView timeWeekdays;

    @Bind(R.id.office_detail_time_sat) TextView timeSat;

    @Bind(R.id.office_detail_time_sun) TextView timeSun;

    @Bind(R.id.office_detail_call_center_area) View callCenterArea;

    @Bind(R.id.office_detail_call_center) TextView callCenter;

    @Bind(R.id.office_detail_quality_area) View qualityArea;

    @Bind(R.id.office_detail_quality) TextView quality;

    @Bind(R.id.office_detail_map_view) MapView mapView;

    /**
     * This is null when Play services are unavailable or getMap returned nothing. Every use checks
     * it.
     */
    private GoogleMap map;
    /**
     * The current office's pin. update removes the old one first, so at most one marker is shown.
     */
    private Marker marker;

    /**
     * The office last passed to update. The dial handlers depend on update having run first.
     */
    private Office office;

    @SuppressWarnings("UnusedDeclaration")
    public OfficeDetailView(Context context, AttributeSet attr) {
        super(context, attr);
        LayoutInflater.from(context).inflate(R.layout.office_detail, this, true);
        ButterKnife.bind(this);
        setBackgroundColor(Color.WHITE);
        // MapView needs onCreate before its other lifecycle calls. Passing null means there is no
        // saved map state to restore.
        mapView.onCreate(null);
        if (checkGooglePlayServicesAvailable()) map = mapView.getMap();
        if (map != null) {
            map.getUiSettings().setMyLocationButtonEnabled(false);
            // With gestures and the location button off, the map is a static preview, and a tap on
            // it collapses the panel instead.
            map.getUiSettings().setAllGesturesEnabled(false);
            map.setMyLocationEnabled(false);

            map.setOnMapClickListener(latLng -> collapse(true));

        }
        // This prepares the Maps classes so that BitmapDescriptorFactory can build the marker icon
        // in update.
        MapsInitializer.initialize(context);
        // Consuming ACTION_DOWN makes the header collapse the panel on touch-down rather than on
        // release. Every other action returns false.
        briefView.setOnTouchListener((v, event) -> {
            int action = MotionEventCompat.getActionMasked(event);
            switch(action) {
                case MotionEvent.ACTION_DOWN:
                    collapse(true);
                    return true;
                default:
                    return false;
            }
        });
    }

    private boolean checkGooglePlayServicesAvailable() {
        // Any result other than SUCCESS counts as unavailable, for example services that are
        // missing or outdated.
        return GooglePlayServicesUtil.isGooglePlayServicesAvailable(getContext()) == ConnectionResult.SUCCESS;
    }

    protected void onResume() {
        mapView.onResume();
    }

    protected void onPause() {
        mapView.onPause();
    }

    protected void onDestroy() {
        mapView.onDestroy();
    }

    public void onLowMemory() {
        mapView.onLowMemory();
    }

    @SuppressWarnings("UnusedDeclaration")
    @OnClick(R.id.office_detail_call_center_call) void onCallCenterClicked() {
        // Only the first number is dialled. This mirrors update, which displays only the first
        // entry of each list.
        call(office.phoneDev().get(0));
    }

    @SuppressWarnings("UnusedDeclaration")
    @OnClick(R.id.office_detail_quality_call) void onQualityClicked() {
        call(office.phoneQuality().get(0));
    }

    @SuppressWarnings("UnusedDeclaration")
    @OnClick(R.id.office_brief) void onHeaderClicked() {
        collapse(true);
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in rather than placing the call. Any
     * exception, such as no app handling the intent, is caught and printed, so the click then does
     * nothing.
     */
    private void call(String phone) {
        try {
            Intent callIntent = new Intent(Intent.ACTION_DIAL);
            callIntent.setData(Uri.parse("tel://" + phone));
            getContext().startActivity(callIntent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void update(Office office) {
        this.office = office;
        briefView.update(office);
        // Each line formats the office's hours string into its own resource pattern.
        timeWeekdays.setText(getResources().getString(R.string.office_detail_time_weekdays, office.weekDays()));
        timeSat.setText(getResources().getString(R.string.office_detail_time_sat, office.saturday()));
        timeSun.setText(getResources().getString(R.string.office_detail_time_sun, office.sunday()));

        // The row shows the first phone number. When the list is empty, the whole area is hidden.
        if (CollectionUtils.isNotEmpty(office.phoneDev())) {
            callCenterArea.setVisibility(View.VISIBLE);
            callCenter.setText(office.phoneDev().get(0));
        } else {
            callCenterArea.setVisibility(View.GONE);
        }

        if (CollectionUtils.isNotEmpty(office.phoneQuality())) {
            qualityArea.setVisibility(View.VISIBLE);
            quality.setText(office.phoneQuality().get(0));
        } else {
            qualityArea.setVisibility(View.GONE);
        }

        // The map is shown only when the center string parses to a point and a map exists.
        // Otherwise the map view is hidden.
        LatLng point = Utils.parseLatLngString(office.map().center());
        if (point != null && map != null) {
            mapView.setVisibility(View.VISIBLE);
            if (marker != null) marker.remove();
            marker = map.addMarker(new MarkerOptions()
                    .position(point));
            marker.setIcon(BitmapDescriptorFactory.defaultMarker(Office.getMarkerColor(true)));
            // The camera jumps to the marker at zoom level 12 without animating.
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(point, 12));
        } else {
            mapView.setVisibility(View.GONE);
        }
    }

    public void expand(boolean withAnim, boolean showMap) {
        // The map appears only when the caller asks for it and a map exists.
        mapView.setVisibility(showMap && map != null ? View.VISIBLE : View.GONE);
        scrollTo(0, 0);
        if (withAnim) {
            // INVISIBLE keeps the view in layout while hiding it. The posted task runs after
            // layout, so getHeight and briefView.getHeight are known by then.
            setVisibility(View.INVISIBLE);
            post(() -> {
                setVisibility(View.VISIBLE);
                // The slide starts low enough that only the header's height shows. For example,
                // with a height of 800 px and a header of 120 px, the panel starts 680 px down and
                // rises to 0 over 300 ms.
                Animation animation = new TranslateAnimation(0f, 0f, getHeight() - briefView.getHeight(), 0f);
                animation.setDuration(300);
                startAnimation(animation);
            });
        } else {
            setVisibility(View.VISIBLE);
        }
    }

    /**
     * Visibility becomes GONE at once. With animation, the view scrolls to the top and runs the
     * reverse of expand's slide, started first: the parent draws a GONE child while it animates.
     */
    public void collapse(boolean withAnim) {
        if (withAnim) {
            scrollTo(0, 0);
            // This ends at the same offset that expand starts from. For example, 800 px and 120 px
            // give 680 px, so the header is the last part to leave.
            Animation animation = new TranslateAnimation(0f, 0f, 0f, getHeight() - briefView.getHeight());
            animation.setDuration(300);
            startAnimation(animation);
        }
        setVisibility(View.GONE);
    }

}
