/*
 * Gson-built program entry for a channel page, with no fields beyond ProgramShortBase.
 */
package ru.ralvodex.almatv.network.entities;

import com.google.gson.annotations.JsonAdapter;

import ru.ralvodex.almatv.network.util.AutoParcelAdapterFactory;

@JsonAdapter(AutoParcelAdapterFactory.class)
public abstract class ChannelCardProgram extends ProgramShortBase {

}
