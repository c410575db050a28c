package ru.ralvodex.almatv.network.entities;

import android.support.annotation.Nullable;

import java.util.List;

final class AutoParcel_SearchInfo extends SearchInfo {

    private final List<SearchProgrammBase> programms;
    private final List<ChannelInfo> channels;

    AutoParcel_SearchInfo(
            List<SearchProgrammBase> programms,
            List<ChannelInfo> channels) {
        this.programms = programms;
        this.channels = channels;
    }

    @Override
    @Nullable
    public List<SearchProgrammBase> programms() {
        return this.programms;
    }

    @Override
    @Nullable
    public List<ChannelInfo> channels() {
        return this.channels;
    }

    @Override
    public String toString() {
        return "SearchInfo{"
                + "programms=" + this.programms + ", "
                + "channels=" + this.channels
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof SearchInfo) {
            SearchInfo that = (SearchInfo) o;
            return ((this.programms == null) ? (that.programms() == null) : this.programms.equals(that.programms()))
                    && ((this.channels == null) ? (that.channels() == null) : this.channels.equals(that.channels()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= (this.programms == null) ? 0 : this.programms.hashCode();
        h *= 1000003;
        h ^= (this.channels == null) ? 0 : this.channels.hashCode();
        return h;
    }
}
