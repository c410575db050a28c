/*
 * Turns NetworkModule.provideExampleService into a Dagger Factory. It stores the module plus
 * client and converter providers, and get() combines them into the ExampleService proxy, which
 * points at the separate example base URL.
 */
package ru.ralvodex.almatv.network;

import com.squareup.okhttp.OkHttpClient;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit.converter.GsonConverter;

import ru.ralvodex.almatv.network.services.ExampleService;

public final class NetworkModule_ProvideExampleServiceFactory implements Factory<ExampleService> {
  private final NetworkModule module;
  private final Provider<OkHttpClient> clientProvider;
  private final Provider<GsonConverter> converterProvider;

  public NetworkModule_ProvideExampleServiceFactory(NetworkModule module, Provider<OkHttpClient> clientProvider, Provider<GsonConverter> converterProvider) {  
    // These asserts guard against nulls only when assertions are on; otherwise a null reaches
    // get() and fails there.
    assert module != null;
    this.module = module;
    assert clientProvider != null;
    this.clientProvider = clientProvider;
    assert converterProvider != null;
    this.converterProvider = converterProvider;
  }

  @Override 
  public ExampleService get() {    
    // Each call asks the module again, so a new adapter and proxy are built per call; a null
    // return is rejected below as a contract breach.
    ExampleService result = module.provideExampleService(clientProvider.get(), converterProvider.get());
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<ExampleService> create(NetworkModule module, Provider<OkHttpClient> clientProvider, Provider<GsonConverter> converterProvider) {  
    return new NetworkModule_ProvideExampleServiceFactory(module, clientProvider, converterProvider);
  }
}
