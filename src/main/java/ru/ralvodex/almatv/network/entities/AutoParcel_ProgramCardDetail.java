/*
 * Immutable, Parcelable value for one program's full details: timing, icons, description, sports
 * rivals, countries, people, channel and flags. Values are stored exactly as given, and equals and
 * hashCode cover all twenty fields. The parcel constructor reads them back in the order
 * writeToParcel writes them. Any field change must be made together in the constructor, both
 * parcel methods, equals, hashCode and toString. Otherwise instances would stop round-tripping or
 * comparing correctly.
 */
package ru.ralvodex.almatv.network.entities;

import android.os.Parcel;
import android.support.annotation.Nullable;

import java.util.List;

/**
 * Nothing is null-checked: the card screen treats type, text and year as optional too.
 */
final class AutoParcel_ProgramCardDetail extends ProgramCardDetail {

    public static final Creator<AutoParcel_ProgramCardDetail> CREATOR
            = new Creator<AutoParcel_ProgramCardDetail>() {
        @Override
        public AutoParcel_ProgramCardDetail createFromParcel(Parcel source) {
            return new AutoParcel_ProgramCardDetail(source);
        }

        @Override
        public AutoParcel_ProgramCardDetail[] newArray(int size) {
            return new AutoParcel_ProgramCardDetail[size];
        }
    };
    /**
     * Class loader for readValue, needed to rebuild the CountryInfo and Person elements of the
     * country and person lists.
     */
    private static final ClassLoader CL = AutoParcel_ProgramCardDetail.class.getClassLoader();
    /**
     * id is an int here, so it is compared with == and XOR-ed into the hash directly.
     */
    private final int id;
    private final String name;
    /**
     * Kept as raw longs, and the class enforces no order between date_from and date_to.
     */
    private final long date_from;
    private final long date_to;
    /**
     * arIcons and type are lists of strings. null and an empty list are different values for
     * equals and hashCode.
     */
    private final List<String> arIcons;
    private final List<String> type;
    private final String text;
    private final String year;
    private final String sport;
    private final String championship;
    private final String rivalIcon_1;
    private final String rivalIcon_2;
    private final String rival_1;
    private final String rival_2;
    /**
     * country and person hold Parcelable elements, so their lists are written element by element
     * through Parcel.writeValue.
     */
    private final List<CountryInfo> country;
    private final List<Person> person;
    /**
     * Stored as a long while id is an int. Each parcels as a boxed number of its own width, so the
     * read casts must match: Long here, Integer there.
     */
    private final long channelId;
    private final int rating;
    /**
     * live and premiere are plain ints with no range check. Any value is stored, compared and
     * parceled unchanged.
     */
    private final int live;
    private final int premiere;

