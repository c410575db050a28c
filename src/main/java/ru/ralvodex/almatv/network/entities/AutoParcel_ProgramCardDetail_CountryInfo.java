/*
 * Immutable, Parcelable value for one country entry: three name variants, a picture and a string
 * id. equals and hashCode compare all five fields null-safely. The parcel methods write and read
 * the fields in declaration order.
 */
package ru.ralvodex.almatv.network.entities;

import android.os.Parcel;

/**
 * Nothing is null-checked. toString() stays the one of CountryInfo.
 */
final class AutoParcel_ProgramCardDetail_CountryInfo extends ProgramCardDetail.CountryInfo {

    public static final Creator<AutoParcel_ProgramCardDetail_CountryInfo> CREATOR
            = new Creator<AutoParcel_ProgramCardDetail_CountryInfo>() {
        @Override
        public AutoParcel_ProgramCardDetail_CountryInfo createFromParcel(Parcel source) {
            return new AutoParcel_ProgramCardDetail_CountryInfo(source);
        }

        @Override
        public AutoParcel_ProgramCardDetail_CountryInfo[] newArray(int size) {
            return new AutoParcel_ProgramCardDetail_CountryInfo[size];
        }
    };
    /**
     * Class loader given to each readValue call; strings unparcel without consulting it.
     */
    private static final ClassLoader CL = AutoParcel_ProgramCardDetail_CountryInfo.class.getClassLoader();
    private final String nameKz;
    private final String nameRu;
    private final String nameEu;
    private final String picture;
    /**
     * id is a String here, unlike the int ids of the other entities. It therefore compares with
     * equals, and null counts as a value of its own.
     */
    private final String id;

    /**
     * Stores the arguments as given, in the order the parcel constructor reads them.
     */
    AutoParcel_ProgramCardDetail_CountryInfo(
            String nameKz,
            String nameRu,
            String nameEu,
            String picture,
            String id) {
        this.nameKz = nameKz;
        this.nameRu = nameRu;
        this.nameEu = nameEu;
        this.picture = picture;
        this.id = id;
    }

    @Override
    public String nameKz() {
        return this.nameKz;
    }

    @Override
    public String nameRu() {
        return this.nameRu;
    }

    @Override
    public String nameEu() {
        return this.nameEu;
    }

    @Override
    public String picture() {
        return this.picture;
    }

    @Override
    public String id() {
        return this.id;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Works against any CountryInfo through its accessors, so equality is by value across
        // implementations.
        if (o instanceof ProgramCardDetail.CountryInfo) {
            ProgramCardDetail.CountryInfo that = (ProgramCardDetail.CountryInfo) o;
            // Two entries match only when all five fields match. Two nulls count as equal, but a
            // null and a string do not.
            return ((this.nameKz == null) ? (that.nameKz() == null) : this.nameKz.equals(that.nameKz()))
                    && ((this.nameRu == null) ? (that.nameRu() == null) : this.nameRu.equals(that.nameRu()))
                    && ((this.nameEu == null) ? (that.nameEu() == null) : this.nameEu.equals(that.nameEu()))
                    && ((this.picture == null) ? (that.picture() == null) : this.picture.equals(that.picture()))
                    && ((this.id == null) ? (that.id() == null) : this.id.equals(that.id()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Multiplies by 1000003 and XORs in each field's hash, with null counting as 0. Example:
        // with all five fields null, every XOR with 0 leaves h unchanged, so the result is 1000003
        // to the fifth power with int overflow.
        int h = 1;
        h *= 1000003;
        h ^= (this.nameKz == null) ? 0 : this.nameKz.hashCode();
        h *= 1000003;
        h ^= (this.nameRu == null) ? 0 : this.nameRu.hashCode();
        h *= 1000003;
        h ^= (this.nameEu == null) ? 0 : this.nameEu.hashCode();
        h *= 1000003;
        h ^= (this.picture == null) ? 0 : this.picture.hashCode();
        h *= 1000003;
        h ^= (this.id == null) ? 0 : this.id.hashCode();
        return h;
    }

    private AutoParcel_ProgramCardDetail_CountryInfo(Parcel in) {
        // Five reads in the same order as writeToParcel. Since all five are Strings, swapping two
        // would not fail; it would only put values into the wrong fields.
        this(
                (String) in.readValue(CL),
                (String) in.readValue(CL),
                (String) in.readValue(CL),
                (String) in.readValue(CL),
                (String) in.readValue(CL)
        );
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.nameKz);
        dest.writeValue(this.nameRu);
        dest.writeValue(this.nameEu);
        dest.writeValue(this.picture);
        dest.writeValue(this.id);
    }

    @Override
    public int describeContents() {
        // Returns 0 because nothing here needs file descriptors.
        return 0;
    }
}
