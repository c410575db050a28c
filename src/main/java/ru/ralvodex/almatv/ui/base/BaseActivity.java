/*
 * Base activity that builds a shared screen shell from a ConfigSpec supplied by each subclass.
 * onCreate picks a shell layout, sets up the toolbar, optionally adds a navigation drawer and a
 * back or menu indicator, then fills R.id.content with either a reflected fragment or an inflated
 * layout. Start, stop and destroy callbacks are forwarded to a TaskManager taken from a lazily
 * built Dagger ActivityComponent, and the bind helpers tie Observables to those lifetimes. When
 * the spec declares network use, a connectivity helper created after onCreate switches between the
 * content and a no-internet view, while the drawer code keeps menu selection and a balance header
 * in sync.
 */
package ru.ralvodex.almatv.ui.base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.design.widget.NavigationView;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import auto.parcel.AutoParcel;

import butterknife.ButterKnife;

import ru.ralvodex.almatv.AlmaApplication;
import ru.ralvodex.almatv.ApplicationComponent;
import ru.ralvodex.almatv.R;
import ru.ralvodex.almatv.network.entities.BalanceInfo;
import ru.ralvodex.almatv.preference.Preferences;
import ru.ralvodex.almatv.ui.dialog.AlertDialog;
import ru.ralvodex.almatv.ui.util.ViewUtils;
import ru.ralvodex.almatv.ui.widget.EmptyView;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;

import timber.log.Timber;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Subclasses must return a non-null ConfigSpec from getConfigSpec, because onCreate reads it
 * before any view exists and throws a RuntimeException when it is null.
 */
public abstract class BaseActivity extends AppCompatActivity implements InternetConnectivityHelper.InternetConnectivityStateReceiver {

    private NavigationView navigationView;
    private View navHeaderView;
    @Nullable
    private InternetConnectivityHelper connectivityHelper;
    private Toolbar toolbar;
    private ActionBarDrawerToggle navDrawerToggle;
    /**
     * Time in milliseconds of the last back press that showed the exit toast; it starts at 0, so
     * the first press from the task root always shows the toast.
     */
    private long backButtonLastPress;
    private BaseNavigationDrawerListener navDrawerListener;
    /**
     * Set once in onCreate and read by nearly every later callback, so none of them may run before
     * onCreate has assigned it.
     */
    private ConfigSpec configSpec;

    @Nullable
    private EmptyView noInternetView;

    /**
     * Built on the first call to getActivityComponent and reused for the rest of this activity's
     * life.
     */
    private ActivityComponent activityComponent;

    /**
     * Activity configuration, generated with @AutoParcel
     */
    @AutoParcel
    public static abstract class ConfigSpec {

        /**
         * Most options get a default here (0 for resource ids, false for flags, null for the
         * fragment), so subclasses only set what they change; useBackNavigation is not given a
         * default.
         */
        public static Builder builder() {
            return new AutoParcel_BaseActivity_ConfigSpec.Builder()
                    .mainFragmentClass(null)
                    .contentLayoutResId(0)
                    .useCustomToolbarColor(0)
                    .useCustomUpIndicatorDrawable(0)
                    .useOverlayToolbar(false)
                    .useNavigationDrawer(false)
                    .shellLayoutResId(0)
                    .usesNetwork(false)
                    .title(0)
                    .darkNoInternetView(false);
        }

        /**
         * Fragment to insert into content container <br/>
         * <b>Note:</b> Int must be instantiatable (we use reflection)
         */
        @Nullable
        public abstract Class<? extends BaseFragment> mainFragmentClass();

        /**
         * Resource layout id for the Activity content
         */
        @LayoutRes public abstract int contentLayoutResId();

        /**
         * Use custom base layout for this Activity <br/>
         * Activity must provide a FrameLayout in its layout with android id R.id.content where fragment (or layout) is inserted
         */
        @LayoutRes public abstract int shellLayoutResId();

        /**
         * Use custom color for Top Toolbar background
         */
        @ColorRes public abstract int useCustomToolbarColor();

