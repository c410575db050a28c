/*
 * Makes NetworkModule.provideReferenceService available through Dagger's Factory interface. It
 * keeps the module and two providers, and on each get() it pulls a client and a converter and has
 * the module wrap them into a ReferenceService.
 */
package ru.ralvodex.almatv.network;

import com.squareup.okhttp.OkHttpClient;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit.converter.GsonConverter;

import ru.ralvodex.almatv.network.services.ReferenceService;

public final class NetworkModule_ProvideReferenceServiceFactory implements Factory<ReferenceService> {
  private final NetworkModule module;
  private final Provider<OkHttpClient> clientProvider;
  private final Provider<GsonConverter> converterProvider;

  public NetworkModule_ProvideReferenceServiceFactory(NetworkModule module, Provider<OkHttpClient> clientProvider, Provider<GsonConverter> converterProvider) {  
    // These asserts catch null arguments only when assertions are enabled; otherwise a null is
    // kept and the error appears at get().
    assert module != null;
    this.module = module;
    assert clientProvider != null;
    this.clientProvider = clientProvider;
    assert converterProvider != null;
    this.converterProvider = converterProvider;
  }

  @Override 
  public ReferenceService get() {    
    // Each call repeats the module call, building a new adapter and ReferenceService, because this
    // factory stores no result; a null return is refused below.
    ReferenceService result = module.provideReferenceService(clientProvider.get(), converterProvider.get());
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<ReferenceService> create(NetworkModule module, Provider<OkHttpClient> clientProvider, Provider<GsonConverter> converterProvider) {  
    return new NetworkModule_ProvideReferenceServiceFactory(module, clientProvider, converterProvider);
  }
}
