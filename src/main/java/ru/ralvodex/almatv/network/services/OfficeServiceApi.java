/*
 * Retrofit declaration of a GET to /office.php that takes the city id as a query parameter and
 * returns an array envelope of Office.
 */
package ru.ralvodex.almatv.network.services;

import retrofit.http.GET;
import retrofit.http.Query;

import ru.ralvodex.almatv.network.entities.DataArrayResponse;
import ru.ralvodex.almatv.network.entities.Office;

import rx.Observable;

public interface OfficeServiceApi {
    @GET("/office.php")
    Observable<DataArrayResponse<Office>> getOffices(
            @Query("city") int city);
}
