/*
 * Navigation drawer item ids are mapped to the activities they open and back again, and the
 * activity for the drawer header is named here. The table is built once, when the class loads.
 */
package ru.ralvodex.almatv.ui.base;

import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.util.SparseArray;

import ru.ralvodex.almatv.R;
import ru.ralvodex.almatv.ui.launch.AboutActivity;
import ru.ralvodex.almatv.ui.launch.AuthActivity;
import ru.ralvodex.almatv.ui.launch.BalanceActivity;
import ru.ralvodex.almatv.ui.launch.MainActivity;
import ru.ralvodex.almatv.ui.launch.claim.ClaimConnectActivity;
import ru.ralvodex.almatv.ui.launch.claim.ClaimRepairActivity;
import ru.ralvodex.almatv.ui.launch.news.NewsActivity;
import ru.ralvodex.almatv.ui.launch.office.OfficeMapActivity;

public final class NavMenuConfig {
    private static final SparseArray<Class<? extends BaseActivity>> menuConfig;

    static {
        // The initial capacity is 8, and six entries are stored.
        menuConfig = new SparseArray<>(8);
        menuConfig.put(R.id.nav_item_main, MainActivity.class);
        menuConfig.put(R.id.nav_item_offices, OfficeMapActivity.class);
        menuConfig.put(R.id.nav_item_news, NewsActivity.class);
        menuConfig.put(R.id.nav_item_connect, ClaimConnectActivity.class);
        menuConfig.put(R.id.nav_item_repair, ClaimRepairActivity.class);
        menuConfig.put(R.id.nav_item_about, AboutActivity.class);
    }

    @Nullable
    public static Class<? extends BaseActivity> getActivityClassForMenuItem(@IdRes int menuItemId) {
        // Ids with no entry in the table return null.
        return menuConfig.get(menuItemId);
    }

    public static Class<? extends BaseActivity> getHeaderActivityClass() {
        return BalanceActivity.class;
    }

    public static boolean isHeaderActivityClass(Class<? extends BaseActivity> clazz) {
        // This is true for AuthActivity as well as BalanceActivity, although
        // getHeaderActivityClass returns only BalanceActivity.
        return clazz.equals(BalanceActivity.class) || clazz.equals(AuthActivity.class);
    }

    @IdRes
    public static int getMenuIdForActivityClass(Class<? extends BaseActivity> clazz) {
        // SparseArray.indexOfValue compares with ==, which works here because each Class object is
        // unique. Example: BalanceActivity has no entry, so this returns 0, which is not a valid
        // resource id.
        int index = menuConfig.indexOfValue(clazz);
        if (index < 0) {
            return 0;
        } else {
            return menuConfig.keyAt(index);
        }
    }
}
