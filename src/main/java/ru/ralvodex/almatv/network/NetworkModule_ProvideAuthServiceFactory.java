/*
 * Adapts NetworkModule.provideAuthService to Dagger's Factory. The module and both providers are
 * stored once, and every get() pulls a client and a converter from them and returns the
 * AuthService the module builds.
 */
package ru.ralvodex.almatv.network;

import com.squareup.okhttp.OkHttpClient;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit.converter.GsonConverter;

import ru.ralvodex.almatv.network.services.AuthService;

public final class NetworkModule_ProvideAuthServiceFactory implements Factory<AuthService> {
  private final NetworkModule module;
  private final Provider<OkHttpClient> clientProvider;
  private final Provider<GsonConverter> converterProvider;

  public NetworkModule_ProvideAuthServiceFactory(NetworkModule module, Provider<OkHttpClient> clientProvider, Provider<GsonConverter> converterProvider) {  
    // These asserts run only when JVM assertions are enabled; otherwise a null is stored and fails
    // later inside get().
    assert module != null;
    this.module = module;
    assert clientProvider != null;
    this.clientProvider = clientProvider;
    assert converterProvider != null;
    this.converterProvider = converterProvider;
  }

  @Override 
  public AuthService get() {    
    AuthService result = module.provideAuthService(clientProvider.get(), converterProvider.get());
    // A null from the module breaks the non-@Nullable contract, so it is turned into a
    // NullPointerException here.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<AuthService> create(NetworkModule module, Provider<OkHttpClient> clientProvider, Provider<GsonConverter> converterProvider) {  
    return new NetworkModule_ProvideAuthServiceFactory(module, clientProvider, converterProvider);
  }
}
