/*
 * Gson-built post with an id, a user id, a title and a body, all held as strings.
 */
package ru.ralvodex.almatv.network.entities;

import com.google.gson.annotations.JsonAdapter;

import ru.ralvodex.almatv.network.util.AutoParcelAdapterFactory;

@JsonAdapter(AutoParcelAdapterFactory.class)
public abstract class Post {

	public abstract String id();
	public abstract String userId();
	public abstract String title();
	public abstract String body();

}
