package ru.ralvodex.almatv.network.util;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

/**
 * Hands an abstract entity to its AutoParcel_ class in the same package, which Gson then fills
 * field by field. A nested Outer.Inner maps to AutoParcel_Outer_Inner.
 */
public final class AutoParcelAdapterFactory implements TypeAdapterFactory {

    @SuppressWarnings("unchecked")
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        Class<? super T> rawType = type.getRawType();
        String name = rawType.getName();
        int packageEnd = name.lastIndexOf('.') + 1;
        String autoParcelName = name.substring(0, packageEnd)
                + "AutoParcel_" + name.substring(packageEnd).replace('$', '_');
        try {
            Class<?> autoParcelClass = Class.forName(autoParcelName, true, rawType.getClassLoader());
            return (TypeAdapter<T>) gson.getAdapter(autoParcelClass);
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException("No " + autoParcelName + " for " + name, e);
        }
    }
}
