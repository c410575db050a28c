/*
 * Unwraps the server's response envelopes for the concrete services, so each caller receives only
 * the data field.
 */
package ru.ralvodex.almatv.network.services;

import java.util.List;

import ru.ralvodex.almatv.network.entities.DataArrayResponse;
import ru.ralvodex.almatv.network.entities.DataResponse;

import rx.Observable;

public class BaseService {
    /**
     * Throwing inside map turns a null data field into an onError signal on the returned
     * Observable instead of emitting null.
     */
    protected <T> Observable<T> performRequest(Observable<DataResponse<T>> requestObservable) {
        return requestObservable.map(response -> {
            if (response.data == null) {
                throw new NullPointerException("response 'data' key contains a null value");
            }
            return response.data;
        });
    }

    /**
     * Same unwrapping for list envelopes; an empty list passes through, and only a null one fails.
     */
    protected <T> Observable<List<T>> performArrayRequest(Observable<DataArrayResponse<T>> requestObservable) {
        return requestObservable.map(response -> {
            if (response.data == null) {
                throw new NullPointerException("response 'data' key contains a null value");
            }
            return response.data;
        });
    }
}
