/*
 * Gson-built, Parcelable news entry. Its id and actionFrom values are primitives, while its name,
 * text, picture and detail-path strings are all marked nullable, so code that displays them must
 * handle null. sectionId is also a primitive int.
 */
package ru.ralvodex.almatv.network.entities;

import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.google.gson.annotations.JsonAdapter;

import ru.ralvodex.almatv.network.util.AutoParcelAdapterFactory;

@JsonAdapter(AutoParcelAdapterFactory.class)
public abstract class NewsInfo implements Parcelable {

  @Nullable public abstract String name();

  public abstract long actionFrom();

  @Nullable public abstract String text();

  @Nullable public abstract String previewPicture();

  public abstract int id();

  @Nullable public abstract String detailPath();

  @Nullable public abstract String detailPicture();

  @Nullable public abstract int sectionId();

}
