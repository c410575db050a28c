/*
 * Gson-built, Parcelable city with an id, a name and coordinates stored as doubles. The create
 * factory builds the concrete AutoParcel_CityInfo directly, so code can make a city without going
 * through JSON.
 */
package ru.ralvodex.almatv.network.entities;

import android.os.Parcelable;

import com.google.gson.annotations.JsonAdapter;

import ru.ralvodex.almatv.network.util.AutoParcelAdapterFactory;

@JsonAdapter(AutoParcelAdapterFactory.class)
public abstract class CityInfo implements Parcelable {

  public static CityInfo create(int id, String name, double latitude, double longitude) {
    return new AutoParcel_CityInfo(id, name, latitude, longitude);
  }

  public abstract int id();

  public abstract String name();

  public abstract double latitude();

  public abstract double longitude();

}
