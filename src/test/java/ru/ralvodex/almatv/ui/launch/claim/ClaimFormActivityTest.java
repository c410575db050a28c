/*
 * Robolectric tests of the claim form. send opens a connect or repair screen with guest city 1 and
 * taps its action. It builds ClaimFormActivity from the intent started for result and fills and
 * submits the form, then passes the result back. It waits for the success text and returns the one
 * new claim recorded by api(). The claim's key is checked to be a four-character prefix followed
 * by an MD5 digest. A third test fills a bad email and phone and checks the field errors and that
 * no claim is recorded.
 */
package ru.ralvodex.almatv.ui.launch.claim;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Map;

import ru.ralvodex.almatv.Harness;
import ru.ralvodex.almatv.R;
import ru.ralvodex.almatv.preference.Preferences;
import ru.ralvodex.almatv.ui.base.BaseActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ClaimFormActivityTest extends Harness {

    @Test
    public void connectionRequestReachesTheServerSigned() throws Exception {
        Map<String, String> claim = send(ClaimConnectActivity.class, R.id.claim_connect_action);
        assertEquals("request", claim.get("type_form"));
        // The first four characters of key are taken as the prefix; the rest must be the MD5 of
        // that prefix followed by a fixed string.
        String sign = claim.get("key").substring(0, 4);
        // BigInteger(1, …) keeps the digest positive, and %032x pads it with leading zeros to 32
        // hex digits.
        assertEquals(sign + String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5")
                .digest((sign + "YOUR_CLAIM_KEY").getBytes("UTF-8")))), claim.get("key"));
        assertEquals("Анна", claim.get("name"));
        assertEquals("anna@example.kz", claim.get("email"));
        assertEquals("+77010000000", claim.get("phone"));
        // City "1" comes from the saveGuestCity(…, 1) call in send.
        assertEquals("1", claim.get("city"));
        assertEquals("ул. Абая, 1", claim.get("address"));
        assertEquals("Нет сигнала", claim.get("description"));
    }

    @Test
    public void repairRequestReachesTheServer() {
        // The repair screen uses the same form and differs only in type_form.
        assertEquals("repair", send(ClaimRepairActivity.class, R.id.claim_repair_action).get("type_form"));
    }

    @Test
    public void invalidMailOrPhoneShowsItsErrorAndSendsNothing() {
        ClaimFormActivity form = openForm();
        View action = form.findViewById(R.id.claim_form_action);
        // A bad email, a bad phone and an empty issue leave the action disabled.
        fill(form, "anna@", "abc", "");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(action.isEnabled());
        type(form, R.id.claim_form_issue_field, "Нет сигнала");
        // Once every field is non-empty the action enables, even with a bad email and phone, so
        // the format checks run on click.
        waitUntil(action::isEnabled);
        // Claim count before the clicks; it must be unchanged at the end.
        int sent = api().claims().size();

        action.performClick();
        assertEquals(form.getString(R.string.claim_error_mail), error(form, R.id.claim_form_email));
        assertEquals(form.getString(R.string.claim_error_phone), error(form, R.id.claim_form_phone));
        type(form, R.id.claim_form_email_field, "anna@example.kz");
        shadowOf(Looper.getMainLooper()).idle();
        action.performClick();
        // After the email is fixed, its error clears on the next click while the phone error
        // stays.
        assertNull(error(form, R.id.claim_form_email));
        assertEquals(form.getString(R.string.claim_error_phone), error(form, R.id.claim_form_phone));

        settle();
        assertEquals(sent, api().claims().size());
        // The form stays open while any field is invalid.
        assertFalse(form.isFinishing());
    }

    private Map<String, String> send(Class<? extends BaseActivity> screenClass, int actionId) {
        // A saved guest city is needed for the city value in the claim.
        Preferences.saveGuestCity(RuntimeEnvironment.getApplication(), 1);
        BaseActivity screen = Robolectric.buildActivity(screenClass).setup().get();
        screen.findViewById(actionId).performClick();
        // The screen starts the form for result, and its intent is reused to build the form.
        Intent formIntent = shadowOf(screen).getNextStartedActivityForResult().intent;
        ClaimFormActivity form = Robolectric.buildActivity(ClaimFormActivity.class, formIntent).setup().get();
        // The claim count is taken before submitting, so the new claim is found at index sent.
        int sent = api().claims().size();
        fill(form, "anna@example.kz", "+77010000000", "Нет сигнала");
        View action = form.findViewById(R.id.claim_form_action);
        waitUntil(action::isEnabled);

        action.performClick();

        waitUntil(form::isFinishing);
        // Hands the form's result back to the screen, which must then show claim_success.
        shadowOf(screen).receiveResult(formIntent, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        waitUntil(() -> shows(screen.getWindow().getDecorView(), screen.getString(R.string.claim_success)));
        assertEquals(sent + 1, api().claims().size());
        return api().claims().get(sent);
    }

    private ClaimFormActivity openForm() {
        Preferences.saveGuestCity(RuntimeEnvironment.getApplication(), 1);
        ClaimFormActivity form = Robolectric.buildActivity(ClaimFormActivity.class).setup().get();
        // Waits until the city field is filled, which happens after the form reads the saved guest
        // city.
        waitUntil(() -> ((EditText) form.findViewById(R.id.city_field)).getText().length() > 0);
        return form;
    }

    private static void fill(ClaimFormActivity form, String email, String phone, String issue) {
        type(form, R.id.claim_form_name_field, "Анна");
        type(form, R.id.claim_form_email_field, email);
        type(form, R.id.claim_form_phone_field, phone);
        type(form, R.id.claim_form_address_field, "ул. Абая, 1");
        type(form, R.id.claim_form_issue_field, issue);
    }

    private static void type(ClaimFormActivity form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    private static String error(ClaimFormActivity form, int id) {
        CharSequence error = ((TextInputLayout) form.findViewById(id)).getError();
        // Returns null when the field has no error, so callers can assert that an error has
        // cleared.
        return error == null ? null : error.toString();
    }
}
