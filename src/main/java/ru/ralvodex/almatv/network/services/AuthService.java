/*
 * Fetches a subscriber's balance through the Retrofit API and emits only the unwrapped data
 * payload, using the shared base-class mapping.
 */
package ru.ralvodex.almatv.network.services;

import ru.ralvodex.almatv.network.entities.BalanceInfo;

import rx.Observable;

public final class AuthService extends BaseService {

    private final AuthServiceApi serviceApi;

    public AuthService(AuthServiceApi serviceApi) {
        this.serviceApi = serviceApi;
    }

    public Observable<BalanceInfo> getBalance(int city, int number, String surname) {
        return performRequest(serviceApi.getBalance(city, number, surname));
    }

}
