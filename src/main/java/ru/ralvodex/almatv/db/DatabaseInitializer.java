/*
 * Fills the three reference tables from the server and refreshes them when the last load is over a
 * day old, returning one merged Observable that the caller must subscribe to. Each table takes the
 * same path: count its rows, read the last load time from Preferences, fetch and store the network
 * list only when the table is empty or that time is stale, then record the new time. Section
 * loading also stores the first section's id as the default selection when none is saved yet.
 */
package ru.ralvodex.almatv.db;

import android.content.Context;

import com.pushtorefresh.storio.sqlite.StorIOSQLite;
import com.pushtorefresh.storio.sqlite.operations.put.PutResults;
import com.pushtorefresh.storio.sqlite.queries.Query;

import java.util.List;

import ru.ralvodex.almatv.network.entities.SectionInfo;
import ru.ralvodex.almatv.network.services.ReferenceService;
import ru.ralvodex.almatv.preference.Preferences;
import ru.ralvodex.almatv.util.CollectionUtils;

import rx.Observable;

/**
 * Populates database tables from server and refreshes them when outdated
 *
 */
public class DatabaseInitializer {

    static final String TABLE_CITY = "cities";
    static final String TABLE_SECTION = "sections";
    static final String TABLE_SOUND = "sounds";
    /**
     * One day in milliseconds, 86,400,000, used as the refresh interval for each table.
     */
    private static final long MILLIS_IN_DAY = 24 * 60 * 60 * 1000L;

    private Context context;
    private StorIOSQLite database;
    private ReferenceService refService;

    DatabaseInitializer(Context context, StorIOSQLite database, ReferenceService refService) {
        this.context = context;
        this.database = database;
        this.refService = refService;
    }

    public Observable<?> initialize() {

        Observable<?> cityObservable = createTableInitObservable(TABLE_CITY, refService.getCityList());
        Observable<?> sectionObservable = createTableInitObservable(TABLE_SECTION, refService.getSectionsList());
        // Upstream emits either true when no fetch was needed or the stored list; only a non-empty
        // list can set the default section, and only while the saved id is still -1, so an id
        // already chosen is not overwritten here.
        Observable<?> sectionsSaved = sectionObservable.flatMap(result -> {
            if(result instanceof Boolean) {
                return Observable.just(result);
            }
            if(result == null) {
                return Observable.just(false);
            }
            List<SectionInfo> sections = (List<SectionInfo>)result;
            if(CollectionUtils.isNotEmpty(sections)) {
                if(Preferences.getSectionId(context) == -1) {
                    Preferences.saveSectionId(context, sections.get(0).id());
                }
                return Observable.just(true);
            } else {
                return Observable.just(false);
            }
        });
        // Values arriving here are the Booleans from the step above, so each one is mapped to
        // true.
        sectionObservable = sectionsSaved.map(data -> {
            if(data == null || !(data instanceof SectionInfo)) return true;
            if(Preferences.getSectionId(context) == -1) {
                Preferences.saveSectionId(context, ((SectionInfo)data).id());
            }
            return true;
        });
        Observable<?> soundObservable = createTableInitObservable(TABLE_SOUND, refService.getSoundsList());
        // merge fails as soon as one inner stream errors, so a network failure for a table that is
        // still empty ends the whole initialization.
        return Observable.merge(cityObservable, sectionObservable, soundObservable);
    }

    private <T> Observable<?> createTableInitObservable(String tableName, Observable<List<T>> networkObservable) {
        return getInitializedState(tableName).flatMap(initialized -> {
            long lastInit = Preferences.getTableInit(context, tableName);
            // Math.abs also forces a refresh when the stored time lies more than a day in the
            // future, for example after the device clock was set back.
            boolean updateRequired = Math.abs(System.currentTimeMillis() - lastInit) > MILLIS_IN_DAY;
            Observable<?> result;
            if(!initialized || updateRequired) {
                // The time is saved only after the rows were put, so a failed fetch keeps the old
                // time and is retried on the next run.
                Observable<List<T>> updateObservable = performInitialization(networkObservable).doOnNext(
                                data -> Preferences.saveTableInit(context, tableName, System.currentTimeMillis()));
                if(initialized) {
                    // if already initialized, then ignore network errors (coz data exists)
                    Observable<List<T>> completeOnly = Observable.create(subscriber -> subscriber.onCompleted());
                    updateObservable = updateObservable.onErrorResumeNext(completeOnly).onExceptionResumeNext(completeOnly);
                }
                result = updateObservable;
            }else {
                result = Observable.just(true);
            }
            return result;
        });
    }

    private <T> Observable<List<T>> performInitialization(Observable<List<T>> networkObservable) {
        return networkObservable.flatMap(data -> {
            Observable<PutResults<T>> result = database.put()
                    .objects(data)
                    .prepare()
                    .createObservable();
            return result.map(results -> data);
        });
    }

    /**
     * take(1) keeps just the current row count, so this stream completes instead of following
     * later changes to the table.
     */
    private Observable<Boolean> getInitializedState(String table) {
        return database.get()
                .numberOfResults()
                .withQuery(Query.builder()
                        .table(table)
                        .build()
                )
                .prepare()
                .createObservable()
                .take(1)
                .map(count -> count > 0);
    }
}
