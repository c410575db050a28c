/*
 * Dagger factory that supplies the SQLiteOpenHelper by passing the application from appProvider to
 * DatabaseModule.provideSqliteOpenHelper, failing with NullPointerException if the module returns
 * null.
 */
package ru.ralvodex.almatv.db;

import android.database.sqlite.SQLiteOpenHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.ralvodex.almatv.AlmaApplication;

public final class DatabaseModule_ProvideSqliteOpenHelperFactory implements Factory<SQLiteOpenHelper> {
  private final DatabaseModule module;
  private final Provider<AlmaApplication> appProvider;

  public DatabaseModule_ProvideSqliteOpenHelperFactory(DatabaseModule module, Provider<AlmaApplication> appProvider) {
    assert module != null;
    this.module = module;
    // Like the module check, this assert runs only when Java assertions are enabled.
    assert appProvider != null;
    this.appProvider = appProvider;
  }

  @Override
  public SQLiteOpenHelper get() {
    // Each get() calls the module anew, since this class holds no helper of its own.
    SQLiteOpenHelper provided = module.provideSqliteOpenHelper(appProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<SQLiteOpenHelper> create(DatabaseModule module, Provider<AlmaApplication> appProvider) {
    return new DatabaseModule_ProvideSqliteOpenHelperFactory(module, appProvider);
  }
}
