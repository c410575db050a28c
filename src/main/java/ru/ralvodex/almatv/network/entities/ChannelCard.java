/*
 * Gson-built, Parcelable channel page that pairs the channel's details with its list of programs.
 */
package ru.ralvodex.almatv.network.entities;

import android.os.Parcelable;

import com.google.gson.annotations.JsonAdapter;

import java.util.List;

import ru.ralvodex.almatv.network.util.AutoParcelAdapterFactory;

@JsonAdapter(AutoParcelAdapterFactory.class)
public abstract class ChannelCard implements Parcelable {

	public abstract List<ChannelCardProgram> tv();

	public abstract ChannelCardDetail channel();

}
