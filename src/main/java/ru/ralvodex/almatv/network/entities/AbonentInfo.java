/*
 * Abstract Parcelable value type for a person's name, surname and patronymic; Gson builds its
 * adapter through the annotated factory.
 */
package ru.ralvodex.almatv.network.entities;

import android.os.Parcelable;

import com.google.gson.annotations.JsonAdapter;

import ru.ralvodex.almatv.network.util.AutoParcelAdapterFactory;

@JsonAdapter(AutoParcelAdapterFactory.class)
public abstract class AbonentInfo implements Parcelable {

  public abstract String name();

  public abstract String surname();

  public abstract String patronymic();

}
