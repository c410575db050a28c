/*
 * Immutable value implementation of SearchProgrammBase with value-based equals, hashCode and
 * toString, and support for passing through an Android Parcel. writeToParcel writes the six fields
 * with writeValue in a fixed order, and the private Parcel constructor reads them back with
 * readValue in the same order before calling the main constructor. Of the fields, only channel is
 * refused when null.
 */
package ru.ralvodex.almatv.network.entities;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

import java.util.List;

final class AutoParcel_SearchProgrammBase extends SearchProgrammBase {

  /**
   * Passed to every readValue call so the parcel can rebuild the ChannelInfo object and the string
   * list.
   */
  private static final ClassLoader CL = AutoParcel_SearchProgrammBase.class.getClassLoader();

  /**
   * createFromParcel goes through the private Parcel constructor; newArray only allocates an empty
   * typed array.
   */
  public static final Parcelable.Creator<AutoParcel_SearchProgrammBase> CREATOR =
      new Parcelable.Creator<AutoParcel_SearchProgrammBase>() {
        @Override public AutoParcel_SearchProgrammBase createFromParcel(Parcel source) {
          return new AutoParcel_SearchProgrammBase(source);
        }

        @Override public AutoParcel_SearchProgrammBase[] newArray(int size) {
          return new AutoParcel_SearchProgrammBase[size];
        }
      };

  private final int id;

  private final String name;

  private final long date_from;

  private final long date_to;

  private final List<String> arIcons;

  private final ChannelInfo channel;

  AutoParcel_SearchProgrammBase(
      int id,
      String name,
      long date_from,
      long date_to,
      List<String> arIcons,
      ChannelInfo channel) {
    this.id = id;
    this.name = name;
    this.date_from = date_from;
    this.date_to = date_to;
    this.arIcons = arIcons;
    // equals and hashCode call methods on channel without a null check, so a null channel is
    // stopped here.
    if (channel == null) {
      throw new NullPointerException("Null channel");
    }
    this.channel = channel;
  }

  @Override
  public int id() {
    return id;
  }

  @Nullable
  @Override
  public String name() {
    return name;
  }

  @Override
  public long date_from() {
    return date_from;
  }

  @Override
  public long date_to() {
    return date_to;
  }

  @Nullable
  @Override
  public List<String> arIcons() {
    return arIcons;
  }

  @Override
  public ChannelInfo channel() {
    return channel;
  }

  @Override
  public String toString() {
    return "SearchProgrammBase{"
        + "id=" + id + ", "
        + "name=" + name + ", "
        + "date_from=" + date_from + ", "
        + "date_to=" + date_to + ", "
        + "arIcons=" + arIcons + ", "
        + "channel=" + channel
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any SearchProgrammBase, not only this class, and reads the other object through its
    // accessors.
    if (o instanceof SearchProgrammBase) {
      SearchProgrammBase that = (SearchProgrammBase) o;
      return (this.id == that.id())
           && ((this.name == null) ? (that.name() == null) : this.name.equals(that.name()))
           && (this.date_from == that.date_from())
           && (this.date_to == that.date_to())
           && ((this.arIcons == null) ? (that.arIcons() == null) : this.arIcons.equals(that.arIcons()))
           && (this.channel.equals(that.channel()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each field is mixed in by multiplying by 1000003 and then XORing in the field's hash, and a
    // null field adds 0; with id 5, the first step gives 1 * 1000003 ^ 5 = 1000006.
    int h = 1;
    h *= 1000003;
    h ^= this.id;
    h *= 1000003;
    h ^= (name == null) ? 0 : this.name.hashCode();
    h *= 1000003;
    // A long is folded to an int by XORing its high and low 32 bits, so a value below 2^32
    // contributes only its low word.
    h ^= (int) ((this.date_from >>> 32) ^ this.date_from);
    h *= 1000003;
    h ^= (int) ((this.date_to >>> 32) ^ this.date_to);
    h *= 1000003;
    h ^= (arIcons == null) ? 0 : this.arIcons.hashCode();
    h *= 1000003;
    h ^= this.channel.hashCode();
    return h;
  }

  /**
   * The Integer and Long values are unboxed for the main constructor, so a null in those slots
   * would throw NullPointerException.
   */
  private AutoParcel_SearchProgrammBase(Parcel in) {
    this(
        (Integer) in.readValue(CL),
        (String) in.readValue(CL),
        (Long) in.readValue(CL),
        (Long) in.readValue(CL),
        (List<String>) in.readValue(CL),
        (ChannelInfo) in.readValue(CL)
    );
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // writeValue records each value's type, which is what lets readValue rebuild it; this order
    // must match the Parcel constructor.
    dest.writeValue(this.id);
    dest.writeValue(this.name);
    dest.writeValue(this.date_from);
    dest.writeValue(this.date_to);
    dest.writeValue(this.arIcons);
    dest.writeValue(this.channel);
  }

}
