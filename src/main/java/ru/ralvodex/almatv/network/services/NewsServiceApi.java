/*
 * Retrofit GET to /news.php; the mode argument is sent under the query key type, beside the
 * integer city.
 */
package ru.ralvodex.almatv.network.services;

import retrofit.http.GET;
import retrofit.http.Query;

import ru.ralvodex.almatv.network.entities.DataArrayResponse;
import ru.ralvodex.almatv.network.entities.NewsInfo;

import rx.Observable;

public interface NewsServiceApi {
    @GET("/news.php")
    Observable<DataArrayResponse<NewsInfo>> getNews(
            @Query("city") int city,
            @Query("type") String mode);
}
