/*
 * Drives behaviour shared by the app's screens through MainActivity, CitySelectActivity and
 * AboutActivity: drawer navigation, the balance header, back-to-exit, the no-internet view, new
 * intents, connectivity receivers and the empty screen. openDrawer and waitForDrawer move the
 * drawer by hand, and every navigation is checked only after the drawer has fully closed. Started
 * activities are read from the activity's shadow queue, and each read pops the entry it returns.
 */
package ru.ralvodex.almatv.ui.base;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import ru.ralvodex.almatv.AlmaApplication;
import ru.ralvodex.almatv.Harness;
import ru.ralvodex.almatv.R;
import ru.ralvodex.almatv.network.entities.AuthInfo;
import ru.ralvodex.almatv.preference.Preferences;
import ru.ralvodex.almatv.ui.dialog.AlertDialog;
import ru.ralvodex.almatv.ui.launch.AboutActivity;
import ru.ralvodex.almatv.ui.launch.BalanceActivity;
import ru.ralvodex.almatv.ui.launch.CitySelectActivity;
import ru.ralvodex.almatv.ui.launch.MainActivity;
import ru.ralvodex.almatv.ui.launch.news.ActionFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest extends Harness {

    /**
     * getFlags() is compared exactly, so any extra flag on a drawer launch fails the test.
     */
    private static final int NAV_FLAGS = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP;

    @Test
    public void drawerOpensFromToolbarAndItsItemsOpenTheirScreens() {
        // setup() runs create, start, postCreate, resume and visible.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NavigationView nav = main.findViewById(R.id.navigation_view);
        assertTrue(nav.getMenu().findItem(R.id.nav_item_main).isChecked());

        // Every item is tried, main included; the drawer is reopened each time because a selection
        // closes it.
        for (int i = 0; i < nav.getMenu().size(); i++) {
            MenuItem item = nav.getMenu().getItem(i);
            openDrawer(main);
            // Dispatches as a tap would, through the NavigationView's item listener.
            nav.getMenu().performIdentifierAction(item.getItemId(), 0);
            waitForDrawer(main, false);
            Intent started = shadowOf(main).getNextStartedActivity();
            if (item.getItemId() == R.id.nav_item_main) {
                // Choosing the screen that is already shown starts nothing.
                assertEquals(null, started);
            } else {
                // The expected class comes from NavMenuConfig, so this checks launches against
                // that mapping, not against a fixed list.
                assertEquals(NavMenuConfig.getActivityClassForMenuItem(item.getItemId()).getName(),
                        started.getComponent().getClassName());
                assertEquals(NAV_FLAGS, started.getFlags());
            }
        }
    }

    @Test
    public void headerShowsBalanceLabelAndAsksToSignInFirst() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Signed out, the header shows only the balance label and hides the description.
        assertEquals(main.getString(R.string.drawer_item_balance), headerText(main, R.id.navigation_header_value));
        assertFalse(main.findViewById(R.id.navigation_header_descr).isShown());

        openDrawer(main);
        headerOf(main).performClick();
        // Runs what the click posted before the dialog is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AlertDialog && dialog.isShowing());
        assertEquals(main.getString(R.string.auth_title),
                ((TextView) dialog.findViewById(R.id.dialog_title)).getText().toString());
        // The dialog's positive button leads to the balance screen once the drawer has closed.
        dialog.findViewById(R.id.dialog_positive_button).performClick();
        waitForDrawer(main, false);
        assertEquals(BalanceActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void headerShowsLoadedBalanceAndOpensItWhenSignedIn() {
        AlmaApplication app = (AlmaApplication) RuntimeEnvironment.getApplication();
        Preferences.saveAuthInfo(app, new AuthInfo(1, 100001, "Иванов"));
        // Loads the balance before the activity exists, so the header can show it as soon as the
        // screen is built; last() needs at least one emission.
        AlmaApplication.getApplicationComponent(app).appInit().balanceInit().toBlocking().last();

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(main.getString(R.string.balance_sum, "1500"), headerText(main, R.id.navigation_header_value));
        assertEquals("Иванов Иван", headerText(main, R.id.navigation_header_descr));

        openDrawer(main);
        headerOf(main).performClick();
        waitForDrawer(main, false);
        // Passes whether no dialog was ever shown or the latest one is no longer showing.
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(BalanceActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backOnRootShowsToastAndLeavesOnSecondPressWithin5s() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        String exit = main.getString(R.string.toast_exit);
        // Presses at about 0 s and 5.1 s each show the toast, because the second falls outside the
        // 5 s window; the third press, made at once after it, finishes the activity.
        for (long pause : new long[]{0, 5100}) {
            // The app reads the wall clock here, which the looper does not move.
            Thread.sleep(pause);
            // Clears earlier toasts so the check sees only this press.
            ShadowToast.reset();
            main.onBackPressed();
            assertEquals(exit, ShadowToast.getTextOfLatestToast());
            assertFalse(main.isFinishing());
        }
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void networkScreenShowsNoInternetViewUntilConnectionComesBack() {
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network reads as offline.
        shadowOf(cm).setActiveNetworkInfo(null);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Gives the screen time to react to being offline before its views are checked.
        settle();
        View noInternet = main.findViewById(R.id.no_internet_view);
        assertTrue(noInternet.isShown());
        assertFalse(main.getContentView().isShown());

        // Arguments: detailed state, network type, subtype, available and state.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // This is the broadcast the screen reacts to; rows in the list show that the content
        // reloaded.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        RecyclerView channels = main.findViewById(R.id.recycler);
        waitUntil(() -> channels.getAdapter().getItemCount() > 0);
        assertFalse(noInternet.isShown());
        assertTrue(main.getContentView().isShown());
    }

    @Test
    public void screenWithoutDrawerTakesANewIntent() {
        // newIntent delivers onNewIntent to a screen without a drawer; the test only requires that
        // nothing throws and the activity keeps running.
        CitySelectActivity city = Robolectric.buildActivity(CitySelectActivity.class).setup()
                .newIntent(new Intent()).get();
        assertFalse(city.isFinishing());
    }

    @Test
    public void fragmentViewRebuiltOfflineKeepsOneConnectivityReceiver() {
        Application app = RuntimeEnvironment.getApplication();
        // Offline, so the fragment's view registers a connectivity receiver.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        ActionFragment fragment = new ActionFragment();
        about.getSupportFragmentManager().beginTransaction().add(R.id.content, fragment).commitNow();
        // The receiver count after the first view is the baseline.
        int receivers = shadowOf(app).getRegisteredReceivers().size();

        // Detach then attach destroys and rebuilds the fragment's view; an unchanged count shows
        // the rebuild left no extra receiver.
        about.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        about.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
        assertEquals(receivers, shadowOf(app).getRegisteredReceivers().size());
    }

    @Test
    public void emptyScreenHidesToolbarUntilRemoved() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        EmptyScreen screen = EmptyScreen.showIn(about, R.string.toast_exit, 0);
        // Runs posted work before the toolbar and texts are checked.
        shadowOf(Looper.getMainLooper()).idle();
        // INVISIBLE rather than GONE, so the toolbar keeps its layout space.
        assertEquals(View.INVISIBLE, about.getToolbar().getVisibility());
        assertTrue(shows(about.getContentView(), about.getString(R.string.toast_exit)));

        // The checks follow without idling, so remove() must restore the toolbar at once.
        screen.remove();
        assertEquals(View.VISIBLE, about.getToolbar().getVisibility());
        assertFalse(shows(about.getContentView(), about.getString(R.string.toast_exit)));
    }

    private static void openDrawer(Activity activity) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // Clicks every ImageButton child of the toolbar; the navigation icon is one of them.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        waitForDrawer(activity, true);
    }

    /** Robolectric draws no frames, so the test runs the drawer's per-frame slide step itself. */
    private static void waitForDrawer(Activity activity, boolean open) {
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // computeScroll moves the drawer one step toward its target; the close case waits until
        // the drawer is not visible at all, not just until it starts closing.
        waitUntil(() -> {
            drawer.computeScroll();
            return open ? drawer.isDrawerOpen(Gravity.LEFT) : !drawer.isDrawerVisible(Gravity.LEFT);
        });
        // Runs callbacks posted when the drawer settled, such as a navigation started on close.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View headerOf(Activity activity) {
        // Index 0 is the first header view added to the NavigationView.
        return ((NavigationView) activity.findViewById(R.id.navigation_view)).getHeaderView(0);
    }

    private static String headerText(Activity activity, int id) {
        return ((TextView) headerOf(activity).findViewById(id)).getText().toString();
    }
}
