/*
 * Dagger module that wires the local database: one SQLiteOpenHelper, one StorIOSQLite built on it
 * with mappings for the three entity types, and a DatabaseInitializer assembled from the
 * application, that StorIOSQLite and the reference service. The first two are singletons so every
 * consumer shares one database; the initializer has no scope, so each injection gets a new object.
 */
package ru.ralvodex.almatv.db;

import android.database.sqlite.SQLiteOpenHelper;
import android.support.annotation.NonNull;

import com.pushtorefresh.storio.sqlite.SQLiteTypeMapping;
import com.pushtorefresh.storio.sqlite.StorIOSQLite;
import com.pushtorefresh.storio.sqlite.impl.DefaultStorIOSQLite;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import ru.ralvodex.almatv.AlmaApplication;
import ru.ralvodex.almatv.network.entities.CityInfo;
import ru.ralvodex.almatv.network.entities.SectionInfo;
import ru.ralvodex.almatv.network.entities.SoundInfo;
import ru.ralvodex.almatv.network.services.ReferenceService;

@Module
public class DatabaseModule {

    @Provides
    @Singleton
    public StorIOSQLite provideStorIOSQLite(@NonNull SQLiteOpenHelper sqlOpenHelper) {
        // Without a type mapping for a class, StorIO cannot put or get objects of it; each mapping
        // binds that entity's three resolvers.
        return DefaultStorIOSQLite.builder()
                .sqliteOpenHelper(sqlOpenHelper)
                .addTypeMapping(CityInfo.class,
                        SQLiteTypeMapping.<CityInfo>builder()
                                .putResolver(DatabaseMappingHelper.cityPutResolver())
                                .getResolver(DatabaseMappingHelper.cityGetResolver())
                                .deleteResolver(DatabaseMappingHelper.cityDeleteResolver())
                                .build()
                )
                .addTypeMapping(SectionInfo.class,
                        SQLiteTypeMapping.<SectionInfo>builder()
                                .putResolver(DatabaseMappingHelper.sectionPutResolver())
                                .getResolver(DatabaseMappingHelper.sectionGetResolver())
                                .deleteResolver(DatabaseMappingHelper.sectionDeleteResolver())
                                .build()
                )
                .addTypeMapping(SoundInfo.class,
                        SQLiteTypeMapping.<SoundInfo>builder()
                                .putResolver(DatabaseMappingHelper.soundPutResolver())
                                .getResolver(DatabaseMappingHelper.soundGetResolver())
                                .deleteResolver(DatabaseMappingHelper.soundDeleteResolver())
                                .build()
                )
                .build();
    }

    @Provides
    public DatabaseInitializer provideDatabaseInitializer(AlmaApplication context,
                                                          StorIOSQLite database, ReferenceService referencesService) {
        // The application is passed as the Context that DatabaseInitializer uses for Preferences.
        return new DatabaseInitializer(context, database, referencesService);
    }

    @Provides
    @Singleton
    public SQLiteOpenHelper provideSqliteOpenHelper(AlmaApplication app) {
        // Constructing the helper does no disk work; the file is opened or created when StorIO
        // first asks it for a database.
        return new DatabaseHelper(app);
    }
}