        /**
         * Use custom Back Navigation Up indicator drawable. Default is ico_back<br/>
         * Takes effect if {@link #useBackNavigation()} is true
         */
        @DrawableRes public abstract int useCustomUpIndicatorDrawable();

        /**
         * Use overlay Top Toolbar (will overlay content and bottom area)
         */
        public abstract boolean useOverlayToolbar();

        /**
         * Use Navigation Drawer (Hamburger) and set type of drawable (Arrow or Hamburger)
         */
        public abstract boolean useNavigationDrawer();

        /**
         * Use Back navigation via Toolbar home icon button
         */
        public abstract boolean useBackNavigation();

        /**
         * This Activity/Fragment uses network, enables connectivity helper
         */
        public abstract boolean usesNetwork();

        /**
         * Toolbar title resource id
         */
        @StringRes public abstract int title();

        /**
         * For no internet view. Defines which icon to use and text color.
         */
        public abstract boolean darkNoInternetView();

        /**
         * Builder generated by AutoParcel; build() produces the immutable spec that onCreate
         * reads.
         */
        @AutoParcel.Builder
        public static abstract class Builder {
            public abstract Builder mainFragmentClass(@Nullable Class<? extends BaseFragment> fragmentClass);
            public abstract Builder contentLayoutResId(@LayoutRes int layoutResId);
            public abstract Builder useCustomToolbarColor(@ColorRes int colorResId);
            public abstract Builder useCustomUpIndicatorDrawable(@DrawableRes int drawableResId);
            public abstract Builder useOverlayToolbar(boolean overlay);
            public abstract Builder useNavigationDrawer(boolean useDrawer);
            public abstract Builder useBackNavigation(boolean useBack);
            public abstract Builder shellLayoutResId(@LayoutRes int layoutResId);
            public abstract Builder usesNetwork(boolean usesNetwork);
            public abstract Builder title(@StringRes int titleResId);
            public abstract Builder darkNoInternetView(boolean dark);
            public abstract ConfigSpec build();
        }

        /**
         * Protected so that only the generated AutoParcel subclass can create instances.
         */
        protected ConfigSpec() {}
    }

    /**
     * Creates the main fragment through its no-argument constructor. A null class and a reflection
     * failure both end in a RuntimeException, so callers must only use it when mainFragmentClass
     * is set.
     */
    private static BaseFragment instantiateFragment(ConfigSpec spec) {
        try {
            Class<? extends BaseFragment> clazz = spec.mainFragmentClass();
            if (clazz != null) {
                return clazz.newInstance();
            }

            throw new RuntimeException("failed to create fragment");

        } catch (InstantiationException | IllegalAccessException e) {
            throw new RuntimeException("failed to create fragment", e);
        }
    }

    /**
     * Get application component
     * @return non null class ApplicationComponent
     */
    public ApplicationComponent getApplicationComponent() {
        return AlmaApplication.getApplicationComponent(this);
    }

    /**
     * Activity dagger component
     * @return non null class ActivityComponent (lazy inited)
     */
    protected ActivityComponent getActivityComponent() {
        // Builds the component on first use from the application component and an ActivityModule
        // bound to this activity; later calls return the same object.
        if (activityComponent == null) {
            activityComponent = DaggerActivityComponent.builder()
                    .applicationComponent(getApplicationComponent())
                    .activityModule(new ActivityModule(this))
                    .build();
        }
        return activityComponent;
    }

    /**
     * For Dagger sub-modules: return custom configurated activity TaskManager
     * @return TaskManager
     */
    public final TaskManager getTaskManager() {
        // Every lifecycle hook and every bind helper goes through this call, so they all share
        // whatever TaskManager the activity component provides.
        return getActivityComponent().taskManager();
    }

    /**
     * Helper for calling TaskManager.bindUntilOnDestroy(o).subscribe()
     */
    public <T> TaskManager.SubscribeHelper<T> bind(Observable<T> o) {
        // Subscriptions bound here last until onDestroy; the MT variant below also delivers
        // results on the Android main thread.
        return getTaskManager().bindUntilOnDestroy(o);
    }

