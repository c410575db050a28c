/*
 * The device's active network is watched, and one InternetConnectivityStateReceiver is told when
 * it appears or disappears. onCreate runs an immediate check that reports either state. When the
 * device is offline, the loss is reported and a broadcast receiver is registered for connectivity
 * changes. On the first change that finds a connection, that receiver unregisters itself and
 * reports availability with isActivityStart false. onDestroy unregisters any receiver still
 * waiting. A new receiver is created only while the field is null, so at most one is registered at
 * a time.
 */
package ru.ralvodex.almatv.ui.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.annotation.Nullable;

import rx.functions.Action0;

import timber.log.Timber;

final class InternetConnectivityHelper {
    @Nullable
    private ConnectivityStateReceiver connectivityStateReceiver;

    private final Context context;
    private final InternetConnectivityStateReceiver stateReceiver;

    public InternetConnectivityHelper(Context context, InternetConnectivityStateReceiver stateReceiver) {
        this.context = context;
        this.stateReceiver = stateReceiver;
    }

    void onCreate() {
        setupNetworkConnectivity();
    }

    void onDestroy() {
        unregisterConnectivityReceiver();
    }

    void setupNetworkConnectivity() {
        // When we first launch and the internet is not yet available,
        // we first check for that and then continue to check when it becomes available.
        checkInternetConnectivityState(true, true);
    }

    /**
     * Example: the first call while offline reports onInternetIsGone(isStarting) and starts
     * listening. A second call during the same outage only logs, so the loss is reported once per
     * outage. When online with reportEvenIfAvailable false, nothing is reported.
     */
    void checkInternetConnectivityState(boolean isStarting, boolean reportEvenIfAvailable) {
        if (isInternetConnectionAvailable(context)) {
            if (reportEvenIfAvailable) {
                stateReceiver.onInternetIsAvailable(isStarting);
            }
        } else {
            if (connectivityStateReceiver == null) {
                Timber.d("internet connection is missing, notifying user, listening for availability");
                stateReceiver.onInternetIsGone(isStarting);
                startListeningForNetworkAvailability();
            } else {
                Timber.d("already listening for network availability, not registering another receiver");
            }
        }
    }

    private void startListeningForNetworkAvailability() {
        // when the internet is not available and we just started to communicate with user,
        // let's register this receiver so that when user goes back online, we can notify them of that

        connectivityStateReceiver = new ConnectivityStateReceiver();
        // Unregistering before the callback means availability fires at most once per
        // registration. A later check that finds the connection gone again registers a fresh
        // receiver.
        connectivityStateReceiver.setOnInternetAvailableAction(() -> {
            Timber.d("internet connection became available!");
            unregisterConnectivityReceiver();
            stateReceiver.onInternetIsAvailable(false);
        });
        // The receiver lives on the context given to the constructor, so onDestroy must run before
        // that context goes away.
        context.registerReceiver(connectivityStateReceiver,
                new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    private void unregisterConnectivityReceiver() {
        if (connectivityStateReceiver != null) {
            // Clearing the field after unregistering lets both onDestroy and the availability
            // action call this method without unregistering twice, which Android rejects with
            // IllegalArgumentException.
            context.unregisterReceiver(connectivityStateReceiver);
            connectivityStateReceiver = null;
        }
    }

    /**
     * A network that is still connecting counts as available. No active network counts as
     * unavailable.
     */
    public static boolean isInternetConnectionAvailable(Context context) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    public interface InternetConnectivityStateReceiver {
        void onInternetIsAvailable(boolean isActivityStart);

        void onInternetIsGone(boolean isActivityStart);
    }

    public static class ConnectivityStateReceiver extends BroadcastReceiver {
        @Nullable
        private Action0 onInternetAvailable;

        @Override
        public void onReceive(Context context, Intent intent) {
            // The state is queried again rather than read from the intent, and events that still
            // show no connection are only logged.
            boolean isAvailable = isInternetConnectionAvailable(context);
            Timber.d("received a network state change event, changed to: %s",
                    isAvailable ? "available" : "not available");
            if (isAvailable && onInternetAvailable != null) {
                onInternetAvailable.call();
            }
        }

        public void setOnInternetAvailableAction(Action0 action) {
            onInternetAvailable = action;
        }
    }
}
