/*
 * Loads the reference lists of cities, sections and sounds, each through the shared array
 * unwrapping, so subscribers receive the bare list or an error when data is null.
 */
package ru.ralvodex.almatv.network.services;

import java.util.List;

import ru.ralvodex.almatv.network.entities.CityInfo;
import ru.ralvodex.almatv.network.entities.SectionInfo;
import ru.ralvodex.almatv.network.entities.SoundInfo;

import rx.Observable;

public final class ReferenceService extends BaseService {

    private final ReferenceServiceApi serviceApi;

    public ReferenceService(ReferenceServiceApi serviceApi) {
        this.serviceApi = serviceApi;
    }

    /**
     * The public name differs from the API method getCitiesList.
     */
    public Observable<List<CityInfo>> getCityList() {
        return performArrayRequest(serviceApi.getCitiesList());
    }

    public Observable<List<SectionInfo>> getSectionsList() {
        return performArrayRequest(serviceApi.getSectionsList());
    }

    public Observable<List<SoundInfo>> getSoundsList() { return performArrayRequest(serviceApi.getSoundsList());}

}
