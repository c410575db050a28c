/*
 * Dagger Factory that produces a DatabaseInitializer by pulling the application, StorIOSQLite and
 * ReferenceService from their providers and handing them to
 * DatabaseModule.provideDatabaseInitializer. Each get() call asks the providers again and builds a
 * new object, since the module method has no scope.
 */
package ru.ralvodex.almatv.db;

import com.pushtorefresh.storio.sqlite.StorIOSQLite;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.ralvodex.almatv.AlmaApplication;
import ru.ralvodex.almatv.network.services.ReferenceService;

public final class DatabaseModule_ProvideDatabaseInitializerFactory
        implements Factory<DatabaseInitializer> {
  private final DatabaseModule module;

  private final Provider<AlmaApplication> contextProvider;

  private final Provider<StorIOSQLite> databaseProvider;

  private final Provider<ReferenceService> referencesServiceProvider;

  public DatabaseModule_ProvideDatabaseInitializerFactory(
      DatabaseModule module,
      Provider<AlmaApplication> contextProvider,
      Provider<StorIOSQLite> databaseProvider,
      Provider<ReferenceService> referencesServiceProvider) {
    // These assert checks run only when the JVM has assertions enabled; otherwise a null argument
    // is stored and fails later in get().
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert databaseProvider != null;
    this.databaseProvider = databaseProvider;
    assert referencesServiceProvider != null;
    this.referencesServiceProvider = referencesServiceProvider;
  }

  @Override
  public DatabaseInitializer get() {
    DatabaseInitializer provided = module.provideDatabaseInitializer(contextProvider.get(), databaseProvider.get(), referencesServiceProvider.get());
    // A null from the module becomes an immediate exception here rather than being injected.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static entry point equivalent to calling the constructor.
   */
  public static Factory<DatabaseInitializer> create(
      DatabaseModule module,
      Provider<AlmaApplication> contextProvider,
      Provider<StorIOSQLite> databaseProvider,
      Provider<ReferenceService> referencesServiceProvider) {
    return new DatabaseModule_ProvideDatabaseInitializerFactory(module, contextProvider, databaseProvider, referencesServiceProvider);
  }
}
