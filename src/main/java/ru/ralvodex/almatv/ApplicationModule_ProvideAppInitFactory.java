/*
 * Dagger factory that supplies an AppInit by handing the application from contextProvider to
 * ApplicationModule.provideAppInit, and refuses a null result.
 */
package ru.ralvodex.almatv;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.ralvodex.almatv.ui.AppInit;

public final class ApplicationModule_ProvideAppInitFactory implements Factory<AppInit> {
  private final ApplicationModule module;
  private final Provider<AlmaApplication> contextProvider;

  public ApplicationModule_ProvideAppInitFactory(ApplicationModule module, Provider<AlmaApplication> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public AppInit get() {
    // No result is kept here, so each get() resolves the provider and calls the module again. A
    // null return fails fast with NullPointerException.
    AppInit provided = module.provideAppInit(contextProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<AppInit> create(ApplicationModule module, Provider<AlmaApplication> contextProvider) {
    return new ApplicationModule_ProvideAppInitFactory(module, contextProvider);
  }
}
