/*
 * Wraps NetworkModule.provideOfficesService, which returns an OfficeService, as a Dagger Factory.
 * The stored module and providers are combined on each get() to build that service from a fresh
 * pull of client and converter.
 */
package ru.ralvodex.almatv.network;

import com.squareup.okhttp.OkHttpClient;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit.converter.GsonConverter;

import ru.ralvodex.almatv.network.services.OfficeService;

public final class NetworkModule_ProvideOfficesServiceFactory implements Factory<OfficeService> {
  private final NetworkModule module;
  private final Provider<OkHttpClient> clientProvider;
  private final Provider<GsonConverter> converterProvider;

  public NetworkModule_ProvideOfficesServiceFactory(NetworkModule module, Provider<OkHttpClient> clientProvider, Provider<GsonConverter> converterProvider) {  
    // These asserts apply only under enabled assertions; otherwise a null argument goes unnoticed
    // until get() dereferences it.
    assert module != null;
    this.module = module;
    assert clientProvider != null;
    this.clientProvider = clientProvider;
    assert converterProvider != null;
    this.converterProvider = converterProvider;
  }

  @Override 
  public OfficeService get() {    
    // The module method runs on every call, with no caching here, so each call yields a new
    // OfficeService; a null return is rejected just below.
    OfficeService result = module.provideOfficesService(clientProvider.get(), converterProvider.get());
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<OfficeService> create(NetworkModule module, Provider<OkHttpClient> clientProvider, Provider<GsonConverter> converterProvider) {  
    return new NetworkModule_ProvideOfficesServiceFactory(module, clientProvider, converterProvider);
  }
}
