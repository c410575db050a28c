/*
 * Immutable sound-track entry used as a filter item, holding an id, a name and two picture
 * strings; the annotation processor generates the AutoParcel_SoundInfo implementation, and Gson
 * builds instances through the adapter factory named on the class.
 */
package ru.ralvodex.almatv.network.entities;

import com.google.gson.annotations.JsonAdapter;

import auto.parcel.AutoParcel;
import ru.ralvodex.almatv.Filter;
import ru.ralvodex.almatv.network.util.AutoParcelAdapterFactory;

@AutoParcel
@JsonAdapter(AutoParcelAdapterFactory.class)
public abstract class SoundInfo implements Filter.FilterItem {
    @Override public abstract int id();
    @Override public abstract String name();
    public abstract String previewPicture();
    public abstract String detailPicture();

    public static SoundInfo create(
            int id,
            String name,
            String previewPicture,
            String detailPicture) {
        return new AutoParcel_SoundInfo(id, name, previewPicture, detailPicture);
    }

    public static SoundInfo create(int id, String name) {
        // Sets both pictures to empty strings rather than null, so callers of this overload never
        // see null pictures.
        return new AutoParcel_SoundInfo(id, name, "", "");
    }
}
