/*
 * Bridges NetworkModule.provideSearchService to Dagger's Factory. Construction stores the module
 * and its client and converter providers, and every get() combines freshly pulled values into a
 * SearchService through the module.
 */
package ru.ralvodex.almatv.network;

import com.squareup.okhttp.OkHttpClient;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit.converter.GsonConverter;

import ru.ralvodex.almatv.network.services.SearchService;

public final class NetworkModule_ProvideSearchServiceFactory implements Factory<SearchService> {
  private final NetworkModule module;
  private final Provider<OkHttpClient> clientProvider;
  private final Provider<GsonConverter> converterProvider;

  public NetworkModule_ProvideSearchServiceFactory(NetworkModule module, Provider<OkHttpClient> clientProvider, Provider<GsonConverter> converterProvider) {  
    // These asserts are evaluated only with assertions enabled; otherwise a null argument is
    // stored and fails when get() calls it.
    assert module != null;
    this.module = module;
    assert clientProvider != null;
    this.clientProvider = clientProvider;
    assert converterProvider != null;
    this.converterProvider = converterProvider;
  }

  @Override 
  public SearchService get() {    
    // Nothing is cached here, so each call builds a new SearchService; a null return breaks the
    // non-@Nullable rule and becomes a NullPointerException below.
    SearchService result = module.provideSearchService(clientProvider.get(), converterProvider.get());
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<SearchService> create(NetworkModule module, Provider<OkHttpClient> clientProvider, Provider<GsonConverter> converterProvider) {  
    return new NetworkModule_ProvideSearchServiceFactory(module, clientProvider, converterProvider);
  }
}
