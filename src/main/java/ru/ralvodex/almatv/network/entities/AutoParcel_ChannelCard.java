/*
 * Immutable pairing of one ChannelCardDetail with a list of ChannelCardProgram entries, both
 * required to be non-null, with value equality and Parcel support. writeToParcel writes the detail
 * and then the list. The private Parcel constructor reads them back in that order and sends them
 * through the null-checking constructor.
 */
package ru.ralvodex.almatv.network.entities;

import android.os.Parcel;

import java.util.List;

final class AutoParcel_ChannelCard extends ChannelCard {

    public static final Creator<AutoParcel_ChannelCard> CREATOR =
            new Creator<AutoParcel_ChannelCard>() {
                @Override
                public AutoParcel_ChannelCard createFromParcel(
                        Parcel in) {
                    return new AutoParcel_ChannelCard(in);
                }

                @Override
                public AutoParcel_ChannelCard[] newArray(int size) {
                    return new AutoParcel_ChannelCard[size];
                }
            };

    /**
     * Lets readValue resolve the nested detail and program Parcelable classes by name.
     */
    private static final ClassLoader CL = AutoParcel_ChannelCard.class.getClassLoader();
    private final ChannelCardDetail channel;
    private final List<ChannelCardProgram> tv;

    AutoParcel_ChannelCard(ChannelCardDetail channel,
                                List<ChannelCardProgram> tv) {
        if (channel == null) {
            throw new NullPointerException("Null channel");
        }
        this.channel = channel;
        // An empty program list passes; only null is refused, and the list is kept as given.
        if (tv == null) {
            throw new NullPointerException("Null tv");
        }
        this.tv = tv;
    }

    @Override
    public ChannelCardDetail channel() {
        return channel;
    }

    @Override
    public List<ChannelCardProgram> tv() {
        return tv;
    }

    @Override
    public String toString() {
        return "ChannelCard{"
                + "channel=" + channel + ", "
                + "tv=" + tv
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Equality hands off to the detail's equals and to List.equals, which compares programs
        // pairwise in order.
        if (o instanceof ChannelCard) {
            ChannelCard that = (ChannelCard) o;
            return (this.channel.equals(that.channel()))
                    && (this.tv.equals(that.tv()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= this.channel.hashCode();
        h *= 1000003;
        h ^= this.tv.hashCode();
        return h;
    }

    private AutoParcel_ChannelCard(Parcel in) {
        // The list cast is unchecked: the elements are whatever readValue restored for each entry.
        this(
                (ChannelCardDetail) in.readValue(CL),
                (List<ChannelCardProgram>) in.readValue(CL)
        );
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(channel);
        dest.writeValue(tv);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
