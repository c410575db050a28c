/*
 * Dagger factory that supplies a LeakCanary RefWatcher by passing the application from
 * applicationProvider to ApplicationModule.provideRefWatcher, rejecting a null result with
 * NullPointerException.
 */
package ru.ralvodex.almatv;

import com.squareup.leakcanary.RefWatcher;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApplicationModule_ProvideRefWatcherFactory implements Factory<RefWatcher> {
  private final ApplicationModule module;
  private final Provider<AlmaApplication> applicationProvider;

  public ApplicationModule_ProvideRefWatcherFactory(ApplicationModule module, Provider<AlmaApplication> applicationProvider) {
    assert module != null;
    this.module = module;
    // Like the module check, this assert runs only when Java assertions are enabled.
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public RefWatcher get() {
    // Nothing is cached here: each get() first resolves the application provider and then calls
    // the module.
    RefWatcher provided = module.provideRefWatcher(applicationProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<RefWatcher> create(ApplicationModule module, Provider<AlmaApplication> applicationProvider) {
    return new ApplicationModule_ProvideRefWatcherFactory(module, applicationProvider);
  }
}
