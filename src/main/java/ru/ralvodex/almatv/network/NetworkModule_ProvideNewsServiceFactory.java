/*
 * Connects NetworkModule.provideNewsService to Dagger's Factory interface. The module and two
 * providers are kept from construction, and each get() draws a client and a converter from them to
 * build a NewsService.
 */
package ru.ralvodex.almatv.network;

import com.squareup.okhttp.OkHttpClient;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit.converter.GsonConverter;

import ru.ralvodex.almatv.network.services.NewsService;

public final class NetworkModule_ProvideNewsServiceFactory implements Factory<NewsService> {
  private final NetworkModule module;
  private final Provider<OkHttpClient> clientProvider;
  private final Provider<GsonConverter> converterProvider;

  public NetworkModule_ProvideNewsServiceFactory(NetworkModule module, Provider<OkHttpClient> clientProvider, Provider<GsonConverter> converterProvider) {  
    // These assert checks only take effect with JVM assertions enabled; without them a null is
    // stored and breaks get() later.
    assert module != null;
    this.module = module;
    assert clientProvider != null;
    this.clientProvider = clientProvider;
    assert converterProvider != null;
    this.converterProvider = converterProvider;
  }

  @Override 
  public NewsService get() {    
    // No result is cached, so every call builds a new NewsService; a null return is refused with a
    // NullPointerException because the provider is non-@Nullable.
    NewsService result = module.provideNewsService(clientProvider.get(), converterProvider.get());
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<NewsService> create(NetworkModule module, Provider<OkHttpClient> clientProvider, Provider<GsonConverter> converterProvider) {  
    return new NetworkModule_ProvideNewsServiceFactory(module, clientProvider, converterProvider);
  }
}
