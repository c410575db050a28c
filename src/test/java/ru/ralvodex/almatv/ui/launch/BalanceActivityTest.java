/*
 * Signs in through the real flow: the balance screen starts AuthActivity for a result, the form is
 * filled and submitted, and the result is handed back by hand. Tests then check the balance
 * screen, the drawer header, what is kept after the application starts again, and what sign-out
 * clears.
 */
package ru.ralvodex.almatv.ui.launch;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.ralvodex.almatv.AlmaApplication;
import ru.ralvodex.almatv.Harness;
import ru.ralvodex.almatv.R;
import ru.ralvodex.almatv.preference.Preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BalanceActivityTest extends Harness {

    /**
     * JUnit makes a new instance for each test, so this field is read again for every test.
     */
    private final AlmaApplication app = (AlmaApplication) RuntimeEnvironment.getApplication();

    @Test
    public void signInShowsBalanceInScreenAndHeaderAndIsRemembered() {
        BalanceActivity balance = signIn();

        assertEquals("Иванов Иван Иванович", text(balance, R.id.balance_name));
        assertEquals("1500 тг", text(balance, R.id.balance_value));
        assertEquals("1500 тг", text(header(balance), R.id.navigation_header_value));
        assertEquals("Иванов Иван", text(header(balance), R.id.navigation_header_descr));

        app.onCreate(); // the next start: a new component, so only what was stored remains
        // The new component loads the balance from the stored sign-in; the screen is built only
        // after that.
        waitUntil(() -> AlmaApplication.getApplicationComponent(app).balance().hasInfo());
        BalanceActivity next = Robolectric.buildActivity(BalanceActivity.class).setup().get();
        // Nothing started for a result: the stored sign-in is used and the form is not opened
        // again.
        assertNull(shadowOf(next).getNextStartedActivityForResult());
        assertEquals("1500 тг", text(header(next), R.id.navigation_header_value));
        assertEquals("Иванов Иван Иванович", text(next, R.id.balance_name));
    }

    @Test
    public void signOutForgetsTheAccount() {
        BalanceActivity balance = signIn();

        balance.findViewById(R.id.balance_sign_out).performClick();

        // Sign-out finishes the screen, clears the stored account and resets the header to the
        // label with the description gone.
        assertTrue(balance.isFinishing());
        assertNull(Preferences.getAuthInfo(app));
        assertEquals("Баланс", text(header(balance), R.id.navigation_header_value));
        assertEquals(View.GONE, header(balance).findViewById(R.id.navigation_header_descr).getVisibility());
    }

    private BalanceActivity signIn() {
        // Guest city 1 is what the form shows as its city, as the wait below checks.
        Preferences.saveGuestCity(app, 1);
        BalanceActivity balance = Robolectric.buildActivity(BalanceActivity.class).setup().get();
        // Signed out, the balance screen opens the form for a result; its intent is reused so the
        // result matches the request.
        Intent authIntent = shadowOf(balance).getNextStartedActivityForResult().intent;
        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class, authIntent).setup().get();
        waitUntil(() -> text(auth, R.id.city_field).equals("Алматы"));
        ((EditText) auth.findViewById(R.id.auth_agreement_field)).setText("100001");
        ((EditText) auth.findViewById(R.id.auth_name_field)).setText("Иванов");
        View action = auth.findViewById(R.id.auth_action);
        waitUntil(action::isEnabled);
        action.performClick();
        // The form finishes itself after a successful sign-in.
        waitUntil(auth::isFinishing);
        // Activities built separately are not linked, so the form's result code and data are
        // passed to the balance screen here.
        shadowOf(balance).receiveResult(authIntent, shadowOf(auth).getResultCode(), shadowOf(auth).getResultIntent());
        return balance;
    }

    private static View header(BalanceActivity activity) {
        return ((NavigationView) activity.findViewById(R.id.navigation_view)).getHeaderView(0);
    }

    private static String text(Activity activity, int id) {
        // Searches the decor view, so views inside the navigation drawer are found too.
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
