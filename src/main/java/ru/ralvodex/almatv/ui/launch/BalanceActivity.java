package ru.ralvodex.almatv.ui.launch;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import ru.ralvodex.almatv.Constants;
import ru.ralvodex.almatv.R;
import ru.ralvodex.almatv.network.entities.BalanceInfo;
import ru.ralvodex.almatv.preference.Preferences;
import ru.ralvodex.almatv.ui.base.BaseActivity;
import ru.ralvodex.almatv.ui.util.LoadIndicator;
import ru.ralvodex.almatv.ui.util.UiUtils;
import ru.ralvodex.almatv.util.Actions;

/**
 * The account behind the drawer header. Without a stored account it sends the user to
 * AuthActivity first and closes when the sign-in is cancelled.
 */
public class BalanceActivity extends BaseActivity {

    @Bind(R.id.balance_container) View container;
    @Bind(R.id.balance_name) TextView nameView;
    @Bind(R.id.balance_value) TextView valueView;
    @Bind(R.id.balance_tariff) TextView tariffView;
    @Bind(R.id.balance_services) TextView servicesView;
    @Bind(R.id.balance_last_payment) TextView lastPaymentView;
    @Bind(R.id.balance_till_payment) TextView tillPaymentView;
    @Bind(R.id.balance_update_date) TextView updateDateView;
    @Bind(R.id.balance_sign_out) TextView signOutButton;

    @Override
    protected ConfigSpec getConfigSpec() {
        return ConfigSpec.builder()
                .useBackNavigation(false)
                .useNavigationDrawer(true)
                .contentLayoutResId(R.layout.activity_content_balance)
                .title(R.string.drawer_item_balance)
                .usesNetwork(true)
                .build();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        signOutButton.setText(signOutButton.getText().toString().toUpperCase());
        if (savedInstanceState == null && Preferences.getAuthInfo(this) == null) {
            startActivityForResult(new Intent(this, AuthActivity.class), Constants.REQUEST_CODE_AUTH);
        }
        showBalance();
    }

    /**
     * A signed-in user gets the current balance on every visit and reconnect.
     */
    @Override
    public void onInternetIsAvailable(boolean isActivityStart) {
        super.onInternetIsAvailable(isActivityStart);
        if (Preferences.getAuthInfo(this) != null) {
            final LoadIndicator<Object> loadIndicator = UiUtils.getLoadIndicator(this).showError(true).build();
            bind(getApplicationComponent().appInit().balanceInit().compose(loadIndicator))
                    .subscribe(signedIn -> {
                        updateNavHeaderView();
                        showBalance();
                    }, Actions.logError("Balance error"));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Constants.REQUEST_CODE_AUTH) {
            if (resultCode == RESULT_OK) {
                // AuthActivity saves the account only; the balance it found comes back here.
                getApplicationComponent().balance().setInfo(data.getParcelableExtra("balance_info"));
                updateNavHeaderView();
                showBalance();
            } else {
                finish();
            }
        }
    }

    @OnClick(R.id.balance_sign_out)
    void onSignOutClicked() {
        Preferences.clearAuthInfo(this);
        getApplicationComponent().balance().clear();
        updateNavHeaderView();
        finish();
    }

    private void showBalance() {
        BalanceInfo info = getApplicationComponent().balance().getInfo();
        container.setVisibility(info != null ? View.VISIBLE : View.INVISIBLE);
        if (info != null) {
            nameView.setText(info.getName());
            valueView.setText(getString(R.string.balance_sum, info.balans()));
            valueView.setTextColor(getResources().getColor(info.negativeValue() ? R.color.red : R.color.black));
            tariffView.setText(info.tarif());
            servicesView.setText(TextUtils.join("\n", info.usluga()));
            lastPaymentView.setText(info.getLastPaymentDateString());
            tillPaymentView.setText(info.getTillPaymentDateString());
            updateDateView.setText(info.getUpdateDateString());
        }
    }
}
