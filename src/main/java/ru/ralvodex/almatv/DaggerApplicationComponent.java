/*
 * Implements ApplicationComponent by wiring each module's factory into a Provider field once, in
 * initialize. Each accessor then just calls get on its provider. Every binding except
 * DatabaseInitializer and AppInit is wrapped in ScopedProvider, which keeps the first instance it
 * creates. Factories receive earlier providers as arguments, so the order of assignments in
 * initialize forms a dependency chain. The nested Builder collects the modules, and only
 * applicationModule is required.
 */
package ru.ralvodex.almatv;

import android.database.sqlite.SQLiteOpenHelper;

import com.pushtorefresh.storio.sqlite.StorIOSQLite;
import com.squareup.leakcanary.RefWatcher;
import com.squareup.okhttp.OkHttpClient;

import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import retrofit.converter.GsonConverter;

import ru.ralvodex.almatv.db.DatabaseInitializer;
import ru.ralvodex.almatv.db.DatabaseModule;
import ru.ralvodex.almatv.db.DatabaseModule_ProvideDatabaseInitializerFactory;
import ru.ralvodex.almatv.db.DatabaseModule_ProvideSqliteOpenHelperFactory;
import ru.ralvodex.almatv.db.DatabaseModule_ProvideStorIOSQLiteFactory;
import ru.ralvodex.almatv.location.LocationModule;
import ru.ralvodex.almatv.location.LocationModule_ProvideLocationServiceFactory;
import ru.ralvodex.almatv.location.LocationService;
import ru.ralvodex.almatv.network.NetworkModule;
import ru.ralvodex.almatv.network.NetworkModule_ProvideAuthServiceFactory;
import ru.ralvodex.almatv.network.NetworkModule_ProvideClaimServiceFactory;
import ru.ralvodex.almatv.network.NetworkModule_ProvideExampleServiceFactory;
import ru.ralvodex.almatv.network.NetworkModule_ProvideGsonConverterFactory;
import ru.ralvodex.almatv.network.NetworkModule_ProvideNewsServiceFactory;
import ru.ralvodex.almatv.network.NetworkModule_ProvideOfficesServiceFactory;
import ru.ralvodex.almatv.network.NetworkModule_ProvideOkHttpClientFactory;
import ru.ralvodex.almatv.network.NetworkModule_ProvideProgramServiceFactory;
import ru.ralvodex.almatv.network.NetworkModule_ProvideReferenceServiceFactory;
import ru.ralvodex.almatv.network.NetworkModule_ProvideSearchServiceFactory;
import ru.ralvodex.almatv.network.services.AuthService;
import ru.ralvodex.almatv.network.services.ClaimService;
import ru.ralvodex.almatv.network.services.ExampleService;
import ru.ralvodex.almatv.network.services.NewsService;
import ru.ralvodex.almatv.network.services.OfficeService;
import ru.ralvodex.almatv.network.services.ProgramService;
import ru.ralvodex.almatv.network.services.ReferenceService;
import ru.ralvodex.almatv.network.services.SearchService;
import ru.ralvodex.almatv.ui.AppInit;

