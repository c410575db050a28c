package ru.ralvodex.almatv.ui.util;

import android.content.Context;

import ru.ralvodex.almatv.ui.base.BaseActivity;

public final class UiUtils {

    /**
     * Raw on purpose: callers assign build() to a LoadIndicator of their own item type. The
     * overlay covers the activity's load indicator container.
     */
    public static LoadIndicator.Builder getLoadIndicator(BaseActivity activity) {
        return LoadIndicator.builder().showIn(activity.getLoadIndicatorContainer());
    }

    /**
     * 0 when the platform has no status bar dimension.
     */
    public static int getStatusBarHeight(Context context) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    public static int getActionBarHeight(Context context) {
        return ViewUtils.getActionBarHeight(context);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
