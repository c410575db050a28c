/*
 * Robolectric tests of the office map screen. Before each test, a GPS last-known location is set
 * and guest city 1 saved; then the activity is built and the test waits until its list adapter
 * holds 4 items. The tests read rows through `row`, tap rows to open the detail or the all-offices
 * map, and check markers, Back handling and the dial intent.
 * `guestWithoutCitySeesEveryOfficeNearestFirst` rebuilds the activity with no city over the one
 * made in setup.
 */
package ru.ralvodex.almatv.ui.launch.office;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.ralvodex.almatv.Harness;
import ru.ralvodex.almatv.R;
import ru.ralvodex.almatv.preference.Preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OfficeMapActivityTest extends Harness {

    /**
     * Both fields are set in `openAlmatyOfficesFromAksai`, and the no-city test replaces them with
     * a rebuilt activity.
     */
    private OfficeMapActivity activity;
    private RecyclerView list;

    @Before
    public void openAlmatyOfficesFromAksai() {
        Context app = RuntimeEnvironment.getApplication();
        // Set as the last GPS fix, so list distances are measured from this point; the nearest
        // office is expected at 0.0 km.
        Location aksai = new Location(LocationManager.GPS_PROVIDER);
        aksai.setLatitude(43.2201);
        aksai.setLongitude(76.8512);
        aksai.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, aksai);
        Preferences.saveGuestCity(app, 1);
        activity = Robolectric.buildActivity(OfficeMapActivity.class).setup().get();
        list = activity.findViewById(R.id.office_map_recycler);
        // Four items for three offices: position 0 is the "All offices on the map" row tapped in
        // the first test, and the offices sit at 1 to 3.
        waitUntil(() -> list.getAdapter().getItemCount() == 4);
    }

    @Test
    public void listShowsTheCityOfficesNearestFirstOverTheirMap() {
        // Rows 1 to 3 go up by distance, 0.0, 3.8 and then 7.5 km, each shown with one decimal and
        // a unit.
        assertEquals("Офис в Аксае 0.0 км", row(1));
        assertEquals("Офис на Сатпаева 3.8 км", row(2));
        assertEquals("Офис на Абая 7.5 км", row(3));
        // Three markers, one per office; the position-0 row adds none.
        assertEquals(3, ((MapView) activity.findViewById(R.id.office_map)).getMap().getMarkers().size());

        // "All offices on the map", and Back brings the list again.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        settle();
        // After the all-offices row is tapped, the list container is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.office_list_view).getVisibility());
        // Back here must restore the list rather than finish the activity, as the next two asserts
        // check.
        activity.onBackPressed();
        settle();
        assertTrue(list.isShown());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void guestWithoutCitySeesEveryOfficeNearestFirst() {
        // -1 replaces city 1 saved in setup, and the activity is rebuilt so it reads the new
        // value.
        Preferences.saveGuestCity(RuntimeEnvironment.getApplication(), -1);
        activity = Robolectric.buildActivity(OfficeMapActivity.class).setup().get();
        list = activity.findViewById(R.id.office_map_recycler);
        // 9 items are the position-0 row plus 8 offices, which matches the 8 markers checked
        // below.
        waitUntil(() -> list.getAdapter().getItemCount() == 9);

        assertEquals("Офис в Аксае 0.0 км", row(1));
        assertEquals(8, ((MapView) activity.findViewById(R.id.office_map)).getMap().getMarkers().size());
    }

    @Test
    public void tapShowsHoursPhonesAndMarker() {
        // Position 2 is the second-nearest office, 3.8 km away.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        settle();

        View detail = activity.findViewById(R.id.office_detail_view);
        assertTrue(detail.isShown());
        assertEquals("Пн–Пт: 09:00–18:00", text(R.id.office_detail_time_weekdays));
        assertEquals("Сб: 10:00–15:00", text(R.id.office_detail_time_sat));
        assertEquals("Вс: выходной", text(R.id.office_detail_time_sun));
        assertEquals("+7 727 000 00 03", text(R.id.office_detail_call_center));
        // This office has no quality area, so that block must be hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.office_detail_quality_area).getVisibility());
        // The detail map's first marker must sit on this office's coordinates, within 1e-6
        // degrees.
        LatLng marker = ((MapView) activity.findViewById(R.id.office_detail_map_view)).getMap().getMarkers().get(0).getPosition();
        assertEquals(43.2389, marker.latitude, 1e-6);
        assertEquals(76.8897, marker.longitude, 1e-6);
    }

    @Test
    public void callDialsTheFirstNumber() {
        // Position 1 is the nearest office.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        settle();

        activity.findViewById(R.id.office_detail_quality_call).performClick();

        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel://+7 727 000 00 05", dial.getData().toString());
    }

    /**
     * `findViewHolderForAdapterPosition` gives null for a position that is not laid out, so this
     * throws for rows off the screen.
     */
    private String row(int position) {
        View item = list.findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) item.findViewById(R.id.office_item_title)).getText() + " "
                + ((TextView) item.findViewById(R.id.office_item_distance)).getText();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
