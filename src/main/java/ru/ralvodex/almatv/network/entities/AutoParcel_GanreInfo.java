/*
 * Pairs an integer id with a required nameRu string as an immutable value; because the constructor
 * rejects a null nameRu, equals and hashCode can call its methods without null checks.
 */
package ru.ralvodex.almatv.network.entities;

final class AutoParcel_GanreInfo extends GanreInfo {

  private final int id;
  private final String nameRu;

  AutoParcel_GanreInfo(
      int id,
      String nameRu) {
    this.id = id;
    if (nameRu == null) {
      throw new NullPointerException("Null nameRu");
    }
    this.nameRu = nameRu;
  }

  @Override
  public int id() {
    return this.id;
  }

  @Override
  public String nameRu() {
    return this.nameRu;
  }

  @Override
  public String toString() {
    return "GanreInfo{"
        + "id=" + this.id + ", "
        + "nameRu=" + this.nameRu
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof GanreInfo) {
      GanreInfo that = (GanreInfo) o;
      return (this.id == that.id())
           && (this.nameRu.equals(that.nameRu()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each field is mixed in by multiplying by 1000003 and XORing in its hash; int overflow wraps
    // silently.
    int h = 1;
    h *= 1000003;
    h ^= this.id;
    h *= 1000003;
    h ^= this.nameRu.hashCode();
    return h;
  }

}
