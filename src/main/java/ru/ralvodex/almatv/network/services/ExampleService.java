/*
 * Retrofit interface fetching a single Post by id from /posts/{id}, returned directly without a
 * response envelope.
 */
package ru.ralvodex.almatv.network.services;

import retrofit.http.GET;
import retrofit.http.Path;

import ru.ralvodex.almatv.network.entities.Post;

import rx.Observable;

public interface ExampleService {

    @GET("/posts/{id}")
    Observable<Post> getPost(@Path("id") String id);

}