public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Each field holds the provider for one binding and is assigned exactly once, in initialize.
   */
  private Provider<AlmaApplication> provideApplicationProvider;
  private Provider<RefWatcher> provideRefWatcherProvider;
  /**
   * The OkHttpClient and GsonConverter providers have no accessor; they only feed the eight
   * service factories below.
   */
  private Provider<OkHttpClient> provideOkHttpClientProvider;
  private Provider<GsonConverter> provideGsonConverterProvider;
  private Provider<ExampleService> provideExampleServiceProvider;
  private Provider<ReferenceService> provideReferenceServiceProvider;
  private Provider<AuthService> provideAuthServiceProvider;
  private Provider<ProgramService> provideProgramServiceProvider;
  private Provider<SearchService> provideSearchServiceProvider;
  private Provider<OfficeService> provideOfficesServiceProvider;
  private Provider<ClaimService> provideClaimServiceProvider;
  private Provider<NewsService> provideNewsServiceProvider;
  /**
   * The SQLiteOpenHelper also has no accessor; it only serves as input to the StorIOSQLite
   * provider.
   */
  private Provider<SQLiteOpenHelper> provideSqliteOpenHelperProvider;
  private Provider<StorIOSQLite> provideStorIOSQLiteProvider;
  private Provider<DatabaseInitializer> provideDatabaseInitializerProvider;
  private Provider<LocationService> provideLocationServiceProvider;
  private Provider<Filter> provideFilterProvider;
  private Provider<Balance> provideBalanceProvider;
  private Provider<AppInit> provideAppInitProvider;

  /**
   * This constructor is reached only through Builder.build, which has already filled in defaults
   * for the optional modules. The assert is checked only when assertions are enabled.
   */
  private DaggerApplicationComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Order matters: each provider field passed as an argument must already be assigned. For
   * example, provideApplicationProvider comes first because the RefWatcher, SQLite helper,
   * DatabaseInitializer, LocationService and AppInit factories take it. If a use moved above its
   * assignment, the factory would be handed null.
   */
  private void initialize(final Builder builder) {  
    // ScopedProvider caches the result of the first get, so later calls return the same object.
    this.provideApplicationProvider = ScopedProvider.create(ApplicationModule_ProvideApplicationFactory.create(builder.applicationModule));
    // ScopedProvider creates its value on the first get, so LeakCanary is installed on the first
    // leakWatcher call rather than during build.
    this.provideRefWatcherProvider = ScopedProvider.create(ApplicationModule_ProvideRefWatcherFactory.create(builder.applicationModule, provideApplicationProvider));
    this.provideOkHttpClientProvider = ScopedProvider.create(NetworkModule_ProvideOkHttpClientFactory.create(builder.networkModule));
    this.provideGsonConverterProvider = ScopedProvider.create(NetworkModule_ProvideGsonConverterFactory.create(builder.networkModule));
    // All service factories receive the same scoped client and converter providers, so every
    // service shares one OkHttpClient and one GsonConverter.
    this.provideExampleServiceProvider = ScopedProvider.create(NetworkModule_ProvideExampleServiceFactory.create(builder.networkModule, provideOkHttpClientProvider, provideGsonConverterProvider));
    this.provideReferenceServiceProvider = ScopedProvider.create(NetworkModule_ProvideReferenceServiceFactory.create(builder.networkModule, provideOkHttpClientProvider, provideGsonConverterProvider));
    this.provideAuthServiceProvider = ScopedProvider.create(NetworkModule_ProvideAuthServiceFactory.create(builder.networkModule, provideOkHttpClientProvider, provideGsonConverterProvider));
    this.provideProgramServiceProvider = ScopedProvider.create(NetworkModule_ProvideProgramServiceFactory.create(builder.networkModule, provideOkHttpClientProvider, provideGsonConverterProvider));
    this.provideSearchServiceProvider = ScopedProvider.create(NetworkModule_ProvideSearchServiceFactory.create(builder.networkModule, provideOkHttpClientProvider, provideGsonConverterProvider));
    this.provideOfficesServiceProvider = ScopedProvider.create(NetworkModule_ProvideOfficesServiceFactory.create(builder.networkModule, provideOkHttpClientProvider, provideGsonConverterProvider));
    this.provideClaimServiceProvider = ScopedProvider.create(NetworkModule_ProvideClaimServiceFactory.create(builder.networkModule, provideOkHttpClientProvider, provideGsonConverterProvider));
    this.provideNewsServiceProvider = ScopedProvider.create(NetworkModule_ProvideNewsServiceFactory.create(builder.networkModule, provideOkHttpClientProvider, provideGsonConverterProvider));
    // The helper is built from the application, which serves as its context.
    this.provideSqliteOpenHelperProvider = ScopedProvider.create(DatabaseModule_ProvideSqliteOpenHelperFactory.create(builder.databaseModule, provideApplicationProvider));
    this.provideStorIOSQLiteProvider = ScopedProvider.create(DatabaseModule_ProvideStorIOSQLiteFactory.create(builder.databaseModule, provideSqliteOpenHelperProvider));
    // This binding is unscoped: every databaseInitializer call asks the module again. It reuses
    // the shared StorIOSQLite and ReferenceService.
    this.provideDatabaseInitializerProvider = DatabaseModule_ProvideDatabaseInitializerFactory.create(builder.databaseModule, provideApplicationProvider, provideStorIOSQLiteProvider, provideReferenceServiceProvider);
    // LocationService gets the same scoped StorIOSQLite as storIOSQLite(), so both read the same
    // database.
    this.provideLocationServiceProvider = ScopedProvider.create(LocationModule_ProvideLocationServiceFactory.create(builder.locationModule, provideApplicationProvider, provideStorIOSQLiteProvider));
    this.provideFilterProvider = ScopedProvider.create(ApplicationModule_ProvideFilterFactory.create(builder.applicationModule));
    this.provideBalanceProvider = ScopedProvider.create(ApplicationModule_ProvideBalanceFactory.create(builder.applicationModule));
    // Like DatabaseInitializer, this binding is unscoped, which matches the provide method in
    // ApplicationModule having no @Singleton.
    this.provideAppInitProvider = ApplicationModule_ProvideAppInitFactory.create(builder.applicationModule, provideApplicationProvider);
  }


  /**
   * The accessors only delegate to get. For scoped bindings, repeated calls return the identical
   * instance.
   */
  @Override
  public AlmaApplication application() {
    return provideApplicationProvider.get();
  }
  @Override
  public RefWatcher leakWatcher() {
    return provideRefWatcherProvider.get();
  }
  @Override
  public ExampleService exampleService() {
    return provideExampleServiceProvider.get();
  }
  @Override
  public ReferenceService referenceService() {
    return provideReferenceServiceProvider.get();
  }
  @Override
  public AuthService authService() {
    return provideAuthServiceProvider.get();
  }
  @Override
  public ProgramService programService() {
    return provideProgramServiceProvider.get();
  }
  @Override
  public SearchService searchService() {
    return provideSearchServiceProvider.get();
  }
  @Override
  public OfficeService officeService() {
    return provideOfficesServiceProvider.get();
  }
  @Override
  public ClaimService claimService() {
    return provideClaimServiceProvider.get();
  }
  @Override
  public NewsService newsService() {
    return provideNewsServiceProvider.get();
  }
  /**
   * This returns whatever the unscoped factory produces on this particular call.
   */
  @Override
  public DatabaseInitializer databaseInitializer() {
    return provideDatabaseInitializerProvider.get();
  }
  @Override
  public StorIOSQLite storIOSQLite() {
    return provideStorIOSQLiteProvider.get();
  }
  @Override
  public LocationService locationService() {
    return provideLocationServiceProvider.get();
  }
  @Override
  public Filter filter() {
    return provideFilterProvider.get();
  }
  @Override
  public Balance balance() {
    return provideBalanceProvider.get();
  }
  @Override
  public AppInit appInit() {
    // Each appInit call yields a new AppInit built around the cached application.
    return provideAppInitProvider.get();
  }


  /**
   * The Builder gathers modules before build. Setting the same module twice keeps the last value.
   */
  public static final class Builder {
    private ApplicationModule applicationModule;
    private NetworkModule networkModule;
    private DatabaseModule databaseModule;
    private LocationModule locationModule;
    
    private Builder() {  
    }
    
    /**
     * Only applicationModule has no default, because the component cannot create the application
     * itself. The other three modules fall back to no-argument instances. Each call builds a
     * separate component with its own cached singletons, even when the module objects are shared.
     */
    public ApplicationComponent build() {  
      if (applicationModule == null) {  
        // For example, builder().build() with no applicationModule set fails here with an
        // IllegalStateException.
        throw new IllegalStateException("applicationModule must be set");
      }
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (databaseModule == null) {
        this.databaseModule = new DatabaseModule();
      }
      if (locationModule == null) {
        this.locationModule = new LocationModule();
      }
      return new DaggerApplicationComponent(this);
    }
    
    /**
     * Null is rejected immediately with an NPE naming the module, so a null can never reach
     * build's defaulting logic. Returning this allows chained calls.
     */
    public Builder applicationModule(ApplicationModule applicationModule) {
      if (applicationModule == null) {
        throw new NullPointerException("applicationModule");
      }
      this.applicationModule = applicationModule;
      return this;
    } 
    
    public Builder networkModule(NetworkModule networkModule) {
      if (networkModule == null) {
        throw new NullPointerException("networkModule");
      }
      this.networkModule = networkModule;
      return this;
    } 
    
    public Builder databaseModule(DatabaseModule databaseModule) {
      if (databaseModule == null) {
        throw new NullPointerException("databaseModule");
      }
      this.databaseModule = databaseModule;
      return this;
    } 
    
    public Builder locationModule(LocationModule locationModule) {
      if (locationModule == null) {
        throw new NullPointerException("locationModule");
      }
      this.locationModule = locationModule;
      return this;
    } 
  }
}
