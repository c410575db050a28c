/*
 * Gson-built schedule program with a rating, a channel id, and optional cast, genre, text and year
 * data. Break entries are placeholders: createBreak fills in only the id, channel and time range,
 * and isBreak recognises an entry by a negative id.
 */
package ru.ralvodex.almatv.network.entities;

import android.support.annotation.Nullable;

import com.google.gson.annotations.JsonAdapter;

import java.util.List;

import ru.ralvodex.almatv.network.util.AutoParcelAdapterFactory;

@JsonAdapter(AutoParcelAdapterFactory.class)
public abstract class ProgramBase extends ProgramIconBase {

  public abstract int rating();

  public abstract String channelId();

  @Nullable public abstract List<String> actor();

  @Nullable public abstract List<String> director();

  @Nullable public abstract String presenter();

  @Nullable public abstract List<String> ganre();

  @Nullable public abstract String text();

  @Nullable public abstract String year();

  /**
   * Produces a break entry with a null name, null icons, null details and rating 0; isBreak only
   * returns true if the id passed in is negative.
   */
  public static ProgramBase createBreak(int id, String channelId, long from, long to) {
    return new AutoParcel_ProgramBase(
        id,
        null, // name
        from,
        to,
        null, // arIcons
        channelId,
        0,// rating
        null, // actor
        null, // director
        null, // presenter
        null, // ganre
        null, // text
        null // year
    );
  }

  public boolean isBreak() {
    return id() < 0;
  }

  /**
   * channelId is held as a string, so a non-numeric value makes this throw NumberFormatException.
   */
  public int channelIdInt() {
    return Integer.parseInt(channelId());
  }

}
