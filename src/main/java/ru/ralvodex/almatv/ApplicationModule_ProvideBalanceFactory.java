/*
 * Dagger factory that supplies a Balance from ApplicationModule.provideBalance, rejecting a null
 * result with NullPointerException.
 */
package ru.ralvodex.almatv;

import dagger.internal.Factory;

public final class ApplicationModule_ProvideBalanceFactory implements Factory<Balance> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideBalanceFactory(ApplicationModule module) {
    // The assert takes effect only when Java assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public Balance get() {
    // Not cached here: every get() runs the module method again.
    Balance provided = module.provideBalance();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Balance> create(ApplicationModule module) {
    return new ApplicationModule_ProvideBalanceFactory(module);
  }
}
