/*
 * Gson-built channel reference that only carries the ChannelBase fields.
 */
package ru.ralvodex.almatv.network.entities;

import com.google.gson.annotations.JsonAdapter;

import ru.ralvodex.almatv.network.util.AutoParcelAdapterFactory;

@JsonAdapter(AutoParcelAdapterFactory.class)
public abstract class ChannelInfo extends ChannelBase {

}
