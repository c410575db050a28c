/*
 * Gson-built section with an id, a name and an optional SVG picture string. The create factory
 * builds the concrete AutoParcel_SectionInfo directly; that constructor rejects a null name.
 */
package ru.ralvodex.almatv.network.entities;

import android.support.annotation.Nullable;

import com.google.gson.annotations.JsonAdapter;

import ru.ralvodex.almatv.network.util.AutoParcelAdapterFactory;

@JsonAdapter(AutoParcelAdapterFactory.class)
public abstract class SectionInfo {

  public static SectionInfo create(int id, String name, String pictureSvg) {
    return new AutoParcel_SectionInfo(id, name, pictureSvg);
  }

  public abstract int id();

  public abstract String name();

  @Nullable public abstract String pictureSvg();

}
