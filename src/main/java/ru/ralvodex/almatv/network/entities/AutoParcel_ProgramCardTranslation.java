/*
 * Immutable, Parcelable value for one broadcast of a program: an int id, an optional name, and
 * start and end times as longs. equals and hashCode cover all four fields. Parceling writes and
 * reads the fields in declaration order.
 */
package ru.ralvodex.almatv.network.entities;

import android.os.Parcel;
import android.support.annotation.Nullable;

final class AutoParcel_ProgramCardTranslation extends ProgramCardTranslation {

    public static final Creator<AutoParcel_ProgramCardTranslation> CREATOR
            = new Creator<AutoParcel_ProgramCardTranslation>() {
        @Override
        public AutoParcel_ProgramCardTranslation createFromParcel(Parcel source) {
            return new AutoParcel_ProgramCardTranslation(source);
        }

        @Override
        public AutoParcel_ProgramCardTranslation[] newArray(int size) {
            return new AutoParcel_ProgramCardTranslation[size];
        }
    };
    private static final ClassLoader CL = AutoParcel_ProgramCardTranslation.class.getClassLoader();
    private final int id;
    private final String name;
    private final long date_from;
    private final long date_to;

    /**
     * No argument is checked. The times are stored as given, with no order enforced between them.
     */
    AutoParcel_ProgramCardTranslation(
            int id,
            String name,
            long date_from,
            long date_to) {
        this.id = id;
        this.name = name;
        this.date_from = date_from;
        this.date_to = date_to;
    }

    @Override
    public int id() {
        return this.id;
    }

    @Override
    @Nullable
    public String name() {
        return this.name;
    }

    @Override
    public long date_from() {
        return this.date_from;
    }

    @Override
    public long date_to() {
        return this.date_to;
    }

    @Override
    public String toString() {
        return "ProgramCardTranslation{"
                + "id=" + this.id + ", "
                + "name=" + this.name + ", "
                + "date_from=" + this.date_from + ", "
                + "date_to=" + this.date_to
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof ProgramCardTranslation) {
            ProgramCardTranslation that = (ProgramCardTranslation) o;
            // Compares with any ProgramCardTranslation through its accessors: id and both times
            // with ==, and name null-safely.
            return (this.id == that.id())
                    && ((this.name == null) ? (that.name() == null) : this.name.equals(that.name()))
                    && (this.date_from == that.date_from())
                    && (this.date_to == that.date_to());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // A 1000003 multiply-and-XOR chain, with each time folded from its two 32-bit halves.
        // Example: id 5, a null name and both times 0 give (1000003 ^ 5) * 1000003 * 1000003 *
        // 1000003, computed with int overflow.
        int h = 1;
        h *= 1000003;
        h ^= this.id;
        h *= 1000003;
        h ^= (this.name == null) ? 0 : this.name.hashCode();
        h *= 1000003;
        h ^= (int) ((this.date_from >>> 32) ^ this.date_from);
        h *= 1000003;
        h ^= (int) ((this.date_to >>> 32) ^ this.date_to);
        return h;
    }

    private AutoParcel_ProgramCardTranslation(Parcel in) {
        // The reads are cast to Integer and Long and then unboxed. writeToParcel boxes the
        // primitives, so those slots never hold null, and the read order must match the writes.
        this(
                (Integer) in.readValue(CL),
                (String) in.readValue(CL),
                (Long) in.readValue(CL),
                (Long) in.readValue(CL)
        );
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is id, name, date_from, date_to, which is the order the parcel
        // constructor reads back.
        dest.writeValue(this.id);
        dest.writeValue(this.name);
        dest.writeValue(this.date_from);
        dest.writeValue(this.date_to);
    }

    @Override
    public int describeContents() {
        // Returns 0 because there are no file descriptors.
        return 0;
    }
}
