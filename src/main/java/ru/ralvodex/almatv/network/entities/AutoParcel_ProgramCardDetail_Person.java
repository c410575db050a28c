/*
 * Immutable, Parcelable value for one person entry: a list of icons, a name, a biography and a
 * type string. equals and hashCode cover all four fields null-safely. Parceling writes and reads
 * the fields in declaration order.
 */
package ru.ralvodex.almatv.network.entities;

import android.os.Parcel;

import java.util.List;

/**
 * Nothing is null-checked. toString() stays the one of Person.
 */
final class AutoParcel_ProgramCardDetail_Person extends ProgramCardDetail.Person {

    public static final Creator<AutoParcel_ProgramCardDetail_Person> CREATOR
            = new Creator<AutoParcel_ProgramCardDetail_Person>() {
        @Override
        public AutoParcel_ProgramCardDetail_Person createFromParcel(Parcel source) {
            return new AutoParcel_ProgramCardDetail_Person(source);
        }

        @Override
        public AutoParcel_ProgramCardDetail_Person[] newArray(int size) {
            return new AutoParcel_ProgramCardDetail_Person[size];
        }
    };
    private static final ClassLoader CL = AutoParcel_ProgramCardDetail_Person.class.getClassLoader();
    /**
     * arrIcons may be null or empty, and the two are distinct for equals and hashCode.
     */
    private final List<String> arrIcons;
    private final String name;
    private final String biography;
    private final String type;

    AutoParcel_ProgramCardDetail_Person(
            List<String> arrIcons,
            String name,
            String biography,
            String type) {
        this.arrIcons = arrIcons;
        this.name = name;
        this.biography = biography;
        this.type = type;
    }

    @Override
    public List<String> arrIcons() {
        return this.arrIcons;
    }

    @Override
    public String name() {
        return this.name;
    }

    @Override
    public String biography() {
        return this.biography;
    }

    @Override
    public String type() {
        return this.type;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any Person through its accessors; nulls on both sides count as equal.
        if (o instanceof ProgramCardDetail.Person) {
            ProgramCardDetail.Person that = (ProgramCardDetail.Person) o;
            return ((this.arrIcons == null) ? (that.arrIcons() == null) : this.arrIcons.equals(that.arrIcons()))
                    && ((this.name == null) ? (that.name() == null) : this.name.equals(that.name()))
                    && ((this.biography == null) ? (that.biography() == null) : this.biography.equals(that.biography()))
                    && ((this.type == null) ? (that.type() == null) : this.type.equals(that.type()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Uses the same 1000003 multiply-and-XOR chain as the other entities. Example: with only
        // name set, to hash n, h = ((1000003 * 1000003) ^ n) * 1000003 * 1000003, computed with
        // int overflow.
        int h = 1;
        h *= 1000003;
        h ^= (this.arrIcons == null) ? 0 : this.arrIcons.hashCode();
        h *= 1000003;
        h ^= (this.name == null) ? 0 : this.name.hashCode();
        h *= 1000003;
        h ^= (this.biography == null) ? 0 : this.biography.hashCode();
        h *= 1000003;
        h ^= (this.type == null) ? 0 : this.type.hashCode();
        return h;
    }

    private AutoParcel_ProgramCardDetail_Person(Parcel in) {
        // Reads the list first and then three Strings, matching writeToParcel. Reordering the
        // three Strings would not fail; it would only mix up name, biography and type.
        this(
                (List<String>) in.readValue(CL),
                (String) in.readValue(CL),
                (String) in.readValue(CL),
                (String) in.readValue(CL)
        );
    }

    /**
     * writeValue stores the list with a type tag for each element, so the string icons round-trip
     * as Strings.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.arrIcons);
        dest.writeValue(this.name);
        dest.writeValue(this.biography);
        dest.writeValue(this.type);
    }

    @Override
    public int describeContents() {
        // Returns 0 because there are no file descriptors.
        return 0;
    }
}
