/*
 * Retrofit declarations for the three parameterless reference lookups, each a GET returning an
 * array envelope of CityInfo, SectionInfo or SoundInfo; SoundInfo's Gson adapter builds the sound
 * items.
 */
package ru.ralvodex.almatv.network.services;

import retrofit.http.GET;

import ru.ralvodex.almatv.network.entities.CityInfo;
import ru.ralvodex.almatv.network.entities.DataArrayResponse;
import ru.ralvodex.almatv.network.entities.SectionInfo;
import ru.ralvodex.almatv.network.entities.SoundInfo;

import rx.Observable;

public interface ReferenceServiceApi {
    @GET("/city.php")
    Observable<DataArrayResponse<CityInfo>> getCitiesList();

    @GET("/sections.php")
    Observable<DataArrayResponse<SectionInfo>> getSectionsList();

    @GET("/sound.php")
    Observable<DataArrayResponse<SoundInfo>> getSoundsList();
}
