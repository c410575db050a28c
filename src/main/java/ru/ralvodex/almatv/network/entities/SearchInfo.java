/*
 * Gson-built search result with a list of matching programs and a list of matching channels,
 * either of which may be null.
 */
package ru.ralvodex.almatv.network.entities;

import android.support.annotation.Nullable;

import com.google.gson.annotations.JsonAdapter;

import java.util.List;

import ru.ralvodex.almatv.network.util.AutoParcelAdapterFactory;

@JsonAdapter(AutoParcelAdapterFactory.class)
public abstract class SearchInfo {

    @Nullable public abstract List<SearchProgrammBase> programms();

    @Nullable public abstract List<ChannelInfo> channels();

}
