/*
 * Presents NetworkModule.provideProgramService as a Dagger Factory. The constructor records the
 * module and its client and converter providers, and get() passes their current values to the
 * module to obtain a ProgramService.
 */
package ru.ralvodex.almatv.network;

import com.squareup.okhttp.OkHttpClient;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit.converter.GsonConverter;

import ru.ralvodex.almatv.network.services.ProgramService;

public final class NetworkModule_ProvideProgramServiceFactory implements Factory<ProgramService> {
  private final NetworkModule module;
  private final Provider<OkHttpClient> clientProvider;
  private final Provider<GsonConverter> converterProvider;

  public NetworkModule_ProvideProgramServiceFactory(NetworkModule module, Provider<OkHttpClient> clientProvider, Provider<GsonConverter> converterProvider) {  
    // These asserts only run when the JVM enables assertions; otherwise nulls are stored and the
    // failure moves to get().
    assert module != null;
    this.module = module;
    assert clientProvider != null;
    this.clientProvider = clientProvider;
    assert converterProvider != null;
    this.converterProvider = converterProvider;
  }

  @Override 
  public ProgramService get() {    
    // Every call builds a new ProgramService, since no result is cached here; the module must not
    // return null, and if it does, the check below throws.
    ProgramService result = module.provideProgramService(clientProvider.get(), converterProvider.get());
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<ProgramService> create(NetworkModule module, Provider<OkHttpClient> clientProvider, Provider<GsonConverter> converterProvider) {  
    return new NetworkModule_ProvideProgramServiceFactory(module, clientProvider, converterProvider);
  }
}
