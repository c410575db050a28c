/*
 * Describes an office as an immutable record: an id, opening hours for weekdays, Saturday and
 * Sunday, an address and descriptive texts, a name, a nested Map location value and two lists of
 * phone strings. Every reference field is required. The constructor throws NullPointerException
 * naming the first null it meets, and the Parcel constructor goes through the same checks.
 * writeToParcel writes the eleven fields in one order, and the Parcel constructor reads them back
 * in that order, with the nested Map and the lists written by writeValue like the rest.
 */
package ru.ralvodex.almatv.network.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

@SuppressWarnings("all")
final class AutoParcel_Office extends Office {

    public static final Parcelable.Creator<AutoParcel_Office> CREATOR
            = new Parcelable.Creator<AutoParcel_Office>() {
        @Override
        public AutoParcel_Office createFromParcel(Parcel source) {
            return new AutoParcel_Office(source);
        }

        @Override
        public AutoParcel_Office[] newArray(int size) {
            return new AutoParcel_Office[size];
        }
    };
    /**
     * readValue uses this loader to resolve the class of the nested Map value and of the list
     * contents when it rebuilds them.
     */
    private static final ClassLoader CL = AutoParcel_Office.class.getClassLoader();
    private final int id;
    private final String weekDays;
    private final String saturday;
    private final String sunday;
    private final String address;
    private final String detailText;
    private final String previewText;
    private final String name;
    /**
     * Nested location value; its own equals and hashCode take part in this record's equality and
     * hash.
     */
    private final Map map;
    private final List<String> phoneQuality;
    private final List<String> phoneDev;

    /**
     * Checks run in parameter order, so if both weekDays and name are null the message reports
     * weekDays.
     */
    AutoParcel_Office(
            int id,
            String weekDays,
            String saturday,
            String sunday,
            String address,
            String detailText,
            String previewText,
            String name,
            Map map,
            List<String> phoneQuality,
            List<String> phoneDev) {
        this.id = id;
        if (weekDays == null) {
            throw new NullPointerException("Null weekDays");
        }
        this.weekDays = weekDays;
        if (saturday == null) {
            throw new NullPointerException("Null saturday");
        }
        this.saturday = saturday;
        if (sunday == null) {
            throw new NullPointerException("Null sunday");
        }
        this.sunday = sunday;
        if (address == null) {
            throw new NullPointerException("Null address");
        }
        this.address = address;
        if (detailText == null) {
            throw new NullPointerException("Null detailText");
        }
        this.detailText = detailText;
        if (previewText == null) {
            throw new NullPointerException("Null previewText");
        }
        this.previewText = previewText;
        if (name == null) {
            throw new NullPointerException("Null name");
        }
        this.name = name;
        if (map == null) {
            throw new NullPointerException("Null map");
        }
        this.map = map;
        if (phoneQuality == null) {
            throw new NullPointerException("Null phoneQuality");
        }
        this.phoneQuality = phoneQuality;
        if (phoneDev == null) {
            throw new NullPointerException("Null phoneDev");
        }
        this.phoneDev = phoneDev;
    }

    @Override
    public int id() {
        return this.id;
    }

    @Override
    public String weekDays() {
        return this.weekDays;
    }

    @Override
    public String saturday() {
        return this.saturday;
    }

    @Override
    public String sunday() {
        return this.sunday;
    }

    @Override
    public String address() {
        return this.address;
    }

    @Override
    public String detailText() {
        return this.detailText;
    }

    @Override
    public String previewText() {
        return this.previewText;
    }

    @Override
    public String name() {
        return this.name;
    }

    @Override
    public Map map() {
        return this.map;
    }

    @Override
    public List<String> phoneQuality() {
        // Returns the stored list itself, not a copy; if that list is mutable, changing it changes
        // this record's equality and hash.
        return this.phoneQuality;
    }

    @Override
    public List<String> phoneDev() {
        return this.phoneDev;
    }

    @Override
    public String toString() {
        return "Office{"
                + "id=" + this.id + ", "
                + "weekDays=" + this.weekDays + ", "
                + "saturday=" + this.saturday + ", "
                + "sunday=" + this.sunday + ", "
                + "address=" + this.address + ", "
                + "detailText=" + this.detailText + ", "
                + "previewText=" + this.previewText + ", "
                + "name=" + this.name + ", "
                + "map=" + this.map + ", "
                + "phoneQuality=" + this.phoneQuality + ", "
                + "phoneDev=" + this.phoneDev
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof Office) {
            Office that = (Office) o;
            // Every field is non-null, so equals can call each field's equals directly; the phone
            // lists compare element by element and in order, so the same numbers listed in a
            // different order make two offices unequal.
            return (this.id == that.id())
                    && (this.weekDays.equals(that.weekDays()))
                    && (this.saturday.equals(that.saturday()))
                    && (this.sunday.equals(that.sunday()))
                    && (this.address.equals(that.address()))
                    && (this.detailText.equals(that.detailText()))
                    && (this.previewText.equals(that.previewText()))
                    && (this.name.equals(that.name()))
                    && (this.map.equals(that.map()))
                    && (this.phoneQuality.equals(that.phoneQuality()))
                    && (this.phoneDev.equals(that.phoneDev()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Mixes the eleven fields in the same order equals checks them: multiply by 1000003, then
        // XOR the next field's hash, with int overflow wrapping. List hashes depend on element
        // order, as their equality does.
        int h = 1;
        h *= 1000003;
        h ^= this.id;
        h *= 1000003;
        h ^= this.weekDays.hashCode();
        h *= 1000003;
        h ^= this.saturday.hashCode();
        h *= 1000003;
        h ^= this.sunday.hashCode();
        h *= 1000003;
        h ^= this.address.hashCode();
        h *= 1000003;
        h ^= this.detailText.hashCode();
        h *= 1000003;
        h ^= this.previewText.hashCode();
        h *= 1000003;
        h ^= this.name.hashCode();
        h *= 1000003;
        h ^= this.map.hashCode();
        h *= 1000003;
        h ^= this.phoneQuality.hashCode();
        h *= 1000003;
        h ^= this.phoneDev.hashCode();
        return h;
    }

    /**
     * Reading in writeToParcel order is required: the stream carries no field names, so a shifted
     * read would hand, say, the address to saturday or fail a cast.
     */
    private AutoParcel_Office(Parcel in) {
        this(
                (Integer) in.readValue(CL),
                (String) in.readValue(CL),
                (String) in.readValue(CL),
                (String) in.readValue(CL),
                (String) in.readValue(CL),
                (String) in.readValue(CL),
                (String) in.readValue(CL),
                (String) in.readValue(CL),
                (Map) in.readValue(CL),
                (List<String>) in.readValue(CL),
                (List<String>) in.readValue(CL)
        );
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order defines the Parcel layout that the private constructor depends on; a new
        // field must go at the same position in both.
        dest.writeValue(this.id);
        dest.writeValue(this.weekDays);
        dest.writeValue(this.saturday);
        dest.writeValue(this.sunday);
        dest.writeValue(this.address);
        dest.writeValue(this.detailText);
        dest.writeValue(this.previewText);
        dest.writeValue(this.name);
        dest.writeValue(this.map);
        dest.writeValue(this.phoneQuality);
        dest.writeValue(this.phoneDev);
    }

    @Override
    public int describeContents() {
        // Returns 0, declaring no file descriptors among the contents.
        return 0;
    }
}
