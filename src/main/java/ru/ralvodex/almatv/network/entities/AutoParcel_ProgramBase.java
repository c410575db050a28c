/*
 * Represents one program entry as an immutable, parcelable value: an id, a time span from
 * date_from to date_to, a channelId and a rating, plus optional descriptive data such as icons,
 * people, year, genre list and text. channelId is the only field the constructor refuses as null.
 * The other reference fields may be null; equals treats null as equal only to null, and hashCode
 * counts it as 0. writeToParcel and the private Parcel constructor carry the thirteen fields in
 * one fixed order, which CREATOR relies on when Android rebuilds an instance.
 */
package ru.ralvodex.almatv.network.entities;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

import java.util.List;

@SuppressWarnings("all")
final class AutoParcel_ProgramBase extends ProgramBase {

    public static final Parcelable.Creator<AutoParcel_ProgramBase> CREATOR
            = new Parcelable.Creator<AutoParcel_ProgramBase>() {
        @Override
        public AutoParcel_ProgramBase createFromParcel(Parcel source) {
            return new AutoParcel_ProgramBase(source);
        }

        @Override
        public AutoParcel_ProgramBase[] newArray(int size) {
            return new AutoParcel_ProgramBase[size];
        }
    };
    /**
     * Loader passed to readValue so the list values can be rebuilt.
     */
    private static final ClassLoader CL = AutoParcel_ProgramBase.class.getClassLoader();
    private final int id;
    private final String name;
    /**
     * date_from and date_to are kept as given; nothing here checks that date_from comes before
     * date_to.
     */
    private final long date_from;
    private final long date_to;
    private final List<String> arIcons;
    private final String channelId;
    private final int rating;
    private final List<String> director;
    private final List<String> actor;
    private final String year;
    private final String presenter;
    private final List<String> ganre;
    private final String text;

