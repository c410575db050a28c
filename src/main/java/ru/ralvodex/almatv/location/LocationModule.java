/*
 * Provides LocationService under @Singleton scope, so injectees of one component share its cached
 * location and city.
 */
package ru.ralvodex.almatv.location;

import com.pushtorefresh.storio.sqlite.StorIOSQLite;

import dagger.Provides;

import javax.inject.Singleton;

import ru.ralvodex.almatv.AlmaApplication;

@dagger.Module
public class LocationModule {
  @Provides
  @Singleton
  LocationService provideLocationService(AlmaApplication context, StorIOSQLite sqLite) {
    return new LocationService(context, sqLite);
  }
}
