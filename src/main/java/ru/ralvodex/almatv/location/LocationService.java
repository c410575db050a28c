/*
 * Finds the device location and the nearest known city as RxJava observables, and stores each in a
 * field once it has been emitted. Later calls return Observable.just of the stored value.
 * detectMyCity chains getLastLocation into a read of all cities and picks the closest one.
 */
package ru.ralvodex.almatv.location;

import android.content.Context;
import android.location.Location;

import com.google.android.gms.location.LocationRequest;
import com.pushtorefresh.storio.sqlite.StorIOSQLite;

import java.util.List;

import pl.charmas.android.reactivelocation.ReactiveLocationProvider;

import ru.ralvodex.almatv.AlmaApplication;
import ru.ralvodex.almatv.db.DbQueries;
import ru.ralvodex.almatv.network.entities.CityInfo;

import rx.Observable;

public final class LocationService {
  private Context context;
  private StorIOSQLite sqLite;
  private Location location;
  private CityInfo cityInfo;

  public LocationService(AlmaApplication context, StorIOSQLite sqLite) {
    this.context = context;
    this.sqLite = sqLite;
  }

  public Observable<Location> getLastLocation() {
    Observable<Location> result;
    if (location != null) {
      result = Observable.just(location);
    } else {
      ReactiveLocationProvider locationProvider = new ReactiveLocationProvider(context);
      result = locationProvider
          .getLastKnownLocation()
          .flatMap(loc -> {
            Observable<Location> nextObservable;
            if (loc != null) {
              location = loc;
              nextObservable = Observable.just(loc);
            } else {
              // With no last known fix, asks for one high-accuracy update and stores it when it
              // arrives, so subscribers may wait for a fresh fix.
              LocationRequest request = LocationRequest.create()
                  .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                  .setNumUpdates(1);
              nextObservable = locationProvider.getUpdatedLocation(request)
                  .filter(updatedLoc -> updatedLoc != null)
                  .doOnNext(updatedLoc -> location = updatedLoc);
            }
            return nextObservable;
          });
    }
    return result;
  }

  public Observable<CityInfo> detectMyCity() {
    Observable<CityInfo> result;
    // Until a city has been emitted once, each call rebuilds the chain and reads the location and
    // cities again.
    if (cityInfo != null) {
      result = Observable.just(cityInfo);
    } else {
      // The map step reads the location field, because the flatMap parameter is out of scope
      // there. getLastLocation sets that field before it emits. An empty city list gives null,
      // which the filter drops, so nothing is emitted.
      result = getLastLocation()
          .flatMap(location -> DbQueries.getCityListObservable(sqLite))
          .map(cities -> getNearestCity(cities, location))
          .filter(city -> city != null)
          .doOnNext(city -> cityInfo = city);
    }
    return result;
  }

  public CityInfo getLastCityInfo() {
    return cityInfo;
  }

  /**
   * A linear scan over distanceTo results in metres. Strict comparison keeps the earlier city on
   * ties.
   */
  private CityInfo getNearestCity(List<CityInfo> cities, Location location) {
    float minDistance = Float.MAX_VALUE;
    CityInfo nearest = null;

    for (CityInfo info : cities) {
      Location cityLocation = new Location(info.name());
      cityLocation.setLatitude(info.latitude());
      cityLocation.setLongitude(info.longitude());
      float distance = location.distanceTo(cityLocation);
      if (distance < minDistance) {
        minDistance = distance;
        nearest = info;
      }
    }
    return nearest;
  }

}
