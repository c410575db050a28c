/*
 * Dagger factory that supplies a Filter from ApplicationModule.provideFilter, rejecting a null
 * result with NullPointerException.
 */
package ru.ralvodex.almatv;

import dagger.internal.Factory;

public final class ApplicationModule_ProvideFilterFactory implements Factory<Filter> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideFilterFactory(ApplicationModule module) {
    // The assert takes effect only when Java assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public Filter get() {
    // Not cached here: every get() runs the module method again.
    Filter provided = module.provideFilter();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Filter> create(ApplicationModule module) {
    return new ApplicationModule_ProvideFilterFactory(module);
  }
}
