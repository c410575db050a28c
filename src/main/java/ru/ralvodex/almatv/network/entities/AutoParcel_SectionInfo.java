/*
 * Immutable value implementation of SectionInfo, built by SectionInfo.create. It holds an id, a
 * required name and an optional SVG picture string, and it provides value-based equals, hashCode
 * and toString.
 */
package ru.ralvodex.almatv.network.entities;

import android.support.annotation.Nullable;

final class AutoParcel_SectionInfo extends SectionInfo {

  private final int id;

  private final String name;

  private final String pictureSvg;

  AutoParcel_SectionInfo(
      int id,
      String name,
      String pictureSvg) {
    this.id = id;
    // Rejecting null here is what lets equals and hashCode call name methods without a guard.
    if (name == null) {
      throw new NullPointerException("Null name");
    }
    this.name = name;
    this.pictureSvg = pictureSvg;
  }

  @Override
  public int id() {
    return id;
  }

  @Override
  public String name() {
    return name;
  }

  @Nullable
  @Override
  public String pictureSvg() {
    return pictureSvg;
  }

  @Override
  public String toString() {
    return "SectionInfo{"
        + "id=" + id + ", "
        + "name=" + name + ", "
        + "pictureSvg=" + pictureSvg
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any SectionInfo with the same id, name and pictureSvg counts as equal; only pictureSvg is
    // compared with a null check.
    if (o instanceof SectionInfo) {
      SectionInfo that = (SectionInfo) o;
      return (this.id == that.id())
           && (this.name.equals(that.name()))
           && ((this.pictureSvg == null) ? (that.pictureSvg() == null) : this.pictureSvg.equals(that.pictureSvg()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The hash is built by multiplying by 1000003 and then XORing in each field's hash, and a null
    // pictureSvg adds 0.
    int h = 1;
    h *= 1000003;
    h ^= this.id;
    h *= 1000003;
    h ^= this.name.hashCode();
    h *= 1000003;
    h ^= (pictureSvg == null) ? 0 : this.pictureSvg.hashCode();
    return h;
  }

}
