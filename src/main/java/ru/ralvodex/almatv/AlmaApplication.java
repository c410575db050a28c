/*
 * Starts the app: onCreate sets up logging and the Dagger component, then init runs database and
 * balance setup off the main thread and publishes the elapsed time through initEvent. The event
 * still fires after a failed setup, but never fires if either setup stream fails to terminate.
 */
package ru.ralvodex.almatv;

import android.app.Application;
import android.content.Context;
import android.os.SystemClock;

import ru.ralvodex.almatv.util.Actions;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.AsyncSubject;

import timber.log.Timber;

public class AlmaApplication extends Application {

    /**
     * Holds the single duration until onCompleted, then hands it to every subscriber, early or
     * late.
     */
    private final AsyncSubject<Long> initEvent = AsyncSubject.create();

    private ApplicationComponent component;

    public static ApplicationComponent getApplicationComponent(Context context) {
        // Throws ClassCastException if the application context is not an AlmaApplication, and
        // yields null before onCreate has run.
        return ((AlmaApplication) context.getApplicationContext()).component;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (BuildConfig.DEBUG || BuildConfig.QA) {
            Timber.plant(new Timber.DebugTree());
        }
        component = DaggerApplicationComponent.builder()
                .applicationModule(new ApplicationModule(this))
                .build();
        component.leakWatcher();
        init();
    }

    /**
     * Emits the milliseconds the init took, once, on the main thread, then completes. Late
     * subscribers get the same value. Init failures are logged, never passed on.
     */
    public Observable<Long> appInitEvent() {
        return initEvent.asObservable();
    }

    private void init() {
        long start = SystemClock.elapsedRealtime();
        // doOnError must come before onErrorResumeNext, or the error would be replaced by an empty
        // stream before it could be logged.
        Observable<?> database = component.databaseInitializer().initialize()
                .doOnError(Actions.logError("database init failed"))
                .onErrorResumeNext(Observable.empty());
        Observable<?> balance = component.appInit().balanceInit()
                .doOnError(Actions.logError("balance init failed"))
                .onErrorResumeNext(Observable.empty());
        // merge completes only after both streams complete, and ignoreElements drops their values,
        // so only termination matters here.
        Observable.merge(database, balance)
                .ignoreElements()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Actions.noAction(), error -> finishInit(start), () -> finishInit(start));
    }

    private void finishInit(long start) {
        // Example: start at 1000 ms of elapsedRealtime and finish at 1350 ms emits 350. onNext
        // must precede onCompleted, because the subject hands out only the value it holds at
        // completion.
        initEvent.onNext(SystemClock.elapsedRealtime() - start);
        initEvent.onCompleted();
    }
}
