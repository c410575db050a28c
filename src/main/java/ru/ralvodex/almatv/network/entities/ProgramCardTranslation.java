/*
 * Gson-built program entry for a program page's broadcast list, with no fields beyond
 * ProgramShortBase.
 */
package ru.ralvodex.almatv.network.entities;

import com.google.gson.annotations.JsonAdapter;

import ru.ralvodex.almatv.network.util.AutoParcelAdapterFactory;

@JsonAdapter(AutoParcelAdapterFactory.class)
public abstract class ProgramCardTranslation extends ProgramShortBase {

}
