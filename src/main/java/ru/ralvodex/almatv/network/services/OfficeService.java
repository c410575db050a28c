/*
 * Loads the offices of one city and unwraps the array envelope, so a null data field reaches
 * subscribers as an error.
 */
package ru.ralvodex.almatv.network.services;

import java.util.List;

import ru.ralvodex.almatv.network.entities.Office;

import rx.Observable;

public final class OfficeService extends BaseService {

    private final OfficeServiceApi serviceApi;

    public OfficeService(OfficeServiceApi serviceApi) {
        this.serviceApi = serviceApi;
    }

    public Observable<List<Office>> getOffices(int city) {
        return performArrayRequest(serviceApi.getOffices(city));
    }

}
