/*
 * Gson-built, Parcelable program page that pairs one program's details with the list of its other
 * broadcasts.
 */
package ru.ralvodex.almatv.network.entities;

import android.os.Parcelable;

import com.google.gson.annotations.JsonAdapter;

import java.util.List;

import ru.ralvodex.almatv.network.util.AutoParcelAdapterFactory;

@JsonAdapter(AutoParcelAdapterFactory.class)
public abstract class ProgramCard implements Parcelable {

    public abstract ProgramCardDetail programm();

    public abstract List<ProgramCardTranslation> translation();
}