    /**
     * Helper for calling TaskManager.bindUntilOnDestroy(o).observeOn(AndroidSchedulers.mainThread()).subscribe()
     */
    public <T> TaskManager.SubscribeHelper<T> bindMT(Observable<T> o) {
        return getTaskManager().bindUntilOnDestroy(o, AndroidSchedulers.mainThread());
    }

    /**
     * Helper for calling TaskManager.bindUntilOnStop(o).subscribe()
     */
    public <T> TaskManager.SubscribeHelper<T> bindForeground(Observable<T> o) {
        // Subscriptions bound here last until onStop, for work that should only run while the
        // activity is visible; the MT variant below delivers on the main thread.
        return getTaskManager().bindUntilOnStop(o);
    }

    /**
     * Helper for calling TaskManager.bindUntilOnStop(o).observeOn(AndroidSchedulers.mainThread()).subscribe()
     */
    public <T> TaskManager.SubscribeHelper<T> bindForegroundMT(Observable<T> o) {
        return getTaskManager().bindUntilOnStop(o, AndroidSchedulers.mainThread());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();

            // On KitKat and later the window background is set to the primary color and the
            // translucent status flag is cleared, so the status bar area is drawn by the window.
            window.setBackgroundDrawableResource(R.color.primary);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // From Lollipop on, the status bar gets the darker primary shade.
            window.setStatusBarColor(getResources().getColor(R.color.primary_dark));
        }

        configSpec = getConfigSpec();

        // Nothing can be built without a spec, so the activity fails fast here.
        if (configSpec == null) {
            throw new RuntimeException("Child of BaseActivity must implement getConfigSpec()");
        }

        // A custom shell wins; otherwise the drawer flag picks the shell. For example,
        // shellLayoutResId 0 with useNavigationDrawer true gives activity_shell_navigation_drawer,
        // and with false gives activity_shell.
        int shellLayout = configSpec.shellLayoutResId() == 0 ? (
                configSpec.useNavigationDrawer() ? R.layout.activity_shell_navigation_drawer : R.layout.activity_shell)
                    : configSpec.shellLayoutResId()
                ;

        setContentView(shellLayout);

        //only portrait orientation supported for now
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        //build toolbar and set options
        toolbar = setupToolbar();

        // The toolbar must exist first because the drawer toggle is attached to it, and the drawer
        // must be set up before setupNavigation, which uses navDrawerToggle.
        if (configSpec.useNavigationDrawer()) {
            //setup hamburger navigation
            setupNavDrawer(toolbar);
        }

        //toggles navigation from back arrow <-> hamburger
        setupNavigation(configSpec.useBackNavigation());

        // Content is added only after the shell and toolbar exist, because it goes into the
        // shell's R.id.content container.
        populateContent(savedInstanceState);

