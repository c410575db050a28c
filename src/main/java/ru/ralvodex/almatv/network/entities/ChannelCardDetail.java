/*
 * Gson-built extended channel description that adds text, a region with its picture, a section,
 * and a list of sound entries to the base channel fields.
 */
package ru.ralvodex.almatv.network.entities;

import com.google.gson.annotations.JsonAdapter;

import java.util.List;

import ru.ralvodex.almatv.network.util.AutoParcelAdapterFactory;

@JsonAdapter(AutoParcelAdapterFactory.class)
public abstract class ChannelCardDetail extends ChannelBase {

	public abstract String text();

    public abstract String regionPicture();

    public abstract String region();

	public abstract String section();

	public abstract List<String> sound();
}
