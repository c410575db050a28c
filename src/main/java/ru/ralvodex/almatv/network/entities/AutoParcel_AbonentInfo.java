/*
 * Immutable AbonentInfo implementation that holds three non-null strings, compares and hashes them
 * by value, and carries them through an Android Parcel. writeToParcel writes name, surname and
 * patronymic in that order. The private Parcel constructor reads them back in the same order and
 * passes them through the checking constructor, so a null read from a parcel fails just like a
 * null argument.
 */
package ru.ralvodex.almatv.network.entities;

import android.os.Parcel;

final class AutoParcel_AbonentInfo extends AbonentInfo {

    /**
     * Android finds this public static field by reflection when it restores a parcel, and
     * createFromParcel hands off to the private Parcel constructor.
     */
    public static final Creator<AutoParcel_AbonentInfo> CREATOR =
            new Creator<AutoParcel_AbonentInfo>() {
                @Override
                public AutoParcel_AbonentInfo createFromParcel(
                        Parcel in) {
                    return new AutoParcel_AbonentInfo(in);
                }

                @Override
                public AutoParcel_AbonentInfo[] newArray(int size) {
                    return new AutoParcel_AbonentInfo[size];
                }
            };

    /**
     * Passed to readValue so any class named inside the parcel resolves against this class's
     * loader.
     */
    private static final ClassLoader CL = AutoParcel_AbonentInfo.class.getClassLoader();
    private final String name;
    private final String surname;
    private final String patronymic;

    AutoParcel_AbonentInfo(String name,
                                String surname,
                                String patronymic) {
        // The fields are checked in declaration order, so when several are null the exception
        // names the first one.
        if (name == null) {
            throw new NullPointerException("Null name");
        }
        this.name = name;
        if (surname == null) {
            throw new NullPointerException("Null surname");
        }
        this.surname = surname;
        if (patronymic == null) {
            throw new NullPointerException("Null patronymic");
        }
        this.patronymic = patronymic;
    }

    @Override
    public String name() {
        return name;
    }

    @Override
    public String surname() {
        return surname;
    }

    @Override
    public String patronymic() {
        return patronymic;
    }

    @Override
    public String toString() {
        return "AbonentInfo{"
                + "name=" + name + ", "
                + "surname=" + surname + ", "
                + "patronymic=" + patronymic
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any AbonentInfo, not only this class, and compares it through its accessors.
        if (o instanceof AbonentInfo) {
            AbonentInfo that = (AbonentInfo) o;
            return (this.name.equals(that.name()))
                    && (this.surname.equals(that.surname()))
                    && (this.patronymic.equals(that.patronymic()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Each field is mixed in by multiplying and then XORing. h starts at 1, becomes 1000003,
        // then takes in name's hash, and so on, so changing the field order changes the result.
        int h = 1;
        h *= 1000003;
        h ^= this.name.hashCode();
        h *= 1000003;
        h ^= this.surname.hashCode();
        h *= 1000003;
        h ^= this.patronymic.hashCode();
        return h;
    }

    private AutoParcel_AbonentInfo(Parcel in) {
        this(
                (String) in.readValue(CL),
                (String) in.readValue(CL),
                (String) in.readValue(CL)
        );
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(name);
        dest.writeValue(surname);
        dest.writeValue(patronymic);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
