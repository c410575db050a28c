/*
 * Builds LocationService for injection. get() resolves the application, then StorIOSQLite, from
 * their providers and hands both to LocationModule.provideLocationService. It rejects a null
 * result. The factory keeps no instance, so each get() yields a new service unless a scoping
 * wrapper caches it.
 */
package ru.ralvodex.almatv.location;

import com.pushtorefresh.storio.sqlite.StorIOSQLite;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.ralvodex.almatv.AlmaApplication;

public final class LocationModule_ProvideLocationServiceFactory implements Factory<LocationService> {
  private final LocationModule module;
  private final Provider<AlmaApplication> contextProvider;
  private final Provider<StorIOSQLite> sqLiteProvider;

  public LocationModule_ProvideLocationServiceFactory(
      LocationModule module,
      Provider<AlmaApplication> contextProvider,
      Provider<StorIOSQLite> sqLiteProvider) {
    // These checks apply only with assertions enabled; otherwise null dependencies are stored and
    // fail at get().
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert sqLiteProvider != null;
    this.sqLiteProvider = sqLiteProvider;
  }

  @Override
  public LocationService get() {
    LocationService provided =
        module.provideLocationService(contextProvider.get(), sqLiteProvider.get());
    // Turns a null result into an immediate error instead of injecting null.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<LocationService> create(
      LocationModule module,
      Provider<AlmaApplication> contextProvider,
      Provider<StorIOSQLite> sqLiteProvider) {
    return new LocationModule_ProvideLocationServiceFactory(module, contextProvider, sqLiteProvider);
  }
}
