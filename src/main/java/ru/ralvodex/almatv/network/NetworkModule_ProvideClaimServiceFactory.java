/*
 * Exposes NetworkModule.provideClaimService as a Dagger Factory. The constructor keeps the module
 * and its two providers, and get() feeds their current values into the module method to produce a
 * ClaimService.
 */
package ru.ralvodex.almatv.network;

import com.squareup.okhttp.OkHttpClient;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit.converter.GsonConverter;

import ru.ralvodex.almatv.network.services.ClaimService;

public final class NetworkModule_ProvideClaimServiceFactory implements Factory<ClaimService> {
  private final NetworkModule module;
  private final Provider<OkHttpClient> clientProvider;
  private final Provider<GsonConverter> converterProvider;

  public NetworkModule_ProvideClaimServiceFactory(NetworkModule module, Provider<OkHttpClient> clientProvider, Provider<GsonConverter> converterProvider) {  
    // These asserts are checked only with assertions enabled; otherwise a null argument is
    // accepted and only surfaces when get() runs.
    assert module != null;
    this.module = module;
    assert clientProvider != null;
    this.clientProvider = clientProvider;
    assert converterProvider != null;
    this.converterProvider = converterProvider;
  }

  @Override 
  public ClaimService get() {    
    // Nothing here caches the result, so each call builds a new RestAdapter and ClaimService; a
    // null result raises NullPointerException below.
    ClaimService result = module.provideClaimService(clientProvider.get(), converterProvider.get());
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<ClaimService> create(NetworkModule module, Provider<OkHttpClient> clientProvider, Provider<GsonConverter> converterProvider) {  
    return new NetworkModule_ProvideClaimServiceFactory(module, clientProvider, converterProvider);
  }
}