        // Posted through the root view's queue, so the connectivity setup runs after onCreate
        // returns rather than during it.
        getRootView().post(this::setupConnectivityHelper);
    }

    /**
     * Does nothing unless the spec declares network use, so connectivityHelper stays null and the
     * later helper calls are skipped. The no-internet view is optional and only gets its dark
     * styling when it exists.
     */
    final void setupConnectivityHelper() {
        if (configSpec.usesNetwork()) {
            noInternetView = ButterKnife.findById(this, R.id.no_internet_view);

            if (noInternetView != null && configSpec.darkNoInternetView()) {
                noInternetView.setIcon(R.drawable.ico_no_internet_dark);
                noInternetView.setDark(true);
            }

            checkInternetConnectivityHandlerOverridden(this, BaseActivity.class);

            // The activity serves as both context and state receiver, so the helper's reports
            // arrive in onInternetIsAvailable and onInternetIsGone below.
            connectivityHelper = new InternetConnectivityHelper(this, this);
            connectivityHelper.onCreate();
        }
    }

    // intentionally does nothing
    static void checkInternetConnectivityHandlerOverridden(Object instance, Class<?> stopClass) {
    }

    /**
     * Either a fragment or an inflated layout fills the content. If both are set the fragment
     * wins, and if neither is set the container stays empty.
     */
    private void populateContent(Bundle savedInstanceState) {
        ViewGroup contentContainer = ButterKnife.findById(this, R.id.content);

        //if custom content fragment or native layout
        if (configSpec.useOverlayToolbar()) {
            //if toolbar overlayed, hide margin
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) contentContainer.getLayoutParams();
            // The cast assumes the container's parent gives it margin layout params; dropping the
            // top margin lets content sit under the overlay toolbar.
            lp.topMargin = 0;
            contentContainer.setLayoutParams(lp);
        }

        //if content through Fragment
        if (configSpec.mainFragmentClass() != null) {
            //try to init content View through Fragment
            createMainFragment(savedInstanceState);

        } else if (configSpec.contentLayoutResId() != 0){
            // Only this path calls ButterKnife.bind, so view bindings on the activity are resolved
            // only for layout-based content.
            inflateMainContent(contentContainer);

        } else {
            Timber.d("no content layout/fragment specified, nothing to inflate");
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context with Calligraphy lets its custom fonts apply to views inflated
        // by this activity.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Create main Fragment specified in Builder spec
     * @param savedInstanceState Instance state, used by calling methods to determine whether to create fragment (avoiding duplicates) <br/>
     */
    private void createMainFragment(Bundle savedInstanceState) {
        // When state is restored, the fragment manager recreates the earlier fragment itself, so
        // adding one again would leave two in the container.
        if (savedInstanceState == null) {
            BaseFragment fragment = instantiateFragment(configSpec);
            //move content into fragment
            FragmentTransaction tr = getSupportFragmentManager().beginTransaction();
            tr.add(R.id.content, fragment);
            tr.commit();
        }
    }

    private void inflateMainContent(ViewGroup contentContainer) {
        // Inflates with attachToRoot true, so the views go straight into the container, and
        // binding comes after so bound fields find them.
        getLayoutInflater().inflate(configSpec.contentLayoutResId(), contentContainer, true);
        ButterKnife.bind(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Nav menu launches use CLEAR_TOP and SINGLE_TOP, so an existing instance can be brought
        // back here; the drawer's selection and header are refreshed for it.
        if (configSpec.useNavigationDrawer()) {
            selectCurrentNavItem();
            updateNavHeaderView();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Lets the TaskManager know the activity is visible again; foreground-bound work depends
        // on these start and stop calls.
        getTaskManager().onActivityStarted();

        if (configSpec.useNavigationDrawer()) {
            selectCurrentNavItem();
            updateNavHeaderView();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The helper exists only when the spec uses network and the posted setup has run.
        if (connectivityHelper != null) {
            connectivityHelper.onDestroy();
        }

        // Ends subscriptions bound until destroy.
        getTaskManager().onActivityDestroyed();
    }

    @Override
    protected void onStop() {
        super.onStop();

        getTaskManager().onActivityStopped();
    }

    /**
     * Creates toolbar and sets ActionBar
     */
    private Toolbar setupToolbar() {
        // Every shell layout must contain R.id.toolbar, since it becomes the support action bar.
        Toolbar toolbar = ButterKnife.findById(this, R.id.toolbar);

        //set toolbar as actionbar
        setSupportActionBar(toolbar);

        ActionBar bar = getSupportActionBar();
        if (bar != null) {

            // The home button is enabled when either back navigation or the drawer is active; a
            // title resource of 0 leaves the title empty.
            boolean useHome = configSpec.useBackNavigation() || configSpec.useNavigationDrawer();
            bar.setDisplayHomeAsUpEnabled(useHome);
            bar.setHomeButtonEnabled(useHome);
            bar.setTitle(configSpec.title() != 0 ? getString(configSpec.title()) : "");

            // Scales 4 by screen density to get pixels; at density 2.0 this is 8 px, which is 4
            // dp.
            ViewUtils.setElevation(toolbar, 4*getResources().getDisplayMetrics().density);

            if (configSpec.useCustomToolbarColor() != 0) {
                toolbar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(configSpec.useCustomToolbarColor())));
            }
        }

        return toolbar;
    }

    /**
     * Null until onCreate has run setupToolbar.
     */
    public Toolbar getToolbar() {
        return this.toolbar;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        if (configSpec.useNavigationDrawer()) {
            // Syncing after onPostCreate lets the toggle's indicator match the drawer state
            // restored with the instance state.
            navDrawerToggle.syncState();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (configSpec.useNavigationDrawer()) {
            navDrawerToggle.onConfigurationChanged(newConfig);
        }
    }

    /**
     * Subclasses that override this must call super so the drawer toggle and home handling still
     * work.
     */
    @CallSuper
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (configSpec.useNavigationDrawer()) {
            // With a drawer, the toggle's answer is returned directly and
            // super.onOptionsItemSelected is not reached.
            return navDrawerToggle.onOptionsItemSelected(item);

        } else {
            // Without a drawer, the home item runs AppCompatActivity's onBackPressed directly, so
            // the exit confirmation in blockBackPressed does not apply to it.
            if (item.getItemId() == android.R.id.home) {
                // Handle close button click if activity uses toolbar
                super.onBackPressed();
            }
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back finishes the activity only when blockBackPressed returns false.
        if (blockBackPressed()) {
            // pass
        } else {
            // pass to super
            super.onBackPressed();
        }
    }

    /**
     * Only the task root asks for a second press. Example: a press at 10000 ms with the last toast
     * at 0 gives 10000 > 5000, so the toast shows and the press is blocked; a press at 12000 gives
     * 2000, so it passes through and the activity exits.
     */
    protected boolean blockBackPressed() {
        boolean delayExit = false;
        if (this.isTaskRoot()) {
            long time = System.currentTimeMillis();
            // After more than 5000 ms the window resets, and the next press shows the toast again.
            if (time - backButtonLastPress > 5000) {
                Toast.makeText(this, R.string.toast_exit, Toast.LENGTH_SHORT).show();
                backButtonLastPress = time;
                delayExit = true;
            }
        }

        return delayExit;
    }

    /**
     * Four cases. Back with a drawer turns off the drawer indicator so the toggle shows the back
     * icon and finishes on click. Back without a drawer just sets the action bar icon. A drawer
     * without back shows a menu icon that opens the drawer. With neither, nothing changes.
     */
    protected void setupNavigation(boolean hasBackNavigation) {

        if (hasBackNavigation) {

            // A custom up indicator is used when its id is non-zero; otherwise ico_back is used.
            int backResId = configSpec.useCustomUpIndicatorDrawable() != 0 ?
                    configSpec.useCustomUpIndicatorDrawable() : R.drawable.ico_back;
            //if we should use hamburger nav
            if (configSpec.useNavigationDrawer()) {

                //disable navDrawerToggle button so we could handle on click

                navDrawerToggle.setDrawerIndicatorEnabled(false);
                // With the drawer indicator disabled, the toggle routes toolbar navigation clicks
                // to the listener set next instead of toggling the drawer.
                navDrawerToggle.setHomeAsUpIndicator(backResId);

                //set on click back nag for custom handle of nav drawer actions
                navDrawerToggle.setToolbarNavigationClickListener(v -> finish());
            } else {
                // Assumes setSupportActionBar has already set an action bar, which setupToolbar
                // does earlier in onCreate.
                getSupportActionBar().setHomeAsUpIndicator(backResId);
            }

        } else if (configSpec.useNavigationDrawer()) {
            //otherwise show the menu icon that opens the drawer on click
            navDrawerToggle.setDrawerIndicatorEnabled(false);
            // Replaces the toggle's own hamburger with ico_menu and opens the drawer from the left
            // by hand.
            navDrawerToggle.setHomeAsUpIndicator(R.drawable.ico_menu);

            navDrawerToggle.setToolbarNavigationClickListener(v -> {
                DrawerLayout drawerLayout = ButterKnife.findById(this, R.id.drawer_layout);
                drawerLayout.openDrawer(Gravity.LEFT);
            });
        }
    }

    /**
     * Replace content Fragment
     */
    protected void switchFragment(BaseFragment fragment) {
        // The transaction is not added to the back stack, so back does not return to the replaced
        // fragment.
        FragmentTransaction tr = getSupportFragmentManager().beginTransaction();
        //then we have to make secondary fragment to move into this
        tr.replace(R.id.content, fragment);
        //commit everything at once (to avoid intermediate animations)
        tr.commit();
    }

    /**
     * Replace content Fragment
     */
    protected void switchFragment(Class<? extends BaseFragment> fragmentClass) {
        try {
            // Needs an accessible no-argument constructor; a reflection failure becomes a
            // RuntimeException.
            switchFragment(fragmentClass.newInstance());
        } catch (InstantiationException | IllegalAccessException e) {
            throw new RuntimeException("failed to create fragment", e);
        }
    }

    /**
     * The drawer shell must contain drawer_layout and navigation_view. navigationView is assigned
     * before the listener, header and selection setup because all three use it, and the header
     * must exist before selectCurrentNavItem marks it.
     */
    private void setupNavDrawer(Toolbar toolbar) {
        DrawerLayout drawerLayout = ButterKnife.findById(this, R.id.drawer_layout);
        drawerLayout.setFitsSystemWindows(true);

        navDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.action_open, R.string.action_close);

        navDrawerListener = new BaseNavigationDrawerListener(this, navDrawerToggle);

        // navDrawerListener receives the drawer's events, and startActivityFromNavMenu hands it
        // the action to run when the drawer closes.
        drawerLayout.setDrawerListener(navDrawerListener);

        navigationView = ButterKnife.findById(this, R.id.navigation_view);
        setupNavSelectionListener(drawerLayout);
        setupNavHeaderView();
        selectCurrentNavItem();
    }

    private void setupNavSelectionListener(DrawerLayout drawerLayout) {
        // Each menu item is mapped to an activity class by NavMenuConfig; returning true marks the
        // item as handled.
        navigationView.setNavigationItemSelectedListener(item -> {
                startActivityFromNavMenu(NavMenuConfig.getActivityClassForMenuItem(item.getItemId()));
                return true;
            }
        );
    }


    private void setupNavHeaderView() {
        navHeaderView = navigationView.inflateHeaderView(R.layout.main_navigation_header);
        // A header click first checks for stored auth info, then opens the header activity.
        navHeaderView.setOnClickListener(v -> checkAuth(() -> startActivityFromNavMenu(NavMenuConfig.getHeaderActivityClass())));

        updateNavHeaderView();
    }

    private void checkAuth(Action0 onPositive) {
        // Without auth info a dialog asks first, and only its positive button runs the action;
        // with auth info the action runs immediately.
        if (Preferences.getAuthInfo(this) == null) {
            AlertDialog dialog = new AlertDialog.Builder(this)
                    .titleResId(R.string.auth_title)
                    .messageResId(R.string.auth_dialog_message)
                    .positiveButton(R.string.auth_action, v -> onPositive.call())
                    .negativeButton(R.string.dialog_cancel, null)
                    .build();
            dialog.show();
        } else {
            onPositive.call();
        }
    }

    //handle switching activities from NavDrawer activity selection
    private void startActivityFromNavMenu(Class<?> activity) {

        // Picking the current activity's own class, or an item with no mapped class, only closes
        // the drawer.
        boolean freshStart = activity == null || !activity.equals(getClass());

        if (freshStart && activity != null) {
            // The launch is stored as the listener's pending close action instead of starting at
            // once.
            navDrawerListener.setPendingActionOnClose(() -> {
                Intent intent = new Intent(this, activity);
                //do not bring in heap same activity because the same activity will mess Nav selection
                int flags = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP;
                // CLEAR_TOP with SINGLE_TOP reuses an instance already in the task, which then
                // receives onNewIntent, instead of stacking a duplicate.
                intent.setFlags(flags);
                startActivity(intent);
            });
        }

        DrawerLayout drawerLayout = ButterKnife.findById(this, R.id.drawer_layout);
        // Closing the drawer also applies when no new activity is launched.
        drawerLayout.closeDrawers();
    }

    /**
     * Reads the header view created in setupNavHeaderView, so it only works for activities that
     * use the drawer.
     */
    public void updateNavHeaderView() {
        TextView value = ButterKnife.findById(navHeaderView, R.id.navigation_header_value);
        TextView descr = ButterKnife.findById(navHeaderView, R.id.navigation_header_descr);
        // Shows the cached balance, if any, with a name and formatted sum; otherwise a generic
        // balance label. Sizes come from getDimensionPixelSize and are set in px units so they are
        // not scaled a second time.
        BalanceInfo balanceInfo = getApplicationComponent().balance().getInfo();
        if (balanceInfo != null) {
            descr.setVisibility(View.VISIBLE);
            descr.setText(balanceInfo.getShortName());
            value.setText(getString(R.string.balance_sum, balanceInfo.balans()));
            value.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.drawer_header_item_text_size));
        } else {
            descr.setVisibility(View.GONE);
            value.setText(R.string.drawer_item_balance);
            value.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.drawer_item_text_size));
        }
    }

    private void selectCurrentNavItem() {
        // An id of 0 means this activity has no menu entry.
        int id = NavMenuConfig.getMenuIdForActivityClass(getClass());

        if (id != 0) {
            MenuItem item = navigationView.getMenu().findItem(id);
            // Making the main group checkable with exclusive true means checking this item
            // unchecks the others.
            navigationView.getMenu().setGroupCheckable(R.id.nav_group_main, true, true);
            item.setChecked(true);
        } else {
            // With the group not checkable, no menu item shows as selected.
            navigationView.getMenu().setGroupCheckable(R.id.nav_group_main, false, false);
        }
        // mark as selected only header
        navHeaderView.setSelected(NavMenuConfig.isHeaderActivityClass(getClass()));
    }

    /**
     * Check Internet connectivity state and fire onInternetIsAvailable or onInternetIsGone
     * @param reportEvenIfAvailable If true, onInternetIsAvailable fires even when the state hasn't changed (internet is available)
     */
    protected void checkInternetConnectivityState(boolean reportEvenIfAvailable) {
        // Does nothing when the spec does not use network. Checks pass activityStart as false, so
        // a lost connection found here does not hide the content (see onInternetIsGone).
        if (connectivityHelper != null) {
            //not reported as an activity start
            connectivityHelper.checkInternetConnectivityState(false, reportEvenIfAvailable);
        }
    }

    //
    // Method to override
    //

    /**
     * Subclasses provide their configuration here
     */
    protected abstract ConfigSpec getConfigSpec();

    /**
     * android.R.id.content is the window's content frame, which holds the whole shell layout.
     */
    public ViewGroup getRootView() {
        return (ViewGroup)findViewById(android.R.id.content);
    }

    public ViewGroup getLoadIndicatorContainer() {
        // In the drawer shell, load indicators go into top_content_frame when that view is a
        // ViewGroup; otherwise, or when it is missing, they go into the root view.
        if (configSpec.useNavigationDrawer()) {
            View v = findViewById(R.id.top_content_frame);
            if (v != null && v instanceof ViewGroup) {
                return (ViewGroup) v;
            }
        }
        return getRootView();
    }

    /**
     * The container filled by populateContent and switchFragment.
     */
    public View getContentView() {
        return ButterKnife.findById(this, R.id.content);
    }

    /**
     * Overrides must call super so the content is shown again and the no-internet view hidden.
     */
    @CallSuper
    @Override
    public void onInternetIsAvailable(boolean activityStart) {
        getContentView().setVisibility(View.VISIBLE);
        if (noInternetView != null)
            noInternetView.setVisibility(View.GONE);
    }

    @CallSuper
    @Override
    public void onInternetIsGone(boolean activityStart) {
        // when activity starts with no inet we should show the no internet view
        if (activityStart) {
            // Only on activity start is the content replaced by the no-internet view; INVISIBLE
            // keeps its layout space. A connection lost later leaves the screen as it is.
            getContentView().setVisibility(View.INVISIBLE);
            if (noInternetView != null)
                noInternetView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * False when the activity has no no-internet view, including when the spec does not use
     * network.
     */
    protected boolean noInternetViewVisible() {
        return noInternetView != null && noInternetView.getVisibility() == View.VISIBLE;
    }

}
