/*
 * Retrofit declaration of the balance lookup: a GET to /balance.php with city, number and surname
 * as query parameters, answered by a data envelope around BalanceInfo.
 */
package ru.ralvodex.almatv.network.services;

import retrofit.http.GET;
import retrofit.http.Query;

import ru.ralvodex.almatv.network.entities.BalanceInfo;
import ru.ralvodex.almatv.network.entities.DataResponse;

import rx.Observable;

public interface AuthServiceApi {
    @GET("/balance.php")
    Observable<DataResponse<BalanceInfo>> getBalance(
            @Query("city") int city,
            @Query("number") int number,
            @Query("surname") String surname);
}
