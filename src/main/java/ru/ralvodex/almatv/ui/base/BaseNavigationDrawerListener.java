package ru.ralvodex.almatv.ui.base;

import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.view.View;

import rx.functions.Action0;

/**
 * Drawer listener that takes the toggle's place: every callback is forwarded to the toggle, and
 * an action set with setPendingActionOnClose runs once, after the drawer has closed.
 */
class BaseNavigationDrawerListener implements DrawerLayout.DrawerListener {

    private final ActionBarDrawerToggle toggle;

    @Nullable
    private Action0 pendingActionOnClose;

    BaseNavigationDrawerListener(BaseActivity activity, ActionBarDrawerToggle toggle) {
        this.toggle = toggle;
    }

    /**
     * Replaces an action that has not run yet.
     */
    void setPendingActionOnClose(@Nullable Action0 action) {
        pendingActionOnClose = action;
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
        toggle.onDrawerSlide(drawerView, slideOffset);
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        toggle.onDrawerOpened(drawerView);
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        toggle.onDrawerClosed(drawerView);
        // Cleared before it runs, so an action set from inside it is kept for the next close.
        Action0 action = pendingActionOnClose;
        pendingActionOnClose = null;
        if (action != null) {
            action.call();
        }
    }

    @Override
    public void onDrawerStateChanged(int newState) {
        toggle.onDrawerStateChanged(newState);
    }
}
