/*
 * Submits a claim form through the Retrofit API and emits the unwrapped ClaimResponse; the eight
 * strings are passed on in the same order, so their order must match ClaimServiceApi.postClaim.
 */
package ru.ralvodex.almatv.network.services;

import ru.ralvodex.almatv.network.entities.ClaimResponse;

import rx.Observable;

public final class ClaimService extends BaseService {

    private final ClaimServiceApi serviceApi;

    public ClaimService(ClaimServiceApi serviceApi) {
        this.serviceApi = serviceApi;
    }

    public Observable<ClaimResponse> postClaim(String type, String key, String name, String email, String city, String address, String description, String phone) {
        return performRequest(serviceApi.postClaim(type, key, name, email, city, address, description, phone));
    }

}
