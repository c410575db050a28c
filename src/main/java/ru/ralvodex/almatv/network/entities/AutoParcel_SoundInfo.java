/*
 * Immutable value implementation of SoundInfo with an id and three strings, all of which are
 * required, plus value-based equals, hashCode and toString. The constructor throws
 * NullPointerException naming the first null argument it meets, checking name, then
 * previewPicture, then detailPicture. Because of these checks, equals and hashCode can use every
 * field directly.
 */
package ru.ralvodex.almatv.network.entities;

final class AutoParcel_SoundInfo extends SoundInfo {

  private final int id;

  private final String name;

  private final String previewPicture;

  private final String detailPicture;

  AutoParcel_SoundInfo(
      int id,
      String name,
      String previewPicture,
      String detailPicture) {
    this.id = id;
    // A null name fails first, even if the picture fields are also null.
    if (name == null) {
      throw new NullPointerException("Null name");
    }
    this.name = name;
    if (previewPicture == null) {
      throw new NullPointerException("Null previewPicture");
    }
    this.previewPicture = previewPicture;
    if (detailPicture == null) {
      throw new NullPointerException("Null detailPicture");
    }
    this.detailPicture = detailPicture;
  }

  @Override
  public int id() {
    return id;
  }

  @Override
  public String name() {
    return name;
  }

  @Override
  public String previewPicture() {
    return previewPicture;
  }

  @Override
  public String detailPicture() {
    return detailPicture;
  }

  @Override
  public String toString() {
    return "SoundInfo{"
        + "id=" + id + ", "
        + "name=" + name + ", "
        + "previewPicture=" + previewPicture + ", "
        + "detailPicture=" + detailPicture
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SoundInfo) {
      SoundInfo that = (SoundInfo) o;
      // Compares against any SoundInfo through its accessors; none of the strings needs a null
      // check, because the constructor already refused nulls.
      return (this.id == that.id())
           && (this.name.equals(that.name()))
           && (this.previewPicture.equals(that.previewPicture()))
           && (this.detailPicture.equals(that.detailPicture()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The hash is built by multiplying by 1000003 and then XORing in each field's hash, so an id
    // of 0 still changes the result through the multiplication steps.
    int h = 1;
    h *= 1000003;
    h ^= this.id;
    h *= 1000003;
    h ^= this.name.hashCode();
    h *= 1000003;
    h ^= this.previewPicture.hashCode();
    h *= 1000003;
    h ^= this.detailPicture.hashCode();
    return h;
  }

}
