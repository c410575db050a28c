/*
 * Carries one news item as an immutable, parcelable value: an id, an actionFrom long, five
 * optional strings and a sectionId. Unlike the other records here, the constructor accepts null
 * for every string, so equals and hashCode guard each string and treat two nulls as equal.
 * writeToParcel and the Parcel constructor must list the eight fields in identical order, because
 * readValue returns them by position. CREATOR is the entry point Android uses to reach that
 * constructor.
 */
package ru.ralvodex.almatv.network.entities;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

@SuppressWarnings("all")
final class AutoParcel_NewsInfo extends NewsInfo {

    public static final Parcelable.Creator<AutoParcel_NewsInfo> CREATOR
            = new Parcelable.Creator<AutoParcel_NewsInfo>() {
        @Override
        public AutoParcel_NewsInfo createFromParcel(Parcel source) {
            return new AutoParcel_NewsInfo(source);
        }

        @Override
        public AutoParcel_NewsInfo[] newArray(int size) {
            return new AutoParcel_NewsInfo[size];
        }
    };
    /**
     * Loader handed to every readValue call below.
     */
    private static final ClassLoader CL = AutoParcel_NewsInfo.class.getClassLoader();
    private final int id;
    private final long actionFrom;
    private final String name;
    private final String text;
    private final String detailPath;
    private final String detailPicture;
    private final String previewPicture;
    private final int sectionId;

    /**
     * No argument is checked, so any string may be null and the int and long fields take any
     * value.
     */
    AutoParcel_NewsInfo(
            int id,
            long actionFrom,
            String name,
            String text,
            String detailPath,
            String detailPicture,
            String previewPicture,
            int sectionId) {
        this.id = id;
        this.actionFrom = actionFrom;
        this.name = name;
        this.text = text;
        this.detailPath = detailPath;
        this.detailPicture = detailPicture;
        this.previewPicture = previewPicture;
        this.sectionId = sectionId;
    }

    @Override
    public int id() {
        return this.id;
    }

    @Override
    public long actionFrom() {
        return this.actionFrom;
    }

    @Override
    @Nullable
    public String name() {
        return this.name;
    }

    @Override
    @Nullable
    public String text() {
        return this.text;
    }

    @Override
    @Nullable
    public String detailPath() {
        return this.detailPath;
    }

    @Override
    @Nullable
    public String detailPicture() {
        return this.detailPicture;
    }

    @Override
    @Nullable
    public String previewPicture() {
        return this.previewPicture;
    }

    @Override
    @Nullable
    public int sectionId() {
        return this.sectionId;
    }

    @Override
    public String toString() {
        return "NewsInfo{"
                + "id=" + this.id + ", "
                + "actionFrom=" + this.actionFrom + ", "
                + "name=" + this.name + ", "
                + "text=" + this.text + ", "
                + "detailPath=" + this.detailPath + ", "
                + "detailPicture=" + this.detailPicture + ", "
                + "previewPicture=" + this.previewPicture + ", "
                + "sectionId=" + this.sectionId
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof NewsInfo) {
            NewsInfo that = (NewsInfo) o;
            // Nullable strings compare with null matching only null; for example, two items that
            // differ only in one having text null and the other an empty text are not equal.
            return (this.id == that.id())
                    && (this.actionFrom == that.actionFrom())
                    && ((this.name == null) ? (that.name() == null) : this.name.equals(that.name()))
                    && ((this.text == null) ? (that.text() == null) : this.text.equals(that.text()))
                    && ((this.detailPath == null) ? (that.detailPath() == null) : this.detailPath.equals(that.detailPath()))
                    && ((this.detailPicture == null) ? (that.detailPicture() == null) : this.detailPicture.equals(that.detailPicture()))
                    && ((this.previewPicture == null) ? (that.previewPicture() == null) : this.previewPicture.equals(that.previewPicture()))
                    && (this.sectionId == that.sectionId());
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= this.id;
        h *= 1000003;
        // Folds the long into an int by XOR of its upper and lower 32 bits; 4294967297
        // (0x100000001) has equal halves and so contributes 0.
        h ^= (int) ((this.actionFrom >>> 32) ^ this.actionFrom);
        h *= 1000003;
        // A null string contributes 0, which keeps the hash consistent with equals, where two
        // nulls match.
        h ^= (this.name == null) ? 0 : this.name.hashCode();
        h *= 1000003;
        h ^= (this.text == null) ? 0 : this.text.hashCode();
        h *= 1000003;
        h ^= (this.detailPath == null) ? 0 : this.detailPath.hashCode();
        h *= 1000003;
        h ^= (this.detailPicture == null) ? 0 : this.detailPicture.hashCode();
        h *= 1000003;
        h ^= (this.previewPicture == null) ? 0 : this.previewPicture.hashCode();
        h *= 1000003;
        h ^= this.sectionId;
        return h;
    }

    /**
     * The Integer and Long casts unbox into the primitive parameters; they match the boxed values
     * that writeToParcel writes from the primitive fields.
     */
    private AutoParcel_NewsInfo(Parcel in) {
        this(
                (Integer) in.readValue(CL),
                (Long) in.readValue(CL),
                (String) in.readValue(CL),
                (String) in.readValue(CL),
                (String) in.readValue(CL),
                (String) in.readValue(CL),
                (String) in.readValue(CL),
                (Integer) in.readValue(CL)
        );
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each writeValue records a type tag before the value, which lets readValue return the
        // right boxed type, or null for a null string.
        dest.writeValue(this.id);
        dest.writeValue(this.actionFrom);
        dest.writeValue(this.name);
        dest.writeValue(this.text);
        dest.writeValue(this.detailPath);
        dest.writeValue(this.detailPicture);
        dest.writeValue(this.previewPicture);
        dest.writeValue(this.sectionId);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor.
        return 0;
    }
}
