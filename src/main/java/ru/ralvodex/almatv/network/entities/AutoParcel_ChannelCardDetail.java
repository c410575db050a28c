/*
 * Immutable channel detail record with an int id, six strings and a list of strings named sound.
 * Of these, picture alone may be null. The constructor throws NullPointerException for a null in
 * any other reference, checking them in parameter order. equals and hashCode treat a null picture
 * as a value that matches only another null. The parcel layout is id, name, picture, region,
 * regionPicture, sound, text, section, and writeToParcel and the Parcel constructor must both keep
 * it.
 */
package ru.ralvodex.almatv.network.entities;

import android.os.Parcel;
import android.support.annotation.Nullable;

import java.util.List;

final class AutoParcel_ChannelCardDetail extends ChannelCardDetail {

    public static final Creator<AutoParcel_ChannelCardDetail> CREATOR =
            new Creator<AutoParcel_ChannelCardDetail>() {
                @Override
                public AutoParcel_ChannelCardDetail createFromParcel(
                        Parcel in) {
                    return new AutoParcel_ChannelCardDetail(in);
                }

                @Override
                public AutoParcel_ChannelCardDetail[] newArray(int size) {
                    return new AutoParcel_ChannelCardDetail[size];
                }
            };

    /**
     * Needed so readValue can resolve any class recorded in the parcel, such as the list written
     * for sound.
     */
    private static final ClassLoader CL = AutoParcel_ChannelCardDetail.class.getClassLoader();
    private final int id;
    private final String name;
    private final String picture;
    private final String region;
    private final String regionPicture;
    private final List<String> sound;
    private final String text;
    private final String section;

    AutoParcel_ChannelCardDetail(int id,
                                      String name,
                                      String picture,
                                      String region,
                                      String regionPicture,
                                      List<String> sound,
                                      String text,
                                      String section) {
        this.id = id;
        if (name == null) {
            throw new NullPointerException("Null name");
        }
        this.name = name;
        // picture is stored without a check. It is the one optional field, which matches the
        // @Nullable accessor.
        this.picture = picture;
        if (region == null) {
            throw new NullPointerException("Null region");
        }
        this.region = region;
        if (regionPicture == null) {
            throw new NullPointerException("Null regionPicture");
        }
        this.regionPicture = regionPicture;
        // sound may be empty but not null, and the list reference is stored as given.
        if (sound == null) {
            throw new NullPointerException("Null sound");
        }
        this.sound = sound;
        if (text == null) {
            throw new NullPointerException("Null text");
        }
        this.text = text;
        if (section == null) {
            throw new NullPointerException("Null section");
        }
        this.section = section;
    }

    @Override
    public int id() {
        return id;
    }

    @Override
    public String name() {
        return name;
    }

    /**
     * Callers must be ready for null here, unlike with every other accessor in this class.
     */
    @Nullable
    @Override
    public String picture() {
        return picture;
    }

    @Override
    public String region() {
        return region;
    }

    @Override
    public String regionPicture() {
        return regionPicture;
    }

    @Override
    public List<String> sound() {
        return sound;
    }

    @Override
    public String text() {
        return text;
    }

    @Override
    public String section() {
        return section;
    }

    @Override
    public String toString() {
        return "ChannelCardDetail{"
                + "id=" + id + ", "
                + "name=" + name + ", "
                + "picture=" + picture + ", "
                + "region=" + region + ", "
                + "regionPicture=" + regionPicture + ", "
                + "sound=" + sound + ", "
                + "text=" + text + ", "
                + "section=" + section
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof ChannelCardDetail) {
            ChannelCardDetail that = (ChannelCardDetail) o;
            // The picture clause compares safely around null: two nulls are equal, null against a
            // value is unequal, and otherwise String.equals decides.
            return (this.id == that.id())
                    && (this.name.equals(that.name()))
                    && ((this.picture == null) ? (that.picture() == null) : this.picture.equals(that.picture()))
                    && (this.region.equals(that.region()))
                    && (this.regionPicture.equals(that.regionPicture()))
                    && (this.sound.equals(that.sound()))
                    && (this.text.equals(that.text()))
                    && (this.section.equals(that.section()));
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
        // A null picture adds 0 so hashing never dereferences it. This keeps hashCode in line with
        // the null-aware equals.
        h ^= (picture == null) ? 0 : this.picture.hashCode();
        h *= 1000003;
        h ^= this.region.hashCode();
        h *= 1000003;
        h ^= this.regionPicture.hashCode();
        h *= 1000003;
        h ^= this.sound.hashCode();
        h *= 1000003;
        h ^= this.text.hashCode();
        h *= 1000003;
        h ^= this.section.hashCode();
        return h;
    }

    /**
     * A null picture written by writeValue reads back as null, so a round trip keeps the optional
     * field empty. id is read as an Integer and unboxed.
     */
    private AutoParcel_ChannelCardDetail(Parcel in) {
        this(
                (Integer) in.readValue(CL),
                (String) in.readValue(CL),
                (String) in.readValue(CL),
                (String) in.readValue(CL),
                (String) in.readValue(CL),
                (List<String>) in.readValue(CL),
                (String) in.readValue(CL),
                (String) in.readValue(CL)
        );
    }

    /**
     * This order is the parcel layout and must stay in step with the Parcel constructor above.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(name);
        dest.writeValue(picture);
        dest.writeValue(region);
        dest.writeValue(regionPicture);
        dest.writeValue(sound);
        dest.writeValue(text);
        dest.writeValue(section);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
