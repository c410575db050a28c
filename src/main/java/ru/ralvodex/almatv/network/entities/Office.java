/*
 * Gson-built, Parcelable office record with opening hours for weekdays, Saturday and Sunday, two
 * phone lists, texts, an address, and a nested Map object. The Map object holds center, zoom and
 * placemark values as strings. getMarkerColor is a static helper for choosing the marker colour of
 * an office on a map.
 */
package ru.ralvodex.almatv.network.entities;

import android.os.Parcelable;

import com.google.gson.annotations.JsonAdapter;

import java.util.List;

import ru.ralvodex.almatv.network.util.AutoParcelAdapterFactory;

@JsonAdapter(AutoParcelAdapterFactory.class)
public abstract class Office implements Parcelable {

    /**
     * A selected office gets 30 and any other office gets 210; the result depends only on the flag
     * and not on any office data.
     */
    public static float getMarkerColor(boolean isSelected) {
        return isSelected ? 30f : 210f;
    }

    public abstract int id();

    public abstract String name();

    public abstract String weekDays();

    public abstract String saturday();

    public abstract String sunday();

    public abstract List<String> phoneDev();

    public abstract List<String> phoneQuality();

    public abstract String detailText();

    public abstract String previewText();

    public abstract String address();

    public abstract Map map();

    /**
     * The map settings arrive as strings, so callers must parse center and zoom themselves before
     * using them as numbers.
     */
    @JsonAdapter(AutoParcelAdapterFactory.class)
    public static abstract class Map implements Parcelable {

        public abstract String center();

        public abstract String zoom();

        public abstract String placeMark();

    }
}
