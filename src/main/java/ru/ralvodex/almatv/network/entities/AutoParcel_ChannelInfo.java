/*
 * Immutable channel summary with an int id, a required name and an optional picture. It is
 * compared and hashed by value and carried through an Android Parcel in the order id, name,
 * picture. Restoring from a parcel goes through the same constructor, so a null name fails there
 * too.
 */
package ru.ralvodex.almatv.network.entities;

import android.os.Parcel;
import android.support.annotation.Nullable;

final class AutoParcel_ChannelInfo extends ChannelInfo {

    public static final Creator<AutoParcel_ChannelInfo> CREATOR =
            new Creator<AutoParcel_ChannelInfo>() {
                @Override
                public AutoParcel_ChannelInfo createFromParcel(
                        Parcel in) {
                    return new AutoParcel_ChannelInfo(in);
                }

                @Override
                public AutoParcel_ChannelInfo[] newArray(int size) {
                    return new AutoParcel_ChannelInfo[size];
                }
            };

    /**
     * Passed to every readValue call so that classes recorded in the parcel resolve against this
     * class's loader.
     */
    private static final ClassLoader CL = AutoParcel_ChannelInfo.class.getClassLoader();
    private final int id;
    private final String name;
    private final String picture;

    AutoParcel_ChannelInfo(int id,
                                String name,
                                String picture) {
        this.id = id;
        // name is the only required reference; picture is stored without a check.
        if (name == null) {
            throw new NullPointerException("Null name");
        }
        this.name = name;
        this.picture = picture;
    }

    @Override
    public int id() {
        return id;
    }

    @Override
    public String name() {
        return name;
    }

    @Nullable
    @Override
    public String picture() {
        return picture;
    }

    @Override
    public String toString() {
        return "ChannelInfo{"
                + "id=" + id + ", "
                + "name=" + name + ", "
                + "picture=" + picture
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof ChannelInfo) {
            ChannelInfo that = (ChannelInfo) o;
            // Matches any ChannelInfo. picture is compared safely around null, so two null
            // pictures are equal.
            return (this.id == that.id())
                    && (this.name.equals(that.name()))
                    && ((this.picture == null) ? (that.picture() == null) : this.picture.equals(that.picture()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Example with id 5: h becomes 1000003 ^ 5 = 1000006 before name is mixed in. With a null
        // picture, the last step multiplies and then XORs 0.
        int h = 1;
        h *= 1000003;
        h ^= this.id;
        h *= 1000003;
        h ^= this.name.hashCode();
        h *= 1000003;
        h ^= (picture == null) ? 0 : this.picture.hashCode();
        return h;
    }

    /**
     * Reads id, name and picture in the order they were written, and a null picture survives the
     * round trip.
     */
    private AutoParcel_ChannelInfo(Parcel in) {
        this(
                (Integer) in.readValue(CL),
                (String) in.readValue(CL),
                (String) in.readValue(CL)
        );
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(name);
        dest.writeValue(picture);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
