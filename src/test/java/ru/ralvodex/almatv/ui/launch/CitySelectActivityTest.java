/*
 * Tests city choice. A last-known GPS fix is set and a user is signed in. The claim form is opened
 * and the city selector is started from its city field. The test checks that the rows are ordered
 * nearest first, that a pick is stored as the guest city, and that the form shows the pick after
 * returning. A second test turns location off and checks that the enable-location prompt appears
 * and is not shown again on the next start.
 */
package ru.ralvodex.almatv.ui.launch;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import ru.ralvodex.almatv.Harness;
import ru.ralvodex.almatv.R;
import ru.ralvodex.almatv.network.entities.AuthInfo;
import ru.ralvodex.almatv.preference.Preferences;
import ru.ralvodex.almatv.ui.launch.claim.ClaimFormActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CitySelectActivityTest extends Harness {

    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void nearestCityHeadsTheListAndThePickIsStoredAndKeptInTheField() {
        // A fix near Astana, which the list is expected to put first.
        Location astana = new Location(LocationManager.GPS_PROVIDER);
        astana.setLatitude(51.13);
        astana.setLongitude(71.43);
        astana.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, astana);
        // A signed-in user, whose city must not override the pick later on.
        Preferences.saveAuthInfo(app, new AuthInfo(1, 100001, "Иванов"));
        ActivityController<ClaimFormActivity> form = Robolectric.buildActivity(ClaimFormActivity.class).setup();
        TextView field = form.get().findViewById(R.id.city_field);
        waitUntil(() -> field.getText().toString().equals("Алматы"));

        // The field reacts to a touch-down, which starts the selector for a result.
        field.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        Intent select = shadowOf(form.get()).getNextStartedActivityForResult().intent;
        CitySelectActivity cities = Robolectric.buildActivity(CitySelectActivity.class, select).setup().get();
        RecyclerView list = cities.findViewById(R.id.city_select_recycler);
        // All 6 cities must be loaded before rows are read.
        waitUntil(() -> list.getAdapter().getItemCount() == 6);
        assertEquals("Астана", row(list, 0));
        // Rows follow distance from the fix, so Astana comes before Almaty.
        assertEquals("Алматы", row(list, 1));

        // The row must be laid out; findViewHolderForAdapterPosition returns null otherwise.
        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        assertEquals(3, Preferences.getGuestCity(app));
        // The form comes back as Android brings it: restart, start, result, resume; a signed-in
        // user's city must not overwrite the pick.
        form.pause().stop().restart();
        shadowOf(form.get()).receiveResult(select, shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
        form.resume();
        settle();
        // Settle lets the form's own loads finish, so the field shows the pick only if they did
        // not overwrite it.
        assertEquals("Шымкент", field.getText().toString());
    }

    @Test
    public void withoutLocationTheEnableLocationPromptShowsAtMostOnceAWeek() {
        // With location off the selector asks to enable it.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(false);
        Robolectric.buildActivity(CitySelectActivity.class).setup();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertEquals(app.getString(R.string.geo_disable_title),
                ((TextView) prompt.findViewById(R.id.dialog_title)).getText().toString());
        // Dismissing with the negative button lets the next start skip the prompt.
        prompt.findViewById(R.id.dialog_negative_button).performClick();

        // Clears the recorded dialog, so null below means the second start showed none.
        ShadowDialog.reset();
        Robolectric.buildActivity(CitySelectActivity.class).setup();
        settle();
        assertNull(ShadowDialog.getLatestDialog());
    }

    private static String row(RecyclerView list, int position) {
        // Works only for positions that have been laid out; other positions give a null holder.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView
                .findViewById(R.id.city_item_title)).getText().toString();
    }
}
