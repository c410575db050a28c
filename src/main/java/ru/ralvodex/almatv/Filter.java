/*
 * Keeps the user's current filter selections as lists keyed by type (sound or genre), plus a cache
 * of all genres per section type. The constructor creates lists only for the two type constants.
 * For other types, setFilter and clearFilter do nothing, getFilter returns an empty list and
 * filterIds returns null. Callers read selections as read-only views or as a comma-joined id
 * string, and replace them through setFilter.
 */
package ru.ralvodex.almatv;

import android.support.annotation.Nullable;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ru.ralvodex.almatv.network.entities.GanreInfo;

public class Filter {

    public static final int TYPE_SOUND = 0;
    public static final int TYPE_GANRE = 1;

    private SparseArray<List<FilterItem>> filters;
    private SparseArray<List<GanreInfo>> allGanres;

    public Filter() {
        allGanres = new SparseArray<>();
        filters = new SparseArray<>();
        filters.put(TYPE_SOUND, new ArrayList<FilterItem>());
        filters.put(TYPE_GANRE, new ArrayList<FilterItem>());
    }

    public boolean hasFilter() {
        boolean has = false;
        // This loop uses the index i as a key. That finds both lists because their keys, 0 and 1,
        // match their indices.
        for (int i = 0; i < filters.size(); i++) {
            if (filters.get(i) != null && filters.get(i).size() > 0) {
                has = true;
                break;
            }
        }
        return has;
    }

    public List<FilterItem> getFilter(int type) {
        List<FilterItem> f = filters.get(type);
        // The returned view is read-only, so changes must go through setFilter or clearFilter.
        return f == null ? Collections.<FilterItem>emptyList() : Collections.unmodifiableList(f);
    }

    public void setFilter(int type, List<FilterItem> filter) {
        List<FilterItem> f = filters.get(type);
        if (f != null) {
            // Clearing and then adding copies the elements into the existing stored list, so later
            // changes to the caller's list do not affect it.
            f.clear();
            f.addAll(filter);
        }
    }

    public void clearFilter(int type) {
        List<FilterItem> f = filters.get(type);
        if (f != null) {
            f.clear();
        }
    }

    @Nullable
    public String filterIds(int type) {
        String ids = null;
        List<FilterItem> f = filters.get(type);
        if (f != null && f.size() != 0) {
            // Sorting happens in place on the stored list, so it also reorders what getFilter
            // returns. For example, ids 7, 3 and 12 give "3,7,12". An empty or unknown type leaves
            // the result null.
            Collections.sort(f, (t1, t2) -> Integer.valueOf(t1.id()).compareTo(Integer.valueOf(t2.id())));
            ids = "";
            for (int i = 0; i < f.size(); i++) {
                ids += f.get(i).id();
                if (i < (f.size() - 1)) {
                    ids += ",";
                }
            }
        }
        return ids;
    }

    /**
     * Joins the item names with ", ". An empty list gives "".
     */
    public String filterToString(List<FilterItem> filter) {
        String str = "";
        for (int i = 0; i < filter.size(); i++) {
            str += filter.get(i).name();
            if (i < (filter.size() - 1)) {
                str += ", ";
            }
        }
        return str;
    }

    public boolean filterEquals(int type, List<FilterItem> filter) {
        List<FilterItem> f = filters.get(type);
        // List.equals compares element by element in order, so the same items in a different order
        // count as unequal.
        return f != null && f.equals(filter);
    }

    public List<GanreInfo> getGanresAll(int sectionType) {
        List<GanreInfo> f = allGanres.get(sectionType);
        return f == null ? Collections.<GanreInfo>emptyList() : Collections.unmodifiableList(f);
    }

    public void setGanresAll(int sectionType, List<GanreInfo> ganres) {
        // The given list is stored as-is and replaces any earlier one for that section type, and
        // getGanresAll wraps it read-only.
        allGanres.put(sectionType, ganres);
    }

    public interface FilterItem {
        int id();

        String name();
    }
}
