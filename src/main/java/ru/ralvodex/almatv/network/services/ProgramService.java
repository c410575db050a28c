/*
 * Wraps the TV programme endpoints for channel lists, programme schedules, genre lists and single
 * channel or programme cards, each unwrapped by the base class so subscribers get the data or an
 * error.
 */
package ru.ralvodex.almatv.network.services;

import android.support.annotation.Nullable;

import java.util.List;

import ru.ralvodex.almatv.network.entities.ChannelCard;
import ru.ralvodex.almatv.network.entities.ChannelInfo;
import ru.ralvodex.almatv.network.entities.GanreInfo;
import ru.ralvodex.almatv.network.entities.ProgramBase;
import ru.ralvodex.almatv.network.entities.ProgramCard;

import rx.Observable;

public final class ProgramService extends BaseService {

    private final ProgramServiceApi serviceApi;

    public ProgramService(ProgramServiceApi serviceApi) {
        this.serviceApi = serviceApi;
    }

    public Observable<List<ChannelInfo>> getChannelsList(int section, @Nullable String sound) {
        return performArrayRequest(serviceApi.getChannelsList(section, sound));
    }

    /**
     * Whole-schedule variant for one channel; it calls a different endpoint from the interval
     * overload below.
     */
    public Observable<List<ProgramBase>> getProgramChannel(int id) {
        return performArrayRequest(serviceApi.getProgramChannel(id));
    }

    /**
     * The int section widens to the long parameter of the API, and a null sound or genre is passed
     * through unchanged.
     */
    public Observable<List<ProgramBase>> getProgramChannel(int section, long dateFrom, long dateTo, @Nullable String sound, @Nullable String ganre) {
        return performArrayRequest(serviceApi.getProgramChannelInterval(section, dateFrom, dateTo, sound, ganre));
    }

    public Observable<List<GanreInfo>> getGanreList(int sectionId) {
        return performArrayRequest(serviceApi.getGanreList(sectionId));
    }

    /**
     * The int id widens to long; cityID is boxed so that it can be null.
     */
    public Observable<ChannelCard> getChannelCard(int id, long dateFrom, long dateTo, @Nullable Integer cityID) {
        return performRequest(serviceApi.getChannelCard(id, dateFrom, dateTo, cityID));
    }

    public Observable<ProgramCard> getProgramCard(long id) {
        return performRequest(serviceApi.getProgramCard(id));
    }

}
