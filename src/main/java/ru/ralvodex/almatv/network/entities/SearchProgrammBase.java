/*
 * Gson-built program found by a search, which also carries the ChannelInfo of the channel it airs
 * on.
 */
package ru.ralvodex.almatv.network.entities;

import com.google.gson.annotations.JsonAdapter;

import ru.ralvodex.almatv.network.util.AutoParcelAdapterFactory;

@JsonAdapter(AutoParcelAdapterFactory.class)
public abstract class SearchProgrammBase extends ProgramIconBase {

    public abstract ChannelInfo channel();

}