    AutoParcel_ProgramBase(
            int id,
            String name,
            long date_from,
            long date_to,
            List<String> arIcons,
            String channelId,
            int rating,
            List<String> director,
            List<String> actor,
            String year,
            String presenter,
            List<String> ganre,
            String text) {
        this.id = id;
        this.name = name;
        this.date_from = date_from;
        this.date_to = date_to;
        this.arIcons = arIcons;
        if (channelId == null) {
            throw new NullPointerException("Null channelId");
        }
        this.channelId = channelId;
        this.rating = rating;
        this.director = director;
        this.actor = actor;
        this.year = year;
        this.presenter = presenter;
        this.ganre = ganre;
        this.text = text;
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

    /**
     * Returns null if null was passed in, otherwise the stored list itself, not a copy.
     */
    @Override
    @Nullable
    public List<String> arIcons() {
        return this.arIcons;
    }

    @Override
    public String channelId() {
        return this.channelId;
    }

    @Override
    public int rating() {
        return this.rating;
    }

    @Override
    @Nullable
    public List<String> director() {
        return this.director;
    }

    @Override
    @Nullable
    public List<String> actor() {
        return this.actor;
    }

    @Override
    @Nullable
    public String year() {
        return this.year;
    }

    @Override
    @Nullable
    public String presenter() {
        return this.presenter;
    }

    @Override
    @Nullable
    public List<String> ganre() {
        return this.ganre;
    }

    @Override
    @Nullable
    public String text() {
        return this.text;
    }

    @Override
    public String toString() {
        // Lists print through their own toString, and null fields print as "null".
        return "ProgramBase{"
                + "id=" + this.id + ", "
                + "name=" + this.name + ", "
                + "date_from=" + this.date_from + ", "
                + "date_to=" + this.date_to + ", "
                + "arIcons=" + this.arIcons + ", "
                + "channelId=" + this.channelId + ", "
                + "rating=" + this.rating + ", "
                + "director=" + this.director + ", "
                + "actor=" + this.actor + ", "
                + "year=" + this.year + ", "
                + "presenter=" + this.presenter + ", "
                + "ganre=" + this.ganre + ", "
                + "text=" + this.text
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof ProgramBase) {
            ProgramBase that = (ProgramBase) o;
            // channelId is compared directly because the constructor guarantees it is non-null;
            // every other reference goes through the null-matching form, and list fields compare
            // element by element in order.
            return (this.id == that.id())
                    && ((this.name == null) ? (that.name() == null) : this.name.equals(that.name()))
                    && (this.date_from == that.date_from())
                    && (this.date_to == that.date_to())
                    && ((this.arIcons == null) ? (that.arIcons() == null) : this.arIcons.equals(that.arIcons()))
                    && (this.channelId.equals(that.channelId()))
                    && (this.rating == that.rating())
                    && ((this.director == null) ? (that.director() == null) : this.director.equals(that.director()))
                    && ((this.actor == null) ? (that.actor() == null) : this.actor.equals(that.actor()))
                    && ((this.year == null) ? (that.year() == null) : this.year.equals(that.year()))
                    && ((this.presenter == null) ? (that.presenter() == null) : this.presenter.equals(that.presenter()))
                    && ((this.ganre == null) ? (that.ganre() == null) : this.ganre.equals(that.ganre()))
                    && ((this.text == null) ? (that.text() == null) : this.text.equals(that.text()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= this.id;
        h *= 1000003;
        h ^= (this.name == null) ? 0 : this.name.hashCode();
        h *= 1000003;
        // Each long folds into an int by XOR of its halves, so date_from 0 and date_from
        // 4294967297 both contribute 0 here; equals still tells the two apart.
        h ^= (int) ((this.date_from >>> 32) ^ this.date_from);
        h *= 1000003;
        h ^= (int) ((this.date_to >>> 32) ^ this.date_to);
        h *= 1000003;
        // A null list adds 0 while an empty list adds the empty-list hash of 1, so null and empty
        // hash differently.
        h ^= (this.arIcons == null) ? 0 : this.arIcons.hashCode();
        h *= 1000003;
        h ^= this.channelId.hashCode();
        h *= 1000003;
        h ^= this.rating;
        h *= 1000003;
        h ^= (this.director == null) ? 0 : this.director.hashCode();
        h *= 1000003;
        h ^= (this.actor == null) ? 0 : this.actor.hashCode();
        h *= 1000003;
        h ^= (this.year == null) ? 0 : this.year.hashCode();
        h *= 1000003;
        h ^= (this.presenter == null) ? 0 : this.presenter.hashCode();
        h *= 1000003;
        h ^= (this.ganre == null) ? 0 : this.ganre.hashCode();
        h *= 1000003;
        h ^= (this.text == null) ? 0 : this.text.hashCode();
        return h;
    }

    /**
     * Reads the thirteen values back in write order. The Integer and Long values unbox into id,
     * date_from, date_to and rating, and a null channelId in the Parcel throws
     * NullPointerException from the delegated constructor.
     */
    private AutoParcel_ProgramBase(Parcel in) {
        this(
                (Integer) in.readValue(CL),
                (String) in.readValue(CL),
                (Long) in.readValue(CL),
                (Long) in.readValue(CL),
                (List<String>) in.readValue(CL),
                (String) in.readValue(CL),
                (Integer) in.readValue(CL),
                (List<String>) in.readValue(CL),
                (List<String>) in.readValue(CL),
                (String) in.readValue(CL),
                (String) in.readValue(CL),
                (List<String>) in.readValue(CL),
                (String) in.readValue(CL)
        );
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This sequence is the Parcel layout: inserting or reordering a field here without the
        // same change in the Parcel constructor shifts every later value.
        dest.writeValue(this.id);
        dest.writeValue(this.name);
        dest.writeValue(this.date_from);
        dest.writeValue(this.date_to);
        dest.writeValue(this.arIcons);
        dest.writeValue(this.channelId);
        dest.writeValue(this.rating);
        dest.writeValue(this.director);
        dest.writeValue(this.actor);
        dest.writeValue(this.year);
        dest.writeValue(this.presenter);
        dest.writeValue(this.ganre);
        dest.writeValue(this.text);
    }

    @Override
    public int describeContents() {
        // Returns 0, marking no file descriptors in the contents.
        return 0;
    }
}
