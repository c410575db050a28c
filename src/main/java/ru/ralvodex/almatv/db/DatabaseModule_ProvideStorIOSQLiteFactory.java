/*
 * Supplies a StorIOSQLite instance for injection. Each get() call takes a SQLiteOpenHelper from
 * its provider, passes it to DatabaseModule.provideStorIOSQLite and returns the result, so any
 * reuse of the store depends on how this factory is wired in.
 */
package ru.ralvodex.almatv.db;

import android.database.sqlite.SQLiteOpenHelper;

import com.pushtorefresh.storio.sqlite.StorIOSQLite;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DatabaseModule_ProvideStorIOSQLiteFactory implements Factory<StorIOSQLite> {
  private final DatabaseModule module;
  private final Provider<SQLiteOpenHelper> sqliteOpenHelperProvider;

  public DatabaseModule_ProvideStorIOSQLiteFactory(
      DatabaseModule module, Provider<SQLiteOpenHelper> sqliteOpenHelperProvider) {
    // These checks run only when assertions are enabled; otherwise a null module or provider is
    // stored and fails on the first get().
    assert module != null;
    this.module = module;
    assert sqliteOpenHelperProvider != null;
    this.sqliteOpenHelperProvider = sqliteOpenHelperProvider;
  }

  @Override
  public StorIOSQLite get() {
    StorIOSQLite provided = module.provideStorIOSQLite(sqliteOpenHelperProvider.get());
    // A null from the module method is rejected here, so consumers never receive a null store.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<StorIOSQLite> create(
      DatabaseModule module, Provider<SQLiteOpenHelper> sqliteOpenHelperProvider) {
    return new DatabaseModule_ProvideStorIOSQLiteFactory(module, sqliteOpenHelperProvider);
  }
}
