/*
 * Gson-built genre that serves as a Filter.FilterItem. The name() required by the filter returns
 * the Russian name, so filter code shows nameRu without knowing about this class.
 */
package ru.ralvodex.almatv.network.entities;

import com.google.gson.annotations.JsonAdapter;

import ru.ralvodex.almatv.Filter;
import ru.ralvodex.almatv.network.util.AutoParcelAdapterFactory;

@JsonAdapter(AutoParcelAdapterFactory.class)
public abstract class GanreInfo implements Filter.FilterItem {

  @Override public String name() {
    return nameRu();
  }

  public static GanreInfo create(int id, String nameRu) {
    return new AutoParcel_GanreInfo(id, nameRu);
  }

  @Override public abstract int id();

  public abstract String nameRu();

}
