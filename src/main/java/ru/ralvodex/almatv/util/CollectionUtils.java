/*
 * Null-tolerant helpers that treat a null collection or map as empty with size zero, and join a
 * list's non-null elements into one string.
 */
package ru.ralvodex.almatv.util;

import android.support.annotation.Nullable;

import java.util.AbstractMap;
import java.util.Collection;
import java.util.List;

public class CollectionUtils {

    //region Check

    public static boolean isEmptyOrNull(@Nullable Collection collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmptyOrNull(AbstractMap map) {
        return map == null || map.isEmpty();
    }

    public static boolean isNotEmpty(@Nullable Collection collection) {
        return collection != null && !collection.isEmpty();
    }

    //endregion

    public static int size(Collection collection) {
        return collection != null ? collection.size() : 0;
    }

    /**
     * A null or empty list returns null rather than "", while a list that holds only nulls returns
     * "".
     */
    public static String toString(List data) {
        if(CollectionUtils.isEmptyOrNull(data)){
            return null;
        }
        String str = "";
        for(int i=0; i< data.size(); i++){
            if(data.get(i)!=null){
                // The separator is added only once something has been written, so [a, null, b]
                // gives "a, b" with no leading or doubled comma.
                if (!str.isEmpty()) {
                    str += ", ";
                }
                str+=data.get(i).toString();
            }
        }
        return str;
    }


}
