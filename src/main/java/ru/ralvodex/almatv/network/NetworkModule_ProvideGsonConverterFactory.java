/*
 * Dagger factory that supplies Retrofit's GsonConverter from NetworkModule.provideGsonConverter,
 * throwing NullPointerException if the module returns null.
 */
package ru.ralvodex.almatv.network;

import dagger.internal.Factory;

import retrofit.converter.GsonConverter;

public final class NetworkModule_ProvideGsonConverterFactory implements Factory<GsonConverter> {
  private final NetworkModule module;

  public NetworkModule_ProvideGsonConverterFactory(NetworkModule module) {
    // Checked only when Java assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public GsonConverter get() {
    // Each get() calls the module again; this class keeps no converter.
    GsonConverter provided = module.provideGsonConverter();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<GsonConverter> create(NetworkModule module) {
    return new NetworkModule_ProvideGsonConverterFactory(module);
  }
}
