/*
 * Declares the Dagger component that hands out the application's shared objects: the application
 * itself, a leak watcher, the network services, the database, location, filter, balance and
 * app-init objects. Each accessor is filled from one of the four listed modules. The generated
 * DaggerApplicationComponent implements it, and its builder must be given an ApplicationModule
 * before build.
 */
package ru.ralvodex.almatv;

import com.pushtorefresh.storio.sqlite.StorIOSQLite;
import com.squareup.leakcanary.RefWatcher;

import dagger.Component;

import javax.inject.Singleton;

import ru.ralvodex.almatv.db.DatabaseInitializer;
import ru.ralvodex.almatv.db.DatabaseModule;
import ru.ralvodex.almatv.location.LocationModule;
import ru.ralvodex.almatv.location.LocationService;
import ru.ralvodex.almatv.network.NetworkModule;
import ru.ralvodex.almatv.network.services.AuthService;
import ru.ralvodex.almatv.network.services.ClaimService;
import ru.ralvodex.almatv.network.services.ExampleService;
import ru.ralvodex.almatv.network.services.NewsService;
import ru.ralvodex.almatv.network.services.OfficeService;
import ru.ralvodex.almatv.network.services.ProgramService;
import ru.ralvodex.almatv.network.services.ReferenceService;
import ru.ralvodex.almatv.network.services.SearchService;
import ru.ralvodex.almatv.ui.AppInit;

@Singleton
@Component(modules = {ApplicationModule.class, NetworkModule.class, DatabaseModule.class, LocationModule.class})
public interface ApplicationComponent {
    AlmaApplication application();

    RefWatcher leakWatcher();

    ExampleService exampleService();

    ReferenceService referenceService();

    AuthService authService();

    ProgramService programService();

    SearchService searchService();

    OfficeService officeService();

    ClaimService claimService();

    NewsService newsService();

    DatabaseInitializer databaseInitializer();

    StorIOSQLite storIOSQLite();

    LocationService locationService();

    Filter filter();

    Balance balance();

    AppInit appInit();
}
