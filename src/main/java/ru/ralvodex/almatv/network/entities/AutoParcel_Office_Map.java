/*
 * Holds a location as three required strings, center, zoom and placeMark, kept as text, and moves
 * it through a Parcel. The constructor rejects null for each one, so equals and hashCode compare
 * and hash all three directly. Unparcelling runs the same checks because the Parcel constructor
 * delegates to it. writeToParcel and the Parcel constructor agree on the order center, zoom,
 * placeMark.
 */
package ru.ralvodex.almatv.network.entities;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoParcel_Office_Map extends Office.Map {

    public static final Parcelable.Creator<AutoParcel_Office_Map> CREATOR
            = new Parcelable.Creator<AutoParcel_Office_Map>() {
        @Override
        public AutoParcel_Office_Map createFromParcel(Parcel source) {
            return new AutoParcel_Office_Map(source);
        }

        @Override
        public AutoParcel_Office_Map[] newArray(int size) {
            return new AutoParcel_Office_Map[size];
        }
    };
    private static final ClassLoader CL = AutoParcel_Office_Map.class.getClassLoader();
    /**
     * Stored as strings, so equality is textual: a zoom of "10" and one of "10.0" are different
     * values.
     */
    private final String center;
    private final String zoom;
    private final String placeMark;

    AutoParcel_Office_Map(
            String center,
            String zoom,
            String placeMark) {
        if (center == null) {
            throw new NullPointerException("Null center");
        }
        this.center = center;
        if (zoom == null) {
            throw new NullPointerException("Null zoom");
        }
        this.zoom = zoom;
        if (placeMark == null) {
            throw new NullPointerException("Null placeMark");
        }
        this.placeMark = placeMark;
    }

    @Override
    public String center() {
        return this.center;
    }

    @Override
    public String zoom() {
        return this.zoom;
    }

    @Override
    public String placeMark() {
        return this.placeMark;
    }

    @Override
    public String toString() {
        return "Map{"
                + "center=" + this.center + ", "
                + "zoom=" + this.zoom + ", "
                + "placeMark=" + this.placeMark
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Matches any Office.Map, not only this class, by comparing accessor results.
        if (o instanceof Office.Map) {
            Office.Map that = (Office.Map) o;
            return (this.center.equals(that.center()))
                    && (this.zoom.equals(that.zoom()))
                    && (this.placeMark.equals(that.placeMark()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Three rounds of multiplying by 1000003 and XORing a field's hash, in the same order
        // equals uses.
        int h = 1;
        h *= 1000003;
        h ^= this.center.hashCode();
        h *= 1000003;
        h ^= this.zoom.hashCode();
        h *= 1000003;
        h ^= this.placeMark.hashCode();
        return h;
    }

    /**
     * Each readValue consumes the next value from the Parcel, so this order must mirror
     * writeToParcel.
     */
    private AutoParcel_Office_Map(Parcel in) {
        this(
                (String) in.readValue(CL),
                (String) in.readValue(CL),
                (String) in.readValue(CL)
        );
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.center);
        dest.writeValue(this.zoom);
        dest.writeValue(this.placeMark);
    }

    @Override
    public int describeContents() {
        // Returns 0 because the three strings hold no file descriptors.
        return 0;
    }
}