    /**
     * Stores each argument as given, and the parameter order matches the parcel read order.
     */
    AutoParcel_ProgramCardDetail(
            int id,
            String name,
            long date_from,
            long date_to,
            List<String> arIcons,
            List<String> type,
            String text,
            String year,
            String sport,
            String championship,
            String rivalIcon_1,
            String rivalIcon_2,
            String rival_1,
            String rival_2,
            List<CountryInfo> country,
            List<Person> person,
            long channelId,
            int rating,
            int live,
            int premiere) {
        this.id = id;
        this.name = name;
        this.date_from = date_from;
        this.date_to = date_to;
        this.arIcons = arIcons;
        this.type = type;
        this.text = text;
        this.year = year;
        this.sport = sport;
        this.championship = championship;
        this.rivalIcon_1 = rivalIcon_1;
        this.rivalIcon_2 = rivalIcon_2;
        this.rival_1 = rival_1;
        this.rival_2 = rival_2;
        this.country = country;
        this.person = person;
        this.channelId = channelId;
        this.rating = rating;
        this.live = live;
        this.premiere = premiere;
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
    @Nullable
    public List<String> arIcons() {
        return this.arIcons;
    }

    @Override
    public List<String> type() {
        return this.type;
    }

    @Override
    public String text() {
        return this.text;
    }

    @Override
    public String year() {
        return this.year;
    }

    @Override
    @Nullable
    public String sport() {
        return this.sport;
    }

    @Override
    @Nullable
    public String championship() {
        return this.championship;
    }

    @Override
    @Nullable
    public String rivalIcon_1() {
        return this.rivalIcon_1;
    }

    @Override
    @Nullable
    public String rivalIcon_2() {
        return this.rivalIcon_2;
    }

    @Override
    @Nullable
    public String rival_1() {
        return this.rival_1;
    }

    @Override
    @Nullable
    public String rival_2() {
        return this.rival_2;
    }

    @Override
    @Nullable
    public List<CountryInfo> country() {
        return this.country;
    }

    @Override
    @Nullable
    public List<Person> person() {
        return this.person;
    }

    @Override
    public long channelId() {
        return this.channelId;
    }

    @Override
    public int rating() {
        return this.rating;
    }

    @Override
    public int live() {
        return this.live;
    }

    @Override
    public int premiere() {
        return this.premiere;
    }

    /**
     * String concatenation prints null fields as the text null, and lists and nested values use
     * their own toString.
     */
    @Override
    public String toString() {
        return "ProgramCardDetail{"
                + "id=" + this.id + ", "
                + "name=" + this.name + ", "
                + "date_from=" + this.date_from + ", "
                + "date_to=" + this.date_to + ", "
                + "arIcons=" + this.arIcons + ", "
                + "type=" + this.type + ", "
                + "text=" + this.text + ", "
                + "year=" + this.year + ", "
                + "sport=" + this.sport + ", "
                + "championship=" + this.championship + ", "
                + "rivalIcon_1=" + this.rivalIcon_1 + ", "
                + "rivalIcon_2=" + this.rivalIcon_2 + ", "
                + "rival_1=" + this.rival_1 + ", "
                + "rival_2=" + this.rival_2 + ", "
                + "country=" + this.country + ", "
                + "person=" + this.person + ", "
                + "channelId=" + this.channelId + ", "
                + "rating=" + this.rating + ", "
                + "live=" + this.live + ", "
                + "premiere=" + this.premiere
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any ProgramCardDetail and reads the other side through its accessors, so
        // instances of different implementations compare by value.
        if (o instanceof ProgramCardDetail) {
            ProgramCardDetail that = (ProgramCardDetail) o;
            // Primitives compare with ==. Each reference field is equal when both sides are null
            // or when equals agrees, which keeps the optional fields null-safe. Lists compare
            // element by element through List.equals.
            return (this.id == that.id())
                    && ((this.name == null) ? (that.name() == null) : this.name.equals(that.name()))
                    && (this.date_from == that.date_from())
                    && (this.date_to == that.date_to())
                    && ((this.arIcons == null) ? (that.arIcons() == null) : this.arIcons.equals(that.arIcons()))
                    && ((this.type == null) ? (that.type() == null) : this.type.equals(that.type()))
                    && ((this.text == null) ? (that.text() == null) : this.text.equals(that.text()))
                    && ((this.year == null) ? (that.year() == null) : this.year.equals(that.year()))
                    && ((this.sport == null) ? (that.sport() == null) : this.sport.equals(that.sport()))
                    && ((this.championship == null) ? (that.championship() == null) : this.championship.equals(that.championship()))
                    && ((this.rivalIcon_1 == null) ? (that.rivalIcon_1() == null) : this.rivalIcon_1.equals(that.rivalIcon_1()))
                    && ((this.rivalIcon_2 == null) ? (that.rivalIcon_2() == null) : this.rivalIcon_2.equals(that.rivalIcon_2()))
                    && ((this.rival_1 == null) ? (that.rival_1() == null) : this.rival_1.equals(that.rival_1()))
                    && ((this.rival_2 == null) ? (that.rival_2() == null) : this.rival_2.equals(that.rival_2()))
                    && ((this.country == null) ? (that.country() == null) : this.country.equals(that.country()))
                    && ((this.person == null) ? (that.person() == null) : this.person.equals(that.person()))
                    && (this.channelId == that.channelId())
                    && (this.rating == that.rating())
                    && (this.live == that.live())
                    && (this.premiere == that.premiere());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Uses the same 1000003 multiply-and-XOR scheme over all fields in declaration order,
        // consistent with equals: equal instances hash alike. Null references contribute 0.
        int h = 1;
        h *= 1000003;
        h ^= this.id;
        h *= 1000003;
        h ^= (this.name == null) ? 0 : this.name.hashCode();
        h *= 1000003;
        // A long is folded to an int by XOR-ing its high and low halves, as Long.hashCode does.
        // Example: for 0x100000002L the high half is 1, and 1 ^ 0x100000002 = 0x100000003, whose
        // low 32 bits are 3.
        h ^= (int) ((this.date_from >>> 32) ^ this.date_from);
        h *= 1000003;
        h ^= (int) ((this.date_to >>> 32) ^ this.date_to);
        h *= 1000003;
        h ^= (this.arIcons == null) ? 0 : this.arIcons.hashCode();
        h *= 1000003;
        h ^= (this.type == null) ? 0 : this.type.hashCode();
        h *= 1000003;
        h ^= (this.text == null) ? 0 : this.text.hashCode();
        h *= 1000003;
        h ^= (this.year == null) ? 0 : this.year.hashCode();
        h *= 1000003;
        h ^= (this.sport == null) ? 0 : this.sport.hashCode();
        h *= 1000003;
        h ^= (this.championship == null) ? 0 : this.championship.hashCode();
        h *= 1000003;
        h ^= (this.rivalIcon_1 == null) ? 0 : this.rivalIcon_1.hashCode();
        h *= 1000003;
        h ^= (this.rivalIcon_2 == null) ? 0 : this.rivalIcon_2.hashCode();
        h *= 1000003;
        h ^= (this.rival_1 == null) ? 0 : this.rival_1.hashCode();
        h *= 1000003;
        h ^= (this.rival_2 == null) ? 0 : this.rival_2.hashCode();
        h *= 1000003;
        h ^= (this.country == null) ? 0 : this.country.hashCode();
        h *= 1000003;
        h ^= (this.person == null) ? 0 : this.person.hashCode();
        h *= 1000003;
        // channelId is folded the same way as the two dates.
        h ^= (int) ((this.channelId >>> 32) ^ this.channelId);
        h *= 1000003;
        h ^= this.rating;
        h *= 1000003;
        h ^= this.live;
        h *= 1000003;
        h ^= this.premiere;
        return h;
    }

    /**
     * Each readValue returns an Object that is cast to the boxed type and auto-unboxed for the
     * primitive parameters. A null in a primitive slot would throw NullPointerException. That
     * cannot come from writeToParcel, since it boxes primitives to non-null values.
     */
    private AutoParcel_ProgramCardDetail(Parcel in) {
        // The twenty reads follow the constructor's parameter order, which is also the write order
        // below. A mismatch would throw ClassCastException, or would silently put a value into the
        // wrong field when neighbors share a type, as the eight adjacent Strings do.
        this(
                (Integer) in.readValue(CL),
                (String) in.readValue(CL),
                (Long) in.readValue(CL),
                (Long) in.readValue(CL),
                (List<String>) in.readValue(CL),
                (List<String>) in.readValue(CL),
                (String) in.readValue(CL),
                (String) in.readValue(CL),
                (String) in.readValue(CL),
                (String) in.readValue(CL),
                (String) in.readValue(CL),
                (String) in.readValue(CL),
                (String) in.readValue(CL),
                (String) in.readValue(CL),
                (List<CountryInfo>) in.readValue(CL),
                (List<Person>) in.readValue(CL),
                (Long) in.readValue(CL),
                (Integer) in.readValue(CL),
                (Integer) in.readValue(CL),
                (Integer) in.readValue(CL)
        );
    }

    /**
     * writeValue boxes the primitives and records a type tag for each value, so readValue can
     * rebuild it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.id);
        dest.writeValue(this.name);
        dest.writeValue(this.date_from);
        dest.writeValue(this.date_to);
        // Lists go through Parcel's list support, and each element is written with its own type
        // tag.
        dest.writeValue(this.arIcons);
        dest.writeValue(this.type);
        dest.writeValue(this.text);
        dest.writeValue(this.year);
        dest.writeValue(this.sport);
        dest.writeValue(this.championship);
        dest.writeValue(this.rivalIcon_1);
        dest.writeValue(this.rivalIcon_2);
        dest.writeValue(this.rival_1);
        dest.writeValue(this.rival_2);
        dest.writeValue(this.country);
        dest.writeValue(this.person);
        dest.writeValue(this.channelId);
        dest.writeValue(this.rating);
        dest.writeValue(this.live);
        dest.writeValue(this.premiere);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are parceled.
        return 0;
    }
}
