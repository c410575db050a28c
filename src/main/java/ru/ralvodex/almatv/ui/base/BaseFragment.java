/*
 * Fragments hosted by a BaseActivity get their setup from this base class. In onCreate the
 * fragment borrows the activity's TaskManager and ApplicationComponent. In onCreateView it
 * inflates the layout named by the subclass's ConfigSpec, binds views with ButterKnife and sets
 * the options-menu flag. When the spec says the network is used, onActivityCreated makes an
 * InternetConnectivityHelper, which reports connectivity back through the two receiver callbacks.
 * In onDestroy the helper's listener is released and every observable bound through
 * bindUntilOnDestroy is cancelled. Any bind call has to come after onCreate, because taskManager
 * is null before then.
 */
package ru.ralvodex.almatv.ui.base;

import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import auto.parcel.AutoParcel;

import butterknife.ButterKnife;

import ru.ralvodex.almatv.ApplicationComponent;

import rx.Observable;
import rx.Scheduler;

public abstract class BaseFragment extends Fragment
        implements InternetConnectivityHelper.InternetConnectivityStateReceiver {
    private TaskManager taskManager;
    private ApplicationComponent applicationComponent;

    @Nullable
    private InternetConnectivityHelper connectivityHelper;

    /**
     * Subscriptions made through the returned helper are grouped under this fragment instance in
     * the TaskManager, and that group is cancelled in onDestroy.
     */
    protected <T> TaskManager.SubscribeHelper<T> bindUntilOnDestroy(Observable<T> observable) {
        return taskManager.bindUntilFragmentOnDestroy(this, observable);
    }

    protected <T> TaskManager.SubscribeHelper<T> bindUntilOnDestroy(Observable<T> observable, Scheduler scheduler) {
        return taskManager.bindUntilFragmentOnDestroy(this, observable, scheduler);
    }

    protected ApplicationComponent getApplicationComponent() {
        return applicationComponent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast assumes the host is a BaseActivity, so any other host throws ClassCastException
        // here.
        BaseActivity activity = (BaseActivity) getActivity();
        taskManager = activity.getTaskManager();
        applicationComponent = activity.getApplicationComponent();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (connectivityHelper != null) {
            connectivityHelper.onDestroy();
        }
        // This drops the fragment's subscription group, so results still in flight never reach a
        // destroyed fragment.
        taskManager.onFragmentDestroyed(this);
    }

    public BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }

    /**
     * The spec is read afresh in both onCreateView and onActivityCreated, so the values it returns
     * should not change between those calls.
     */
    protected abstract ConfigSpec getConfigSpec();

    @Override
    @CallSuper
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ConfigSpec configSpec = getConfigSpec();
        int layoutResId = configSpec.layoutResId();
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View contentView = inflater.inflate(layoutResId, container, false);
        ButterKnife.bind(this, contentView);
        setHasOptionsMenu(configSpec.hasOptionsMenu());
        // The hook runs after binding, so subclasses can use their bound view fields in it. It
        // takes no arguments and is separate from Fragment.onViewCreated(View, Bundle).
        onViewCreated();
        return contentView;
    }

    protected void onViewCreated() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The helper is built here rather than in onCreate because it needs getActivity() as its
        // context.
        setupConnectivityHelper();
    }

    private void setupConnectivityHelper() {
        if (getConfigSpec().usesNetwork()) {
            BaseActivity.checkInternetConnectivityHandlerOverridden(this, BaseFragment.class);
            // A view made again (e.g. popped from the back stack) lets the last helper go first.
            if (connectivityHelper != null) connectivityHelper.onDestroy();
            connectivityHelper = new InternetConnectivityHelper(getActivity(), this);
            connectivityHelper.onCreate();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Bound fields are released with the view, and onCreateView binds them again when the view
        // is rebuilt.
        ButterKnife.unbind(this);
    }

    /**
     * This does nothing unless the spec enabled network use. With reportEvenIfAvailable false,
     * only a missing connection is reported.
     */
    protected void checkInternetConnectivityState(boolean reportEvenIfAvailable) {
        // first parameter is set to false because this is used by subclasses when we already know
        // that this is not an activity start
        if (connectivityHelper != null) {
            connectivityHelper.checkInternetConnectivityState(false, reportEvenIfAvailable);
        }
    }

    /**
     * Subclasses override this to react to connectivity. isActivityStart is true only for the
     * check made when the helper is created.
     */
    @CallSuper
    @Override
    public void onInternetIsAvailable(boolean isActivityStart) {

    }

    @CallSuper
    @Override
    public void onInternetIsGone(boolean isActivityStart) {

    }

    @AutoParcel
    public static abstract class ConfigSpec {
        protected ConfigSpec() {

        }

        public abstract @LayoutRes int layoutResId();
        public abstract boolean usesNetwork();
        public abstract boolean hasOptionsMenu();

        /**
         * hasOptionsMenu defaults to false, so callers normally set only layoutResId and
         * usesNetwork.
         */
        public static Builder builder() {
            return new AutoParcel_BaseFragment_ConfigSpec.Builder()
                    .hasOptionsMenu(false);
        }

        @AutoParcel.Builder
        public static abstract class Builder {
            public abstract Builder layoutResId(@LayoutRes int layoutResId);
            public abstract Builder usesNetwork(boolean usesNetwork);
            public abstract Builder hasOptionsMenu(boolean hasOptionsMenu);

            public abstract ConfigSpec build();
        }
    }
}
