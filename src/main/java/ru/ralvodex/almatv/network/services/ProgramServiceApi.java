/*
 * Retrofit declarations for the programme endpoints; list endpoints answer with an array envelope
 * and card endpoints with a single-object envelope, which ProgramService unwraps.
 */
package ru.ralvodex.almatv.network.services;

import android.support.annotation.Nullable;

import retrofit.http.GET;
import retrofit.http.Query;

import ru.ralvodex.almatv.network.entities.ChannelCard;
import ru.ralvodex.almatv.network.entities.ChannelInfo;
import ru.ralvodex.almatv.network.entities.DataArrayResponse;
import ru.ralvodex.almatv.network.entities.DataResponse;
import ru.ralvodex.almatv.network.entities.GanreInfo;
import ru.ralvodex.almatv.network.entities.ProgramBase;
import ru.ralvodex.almatv.network.entities.ProgramCard;

import rx.Observable;

public interface ProgramServiceApi {
    /**
     * Retrofit leaves a query parameter out of the URL when its value is null, so a null sound
     * sends only section_id.
     */
    @GET("/channels.php")
    Observable<DataArrayResponse<ChannelInfo>> getChannelsList(
            @Query("section_id") int section,
            @Query("sound_id") @Nullable String sound);

    @GET("/programmChannel_hl.php")
    Observable<DataArrayResponse<ProgramBase>> getProgramChannel(
            @Query("id") int id);

    /**
     * The interval is bounded by dateFrom and dateTo, both sent as long values; null sound or
     * ganre values are dropped from the query.
     */
    @GET("/programmChannelInterval_hl.php")
    Observable<DataArrayResponse<ProgramBase>> getProgramChannelInterval(
            @Query("section_id") long section,
            @Query("date_from") long dateFrom,
            @Query("date_to") long dateTo,
            @Query("sound_id") @Nullable String sound,
            @Query("ganre") @Nullable String ganre);

    /**
     * The Java parameter is named id but goes out under the key section_id.
     */
    @GET("/filter_ganre_hl.php")
    Observable<DataArrayResponse<GanreInfo>> getGanreList(
            @Query("section_id") long id);

    @GET("/channel.php")
    Observable<DataResponse<ChannelCard>> getChannelCard(
            @Query("id") long id,
            @Query("date_from") long dateFrom,
            @Query("date_to") long dateTo,
            @Query("city_id") @Nullable Integer cityID);

    /**
     * Programme ids are long, unlike the int id of getProgramChannel.
     */
    @GET("/programm_tv.php")
    Observable<DataResponse<ProgramCard>> getProgramCard(@Query("id") long id);
}
