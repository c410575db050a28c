/*
 * Sign-in screen where the user picks a city and types an agreement number and a name. Any edit to
 * the three fields revalidates them, and the action button is enabled only while all of them pass
 * Utils.isValidEditTexts. A click asks the auth service for the balance, with a load indicator
 * attached. On success the activity saves the AuthInfo, returns the balance in its result intent
 * and finishes.
 */
package ru.ralvodex.almatv.ui.launch;

import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jakewharton.rxbinding.widget.RxTextView;

import ru.ralvodex.almatv.R;
import ru.ralvodex.almatv.network.entities.AuthInfo;
import ru.ralvodex.almatv.network.entities.BalanceInfo;
import ru.ralvodex.almatv.preference.Preferences;
import ru.ralvodex.almatv.ui.base.BaseActivity;
import ru.ralvodex.almatv.ui.util.LoadIndicator;
import ru.ralvodex.almatv.ui.util.UiUtils;
import ru.ralvodex.almatv.ui.widget.CityField;
import ru.ralvodex.almatv.util.Utils;

import rx.Observable;

import timber.log.Timber;

public class AuthActivity extends BaseActivity {

  @Bind(R.id.auth_container) View container;
  @Bind(R.id.auth_agreement_field) EditText agreementField;
  @Bind(R.id.auth_name_field) EditText nameField;
  @Bind(R.id.auth_action) TextView actionButton;
  @Bind(R.id.auth_city_field) CityField cityField;

  @Override
  protected ConfigSpec getConfigSpec() {
    return ConfigSpec.builder()
        .useBackNavigation(false)
        .useNavigationDrawer(true)
        .contentLayoutResId(R.layout.activity_auth)
        .title(R.string.auth_title)
        .usesNetwork(true)
        .darkNoInternetView(true)
        .build();
  }

  /**
   * Only delegates to the base class; there is no extra handling here.
   */
  @Override
  public void onInternetIsAvailable(boolean isActivityStart) {
    super.onInternetIsAvailable(isActivityStart);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // The button label is upper-cased in code, after the layout has set it.
    actionButton.setText(actionButton.getText().toString().toUpperCase());
    // Merging the three text-change streams means an edit in any one field triggers a single
    // revalidation path.
    bindMT(Observable.merge(
        RxTextView.afterTextChangeEvents(agreementField),
        RxTextView.afterTextChangeEvents(nameField),
        RxTextView.afterTextChangeEvents(cityField.getField())
    )).subscribe(ev -> {
      updateActionButton();
    });

    // This initial call sets the button state before the user has typed anything.
    updateActionButton();
  }

  @Override
  protected void onStart() {
    super.onStart();

    // Each time the activity starts, the city field is reloaded from the stored current city id.
    cityField.setCity(Preferences.getCurrentCityId(this));
  }

  @OnClick(R.id.auth_action)
  void onAuthButtonClicked() {
    // Without city info the click does nothing at all.
    if (cityField.getInfo() == null) {
      return;
    }

    final int cityId = cityField.getInfo().id();
    int agreementNumberTmp;
    // Input that does not parse as an int, such as an empty field, "12a" or "99999999999", becomes
    // 0, and the request is still sent with that value.
    try {
      agreementNumberTmp = Integer.parseInt(agreementField.getEditableText().toString());
    } catch (NumberFormatException e) {
      e.printStackTrace();
      agreementNumberTmp = 0;
    }
    final int agreementNumber = agreementNumberTmp;
    final String name = nameField.getEditableText().toString();

    // If the request fails, the indicator shows the auth_not_found message instead of a generic
    // error.
    final LoadIndicator loadIndicator =
        UiUtils.getLoadIndicator(this)
            .showError(true)
            .customErrorMessage(R.string.auth_not_found)
            .build();
    // map pairs a new AuthInfo with the returned balance so that the success handler has both.
    // compose applies the load indicator to the stream.
    Observable<Pair<AuthInfo, BalanceInfo>> observable =
        getApplicationComponent().authService()
            .getBalance(cityId, agreementNumber, name)
            .map(balanceInfo ->
                new Pair<>(new AuthInfo(cityId, agreementNumber, name), balanceInfo))
            .compose(loadIndicator);
    // On success the auth info is saved first, and then the result carries the balance under
    // "balance_info" with RESULT_OK. An error is only logged, leaving the message to the
    // indicator.
    bind(observable)
      .subscribe(pair -> {
        Preferences.saveAuthInfo(this, pair.first);
        final Intent data = new Intent();
        data.putExtra("balance_info", pair.second);
        setResult(RESULT_OK, data);
        finish();
      }, throwable -> {
        Timber.e(throwable, "Auth error");
      });
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // The result is forwarded so that the city field can handle the reply to a request it started
    // itself.
    cityField.onActivityResult(requestCode, resultCode, data);
  }

  /**
   * The button is enabled only when the city text, the agreement number and the name all pass
   * Utils.isValidEditTexts.
   */
  private void updateActionButton() {
    actionButton.setEnabled(
        Utils.isValidEditTexts(
            cityField.getField(),
            agreementField,
            nameField
        )
    );
  }
}
