/*
 * Retrofit GET to /search_hl.php; the sound argument goes under the key sound_ch, unlike the
 * sound_id key of the programme endpoints, and null filters are left out of the URL.
 */
package ru.ralvodex.almatv.network.services;

import android.support.annotation.Nullable;

import retrofit.http.GET;
import retrofit.http.Query;

import ru.ralvodex.almatv.network.entities.DataResponse;
import ru.ralvodex.almatv.network.entities.SearchInfo;

import rx.Observable;

public interface SearchServiceApi {
    @GET("/search_hl.php")
    Observable<DataResponse<SearchInfo>> getSearchResult(
            @Query("query") String query,
            @Query("sound_ch") @Nullable String sound,
            @Query("ganre") @Nullable String ganre);
}
