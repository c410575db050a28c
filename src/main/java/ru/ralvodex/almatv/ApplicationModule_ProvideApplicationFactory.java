/*
 * Dagger factory that supplies the AlmaApplication from ApplicationModule.provideApplication,
 * throwing NullPointerException if the module returns null.
 */
package ru.ralvodex.almatv;

import dagger.internal.Factory;

public final class ApplicationModule_ProvideApplicationFactory implements Factory<AlmaApplication> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideApplicationFactory(ApplicationModule module) {
    // The assert is checked only when Java assertions are enabled; otherwise a null module fails
    // later, in get().
    assert module != null;
    this.module = module;
  }

  @Override
  public AlmaApplication get() {
    AlmaApplication provided = module.provideApplication();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<AlmaApplication> create(ApplicationModule module) {
    return new ApplicationModule_ProvideApplicationFactory(module);
  }
}
