/*
 * Builds an Observable that fetches the stored account's balance through authService and hands it
 * to the application-wide balance holder. With no stored account it is just false, and authService
 * is not touched. Otherwise setInfo runs inside map for each emitted balance, which is then
 * reported as true.
 */
package ru.ralvodex.almatv.ui;

import android.content.Context;

import ru.ralvodex.almatv.AlmaApplication;
import ru.ralvodex.almatv.network.entities.AuthInfo;
import ru.ralvodex.almatv.preference.Preferences;

import rx.Observable;

public class AppInit {

    private Context context;

    public AppInit(Context context) {
        this.context = context;
    }


    public Observable<?> balanceInit() {
        AuthInfo authInfo = Preferences.getAuthInfo(context);
        Observable<?> observable = Observable.just(false);
        // The account is read when balanceInit is called, not when the Observable is subscribed.
        if (authInfo != null)
            observable = AlmaApplication.getApplicationComponent(context).authService()
                    .getBalance(authInfo.cityId, authInfo.agreement, authInfo.name)
                    .map(balanceInfo -> {
                        AlmaApplication.getApplicationComponent(context).balance().setInfo(balanceInfo);
                        return true;
                    });

        return observable;
    }

}
