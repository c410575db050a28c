/*
 * Loads the news list for a city and mode, unwrapping the array envelope so subscribers get the
 * list, or an error when data is null.
 */
package ru.ralvodex.almatv.network.services;

import java.util.List;

import ru.ralvodex.almatv.network.entities.NewsInfo;

import rx.Observable;

public final class NewsService extends BaseService {

    private final NewsServiceApi serviceApi;

    public NewsService(NewsServiceApi serviceApi) {
        this.serviceApi = serviceApi;
    }

    public Observable<List<NewsInfo>> getNews(int city, String mode) {
        return performArrayRequest(serviceApi.getNews(city, mode));
    }

}
