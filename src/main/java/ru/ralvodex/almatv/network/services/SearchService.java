/*
 * Runs a search through the Retrofit API and emits the unwrapped SearchInfo, or an error when the
 * envelope's data is null.
 */
package ru.ralvodex.almatv.network.services;

import android.support.annotation.Nullable;

import ru.ralvodex.almatv.network.entities.SearchInfo;

import rx.Observable;

public final class SearchService extends BaseService {

    private final SearchServiceApi serviceApi;

    public SearchService(SearchServiceApi serviceApi) {
        this.serviceApi = serviceApi;
    }

    /**
     * Only the query is required; sound and ganre may be null.
     */
    public Observable<SearchInfo> getSearchResult(String query, @Nullable String sound, @Nullable String ganre) {
        return performRequest(serviceApi.getSearchResult(query, sound, ganre));
    }

}
