/*
 * Collects a claim (city, name, email, phone, address and issue text) and submits it through
 * ObservableHelper.getClaimObservable with a signed hash. The action button is enabled only while
 * Utils.isValidEditTexts accepts all six inputs, checked again after every text change. On click,
 * email and phone are validated and the request runs behind a load indicator. A positive claim id
 * sets RESULT_OK and closes the screen. Errors and non-positive ids show a snackbar whose retry
 * repeats the whole click handling. The claim type, title and issue hint come from the launching
 * intent.
 */
package ru.ralvodex.almatv.ui.launch.claim;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jakewharton.rxbinding.widget.RxTextView;

import ru.ralvodex.almatv.R;
import ru.ralvodex.almatv.network.entities.ClaimResponse;
import ru.ralvodex.almatv.preference.Preferences;
import ru.ralvodex.almatv.ui.base.BaseActivity;
import ru.ralvodex.almatv.ui.util.LoadIndicator;
import ru.ralvodex.almatv.ui.util.SnackCustom;
import ru.ralvodex.almatv.ui.util.UiUtils;
import ru.ralvodex.almatv.ui.widget.CityField;
import ru.ralvodex.almatv.util.ObservableHelper;
import ru.ralvodex.almatv.util.Utils;

import rx.Observable;

import timber.log.Timber;

public class ClaimFormActivity extends BaseActivity {

    /**
     * Mixed with a random sign before hashing; only the sign and the digest are sent, not this
     * value itself.
     */
    private static final String KEY = "YOUR_CLAIM_KEY";

    @Bind(R.id.claim_form_city_field)
    CityField cityField;
    @Bind(R.id.claim_form_name_field)
    EditText nameField;
    @Bind(R.id.claim_form_email_field)
    EditText emailField;
    @Bind(R.id.claim_form_phone_field)
    EditText phoneField;
    @Bind(R.id.claim_form_address_field)
    EditText addressField;
    @Bind(R.id.claim_form_issue_field)
    EditText issueField;
    @Bind(R.id.claim_form_issue)
    TextInputLayout issue;
    @Bind(R.id.claim_form_email)
    TextInputLayout emailView;
    @Bind(R.id.claim_form_phone)
    TextInputLayout phoneView;
    @Bind(R.id.claim_form_action)
    TextView actionButton;

    /**
     * Intent extra keys shared with callers such as ClaimConnectActivity; the EXTRA_TYPE value is
     * sent as the claim type.
     */
    public static String EXTRA_TYPE = "type";
    public static String EXTRA_TITLE = "title";
    public static String EXTRA_DESCRIPTION = "description";


    /**
     * Claim type read from the intent, for example "request" from ClaimConnectActivity; null when
     * the extra is absent.
     */
    private String type;

    @Override
    protected ConfigSpec getConfigSpec() {
        return ConfigSpec.builder()
                .useBackNavigation(true)
                .useNavigationDrawer(false)
                .contentLayoutResId(R.layout.activity_content_claim_form)
                .title(R.string.drawer_item_connect)
                .usesNetwork(false).build();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        actionButton.setText(actionButton.getText().toString().toUpperCase());

        issue.setHint(getIntent().getStringExtra(EXTRA_DESCRIPTION));
        type = getIntent().getStringExtra(EXTRA_TYPE);
        getSupportActionBar().setTitle(getIntent().getStringExtra(EXTRA_TITLE));

        // Any text change in the six inputs re-evaluates the button, and the direct call below
        // sets its state for the initial contents.
        bindMT(Observable.merge(
                RxTextView.afterTextChangeEvents(cityField.getField()),
                RxTextView.afterTextChangeEvents(nameField),
                RxTextView.afterTextChangeEvents(emailField),
                RxTextView.afterTextChangeEvents(phoneField),
                RxTextView.afterTextChangeEvents(addressField),
                RxTextView.afterTextChangeEvents(issueField)))
                .subscribe(text -> updateActionButton());
        updateActionButton();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Fills in the city saved in preferences only when none is set yet, so an existing choice
        // is not overwritten.
        if (cityField.getInfo() == null)
            cityField.setCity(Preferences.getCurrentCityId(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the city field without filtering by request code.
        cityField.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Both fields are checked instead of stopping at the first failure, so both errors can show at
     * once. A field that passes has its earlier error cleared by setting null.
     */
    private boolean validation() {
        boolean valid = true;
        String email = emailField.getEditableText().toString();
        if (!Utils.isValidEmail(email)) {
            emailView.setError(getString(R.string.claim_error_mail));
            valid = false;
        } else
            emailView.setError(null);

        String phone = phoneField.getEditableText().toString();
        if (!Utils.isValidPhone(phone)) {
            phoneView.setError(getString(R.string.claim_error_phone));
            valid = false;

        } else
            phoneView.setError(null);

        return valid;
    }

    @OnClick(R.id.claim_form_action)
    void onActionButtonClicked() {
        // Without a selected city the click does nothing, since the city id is needed for the
        // request.
        if (cityField.getInfo() == null)
            return;

        LoadIndicator loadIndicator = UiUtils
                .getLoadIndicator(this)
                .showError(true)
                .build();

        String name = nameField.getEditableText().toString();
        String email = emailField.getEditableText().toString();
        String address = addressField.getEditableText().toString();
        // The city is sent as its numeric id in text form.
        String city = String.valueOf(cityField.getInfo().id());
        String phone = phoneField.getEditableText().toString();
        String message = issueField.getEditableText().toString();
        if (validation()) {
            // A new 4-character sign s is drawn on every attempt, retries included, and the hash
            // sent is s followed by Utils.md5(s + KEY).
            String sign = Utils.random(4);
            String hash = sign + Utils.md5(sign + KEY);
            Observable<ClaimResponse> claimObservable = ObservableHelper.getClaimObservable(this, type,
                    hash, name, email, city, address, message, phone)
                    .compose(loadIndicator);

            bind(claimObservable)
                    .subscribe(claim -> onClaimSent(claim.id())
                            , error -> {
                                Timber.e(error, "Claim error");
                                SnackCustom.builder()
                                        .throwable(error)
                                        .rootView(getRootView())
                                        .onRetryButtonClicked(v -> retryButton(v))
                                        .build();
                            });
        }
    }

    private void onClaimSent(int idClaim) {
        // Only a positive claim id counts as success; zero or a negative id is treated as a failed
        // claim and offers a retry.
        if (idClaim > 0) {
            setResult(RESULT_OK);
            finish();
        } else {
            SnackCustom.builder()
                    .idError(R.string.claim_error)
                    .rootView(getRootView())
                    .onRetryButtonClicked(v -> retryButton(v))
                    .build();
        }
    }

    void retryButton(View v) {
        onActionButtonClicked();
    }

    /**
     * Enables the button only while all six inputs pass Utils.isValidEditTexts.
     */
    private void updateActionButton() {
        actionButton.setEnabled(Utils.isValidEditTexts(cityField.getField(),
                nameField,
                emailField,
                phoneField,
                addressField,
                issueField));
    }


}
