/*
 * Holds an immutable city record of an integer id, a required name and a latitude/longitude pair,
 * and lets it cross Android component or process boundaries as a Parcel. writeToParcel writes the
 * four fields in order, and CREATOR rebuilds an instance through the private Parcel constructor,
 * which reads them back in the same order and passes them through the checking constructor. equals
 * and hashCode work from field values, so two instances with the same id, name and coordinates are
 * interchangeable as map keys.
 */
package ru.ralvodex.almatv.network.entities;

import android.os.Parcel;
import android.os.Parcelable;

@SuppressWarnings("all")
final class AutoParcel_CityInfo extends CityInfo {

    /**
     * Android looks up this static field to rebuild instances from a Parcel; newArray only
     * allocates an empty typed array of the requested size.
     */
    public static final Parcelable.Creator<AutoParcel_CityInfo> CREATOR
            = new Parcelable.Creator<AutoParcel_CityInfo>() {
        @Override
        public AutoParcel_CityInfo createFromParcel(Parcel source) {
            return new AutoParcel_CityInfo(source);
        }

        @Override
        public AutoParcel_CityInfo[] newArray(int size) {
            return new AutoParcel_CityInfo[size];
        }
    };
    private static final ClassLoader CL = AutoParcel_CityInfo.class.getClassLoader();
    private final int id;
    private final String name;
    private final double latitude;
    private final double longitude;

    AutoParcel_CityInfo(
            int id,
            String name,
            double latitude,
            double longitude) {
        this.id = id;
        // Name is the only reference field and so the only one checked; the check also runs on
        // unparcelling, because the Parcel constructor delegates here.
        if (name == null) {
            throw new NullPointerException("Null name");
        }
        this.name = name;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public int id() {
        return this.id;
    }

    @Override
    public String name() {
        return this.name;
    }

    @Override
    public double latitude() {
        return this.latitude;
    }

    @Override
    public double longitude() {
        return this.longitude;
    }

    @Override
    public String toString() {
        return "CityInfo{"
                + "id=" + this.id + ", "
                + "name=" + this.name + ", "
                + "latitude=" + this.latitude + ", "
                + "longitude=" + this.longitude
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof CityInfo) {
            CityInfo that = (CityInfo) o;
            // Coordinates compare by their bit patterns, so NaN equals NaN while 0.0 and -0.0 are
            // unequal, which keeps equals consistent with the hash below.
            return (this.id == that.id())
                    && (this.name.equals(that.name()))
                    && (Double.doubleToLongBits(this.latitude) == Double.doubleToLongBits(that.latitude()))
                    && (Double.doubleToLongBits(this.longitude) == Double.doubleToLongBits(that.longitude()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= this.id;
        h *= 1000003;
        h ^= this.name.hashCode();
        h *= 1000003;
        // Folds the 64 bits of the double into an int by XOR of its upper and lower 32-bit halves.
        h ^= (int) ((Double.doubleToLongBits(this.latitude) >>> 32) ^ Double.doubleToLongBits(this.latitude));
        h *= 1000003;
        h ^= (int) ((Double.doubleToLongBits(this.longitude) >>> 32) ^ Double.doubleToLongBits(this.longitude));
        return h;
    }

    /**
     * Reads must stay in the exact order writeToParcel writes; swapping latitude and longitude in
     * only one of the two would silently exchange the coordinates.
     */
    private AutoParcel_CityInfo(Parcel in) {
        this(
                (Integer) in.readValue(CL),
                (String) in.readValue(CL),
                (Double) in.readValue(CL),
                (Double) in.readValue(CL)
        );
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.id);
        dest.writeValue(this.name);
        dest.writeValue(this.latitude);
        dest.writeValue(this.longitude);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }
}
