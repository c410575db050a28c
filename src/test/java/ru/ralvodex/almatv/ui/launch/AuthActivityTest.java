/*
 * Fills the sign-in form step by step and checks that the action button turns on only when both
 * fields hold text. It then checks that an account the server does not know shows the not-found
 * message and leaves nothing stored.
 */
package ru.ralvodex.almatv.ui.launch;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.ralvodex.almatv.Harness;
import ru.ralvodex.almatv.R;
import ru.ralvodex.almatv.preference.Preferences;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AuthActivityTest extends Harness {

    @Test
    public void unknownAccountIsNotFoundAndEmptyFieldsKeepTheButtonOff() {
        // Guest city 2 is the city the form shows once loaded, as the wait below checks.
        Preferences.saveGuestCity(RuntimeEnvironment.getApplication(), 2);
        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class).setup().get();
        View action = auth.findViewById(R.id.auth_action);
        TextView city = auth.findViewById(R.id.city_field);
        // The city name arrives asynchronously, so the test waits for it.
        waitUntil(() -> city.getText().toString().equals("Астана"));
        assertFalse(action.isEnabled());
        ((EditText) auth.findViewById(R.id.auth_agreement_field)).setText("100001");
        // With the name still empty the button must stay off even after posted work has run.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(action.isEnabled());
        ((EditText) auth.findViewById(R.id.auth_name_field)).setText("Иванов");
        // The button may turn on through posted work, so the test polls rather than checking once.
        waitUntil(action::isEnabled);

        action.performClick();

        // The message may come as a snackbar, so the whole decor view is searched.
        waitUntil(() -> shows(auth.getWindow().getDecorView(), auth.getString(R.string.auth_not_found)));
        assertFalse(auth.isFinishing());
        assertNull(Preferences.getAuthInfo(auth));
    }
}
