/*
 * Immutable program entry with an int id, an optional name and two long values, date_from and
 * date_to, with value equality and Parcel support. Nothing is checked on construction, and the
 * parcel layout is id, name, date_from, date_to. equals and hashCode handle a null name and fold
 * each long into the int hash.
 */
package ru.ralvodex.almatv.network.entities;

import android.os.Parcel;
import android.support.annotation.Nullable;

final class AutoParcel_ChannelCardProgram extends ChannelCardProgram {

    public static final Creator<AutoParcel_ChannelCardProgram> CREATOR =
            new Creator<AutoParcel_ChannelCardProgram>() {
                @Override
                public AutoParcel_ChannelCardProgram createFromParcel(
                        Parcel in) {
                    return new AutoParcel_ChannelCardProgram(in);
                }

                @Override
                public AutoParcel_ChannelCardProgram[] newArray(int size) {
                    return new AutoParcel_ChannelCardProgram[size];
                }
            };

    private static final ClassLoader CL = AutoParcel_ChannelCardProgram.class.getClassLoader();
    private final int id;
    private final String name;
    private final long date_from;
    private final long date_to;

    /**
     * Does no validation: name may be null, and no order between date_from and date_to is
     * enforced.
     */
    AutoParcel_ChannelCardProgram(int id,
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
        return id;
    }

    @Nullable
    @Override
    public String name() {
        return name;
    }

    @Override
    public long date_from() {
        return date_from;
    }

    @Override
    public long date_to() {
        return date_to;
    }

    @Override
    public String toString() {
        return "ChannelCardProgram{"
                + "id=" + id + ", "
                + "name=" + name + ", "
                + "date_from=" + date_from + ", "
                + "date_to=" + date_to
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof ChannelCardProgram) {
            ChannelCardProgram that = (ChannelCardProgram) o;
            // name is compared safely around null, while the id and both longs are compared with
            // ==.
            return (this.id == that.id())
                    && ((this.name == null) ? (that.name() == null) : this.name.equals(that.name()))
                    && (this.date_from == that.date_from())
                    && (this.date_to == that.date_to());
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= this.id;
        h *= 1000003;
        h ^= (name == null) ? 0 : this.name.hashCode();
        h *= 1000003;
        // Folds the 64-bit value into the int h: the high half is XORed onto the low half, and the
        // compound ^= keeps only the low 32 bits. For date_from 0x100000002 this gives 1 ^
        // 0x100000002 = 0x100000003, which adds 3.
        h ^= (this.date_from >>> 32) ^ this.date_from;
        h *= 1000003;
        h ^= (this.date_to >>> 32) ^ this.date_to;
        return h;
    }

    /**
     * The longs come back boxed as Long because writeValue tagged them as longs. Reading them out
     * of order would cast an Integer or String to Long and throw.
     */
    private AutoParcel_ChannelCardProgram(Parcel in) {
        this(
                (Integer) in.readValue(CL),
                (String) in.readValue(CL),
                (Long) in.readValue(CL),
                (Long) in.readValue(CL)
        );
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(name);
        dest.writeValue(date_from);
        dest.writeValue(date_to);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
