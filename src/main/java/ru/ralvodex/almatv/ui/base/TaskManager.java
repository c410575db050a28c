/*
 * Rx subscriptions are grouped by how long they should live: the activity's whole life, its
 * started period, or one fragment's life. Each group is cancelled at the matching lifecycle call.
 * Every bound observable waits for the application's init event, subscribes on the given scheduler
 * (io by default) and delivers on the main thread. SubscribeHelper adds each subscription it
 * creates to its group. onActivityStarted has to run before any bindUntilOnStop, because the
 * foreground group is created there.
 */
package ru.ralvodex.almatv.ui.base;

import android.support.v4.app.Fragment;
import android.support.v4.util.ArrayMap;

import ru.ralvodex.almatv.AlmaApplication;

import rx.Observable;
import rx.Scheduler;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

public class TaskManager {
    /**
     * In RxJava 1, an unsubscribed CompositeSubscription cancels anything added to it afterwards
     * at once, so binds made after onActivityDestroyed never deliver.
     */
    private final CompositeSubscription activitySubscriptions = new CompositeSubscription();
    /**
     * A new group is made on every start because the one from the last stop is already
     * unsubscribed. The field is null until the first onActivityStarted.
     */
    private CompositeSubscription activityForegroundSubscriptions;

    /**
     * The map is keyed by fragment instance. An entry is created on that fragment's first bind and
     * removed when it is destroyed.
     */
    private final ArrayMap<Fragment, CompositeSubscription> fragmentSubscriptions = new ArrayMap<>();

    private final AlmaApplication application;

    public TaskManager(AlmaApplication app) {
        this.application = app;
        Timber.d("creating task manager");
    }

    void onActivityDestroyed() {
        activitySubscriptions.unsubscribe();
    }

    void onActivityStarted() {
        activityForegroundSubscriptions = new CompositeSubscription();
    }

    void onActivityStopped() {
        // This throws NullPointerException if onActivityStarted never ran.
        activityForegroundSubscriptions.unsubscribe();
    }

    void onFragmentDestroyed(Fragment fragment) {
        CompositeSubscription subscriptions = fragmentSubscriptions.get(fragment);
        if (subscriptions != null) {
            subscriptions.unsubscribe();
            // The dead group is removed so that a later bind for the same fragment gets a fresh
            // one rather than being cancelled at once.
            fragmentSubscriptions.remove(fragment);
            Timber.d("removing subscriptions for fragment %s", fragment);
        }
    }

    // waits for the application init event before subscribing to the given observable
    private static <T> SubscribeHelper<T> bindObservable(AlmaApplication application, Observable<T> observable,
                                                         CompositeSubscription subscriptions,
                                                         Scheduler scheduler) {
        // subscribeOn applies to the whole chain, including the subscription to the init event,
        // and observeOn moves every result to the main thread. The source is subscribed once for
        // each init event emitted.
        Observable<T> newObservable = application.appInitEvent()
                .flatMap((dummy) -> observable)
                .subscribeOn(scheduler)
                .observeOn(AndroidSchedulers.mainThread());
        return new SubscribeHelper<>(newObservable, subscriptions);
    }

    public <T> SubscribeHelper<T> bindUntilOnDestroy(Observable<T> observable) {
        return bindUntilOnDestroy(observable, Schedulers.io());
    }

    public <T> SubscribeHelper<T> bindUntilOnDestroy(Observable<T> observable, Scheduler scheduler) {
        return bindObservable(application, observable, activitySubscriptions, scheduler);
    }

    public <T> SubscribeHelper<T> bindUntilOnStop(Observable<T> observable) {
        return bindUntilOnStop(observable, Schedulers.io());
    }

    public <T> SubscribeHelper<T> bindUntilOnStop(Observable<T> observable, Scheduler scheduler) {
        return bindObservable(application, observable, activityForegroundSubscriptions, scheduler);
    }

    <T> SubscribeHelper<T> bindUntilFragmentOnDestroy(Fragment fragment, Observable<T> observable) {
        return bindUntilFragmentOnDestroy(fragment, observable, Schedulers.io());
    }

    <T> SubscribeHelper<T> bindUntilFragmentOnDestroy(Fragment fragment, Observable<T> observable,
                                                      Scheduler scheduler) {
        // Every bind for the same fragment shares one group, so onFragmentDestroyed cancels them
        // all together.
        CompositeSubscription subscriptions = fragmentSubscriptions.get(fragment);
        if (subscriptions == null) {
            subscriptions = new CompositeSubscription();
            fragmentSubscriptions.put(fragment, subscriptions);
            Timber.d("creating subscriptions for fragment %s", fragment);
        } else {
            Timber.d("reusing subscriptions for fragment %s", fragment);
        }
        return bindObservable(application, observable, subscriptions, scheduler);
    }

    public static class SubscribeHelper<T> {
        private final Observable<T> source;
        private final CompositeSubscription subscription;

        private SubscribeHelper(Observable<T> source, CompositeSubscription subscription) {
            this.source = source;
            this.subscription = subscription;
        }

        public Subscription subscribe(Action1<T> onNext) {
            // The subscription is added after subscribe returns, so if the group is already
            // unsubscribed it is cancelled straight away. With no onError, errors follow RxJava
            // 1's default and throw OnErrorNotImplementedException.
            Subscription s = source.subscribe(onNext);
            subscription.add(s);
            return s;
        }

        public Subscription subscribe(Action1<T> onNext, Action1<Throwable> onError) {
            Subscription s = source.subscribe(onNext, onError);
            subscription.add(s);
            return s;
        }

        public Subscription subscribe(Action1<T> onNext, Action1<Throwable> onError, Action0 onComplete) {
            Subscription s = source.subscribe(onNext, onError, onComplete);
            subscription.add(s);
            return s;
        }
    }
}
