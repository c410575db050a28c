/*
 * Supplies the application-level bindings from the AlmaApplication passed to the constructor. The
 * application, the LeakCanary watcher, Filter and Balance are singletons, and AppInit is rebuilt
 * on each request.
 */
package ru.ralvodex.almatv;

import com.squareup.leakcanary.LeakCanary;
import com.squareup.leakcanary.RefWatcher;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import ru.ralvodex.almatv.ui.AppInit;

import timber.log.Timber;

@Module
public class ApplicationModule {

    private final AlmaApplication application;

    public ApplicationModule(AlmaApplication application) {
        this.application = application;
    }

    @Provides
    @Singleton
    AlmaApplication provideApplication() {
        return application;
    }

    @Provides
    @Singleton
    RefWatcher provideRefWatcher(AlmaApplication application) {
        Timber.d("initializing leak watcher");
        // Because of @Singleton, LeakCanary.install runs at most once per component, on the first
        // request for the watcher.
        return LeakCanary.install(application);
    }

    @Provides
    @Singleton
    Filter provideFilter() {
        return new Filter();
    }

    @Provides
    @Singleton
    Balance provideBalance() {
        return new Balance();
    }

    @Provides
    AppInit provideAppInit(AlmaApplication context) {
        return new AppInit(context);
    }
}
