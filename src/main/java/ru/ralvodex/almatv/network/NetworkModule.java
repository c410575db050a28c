/*
 * Builds the app's HTTP layer as Dagger singletons. One shared OkHttpClient and one Gson converter
 * are passed into every service provider. Each provider calls createApiForServiceRoot, which
 * builds a Retrofit RestAdapter for a base URL and turns a Retrofit interface into a working
 * proxy. Seven providers wrap that proxy in a matching service class. The example service is
 * returned as the bare proxy and uses its own base URL. Every adapter is built separately but uses
 * the same client, converter and log level.
 */
package ru.ralvodex.almatv.network;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.squareup.okhttp.OkHttpClient;

import dagger.Provides;

import javax.inject.Singleton;

import retrofit.RestAdapter;
import retrofit.client.OkClient;
import retrofit.converter.Converter;
import retrofit.converter.GsonConverter;

import ru.ralvodex.almatv.BuildConfig;
import ru.ralvodex.almatv.network.services.AuthService;
import ru.ralvodex.almatv.network.services.AuthServiceApi;
import ru.ralvodex.almatv.network.services.ClaimService;
import ru.ralvodex.almatv.network.services.ClaimServiceApi;
import ru.ralvodex.almatv.network.services.ExampleService;
import ru.ralvodex.almatv.network.services.NewsService;
import ru.ralvodex.almatv.network.services.NewsServiceApi;
import ru.ralvodex.almatv.network.services.OfficeService;
import ru.ralvodex.almatv.network.services.OfficeServiceApi;
import ru.ralvodex.almatv.network.services.ProgramService;
import ru.ralvodex.almatv.network.services.ProgramServiceApi;
import ru.ralvodex.almatv.network.services.ReferenceService;
import ru.ralvodex.almatv.network.services.ReferenceServiceApi;
import ru.ralvodex.almatv.network.services.SearchService;
import ru.ralvodex.almatv.network.services.SearchServiceApi;

@dagger.Module
public class NetworkModule {

    private static final String EXAMPLE_SERVICE_BASE_URL = "http://jsonplaceholder.typicode.com";
    /**
     * Read once from the JVM system property "almatv.api" when the class loads, falling back to
     * the default when the property is unset; setting the property after this class is initialised
     * changes nothing.
     */
    public static final String API_DEFAULT_BASE_DOMAIN = System.getProperty("almatv.api", "https://www.cabletv.example");
    public static final String API_DEFAULT_BASE_URL = API_DEFAULT_BASE_DOMAIN + "/mobile";
    public static final String API_DEFAULT_VERSION = "";

    /**
     * FULL logs request and response headers and bodies, and only QA builds get it; every other
     * build logs nothing. It is applied to every adapter that createApiForServiceRoot builds.
     */
    private static final RestAdapter.LogLevel LOG_LEVEL = BuildConfig.QA
            ? RestAdapter.LogLevel.FULL : RestAdapter.LogLevel.NONE;


    @Provides @Singleton
    GsonConverter provideGsonConverter() {
        // The naming policy maps Java field names to JSON keys, so a field userName is read from
        // and written as user_name. Because this is a singleton, every service decodes with the
        // same rules.
        Gson gson = new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .create();
        return new GsonConverter(gson);
    }

    @Provides @Singleton
    OkHttpClient provideOkHttpClient() {
        // A single client instance is shared by all adapters, so they share its connection pool
        // and settings.
        return new OkHttpClient();
    }

    @Provides @Singleton
    ExampleService provideExampleService(OkHttpClient okClient, GsonConverter gsonConverter) {
        // Unlike the other providers, this returns the raw Retrofit proxy with no wrapping
        // service, and it points at the separate example base URL rather than the API URL.
        return createApiForServiceRoot(ExampleService.class, EXAMPLE_SERVICE_BASE_URL, okClient, gsonConverter);
    }

    @Provides @Singleton
    ReferenceService provideReferenceService(OkHttpClient okClient, GsonConverter gsonConverter) {
        ReferenceServiceApi endpoint = createApiForServiceRoot(ReferenceServiceApi.class, API_DEFAULT_BASE_URL, okClient, gsonConverter);
        return new ReferenceService(endpoint);
    }

    @Provides @Singleton
    AuthService provideAuthService(OkHttpClient okClient, GsonConverter gsonConverter) {
        AuthServiceApi endpoint = createApiForServiceRoot(AuthServiceApi.class, API_DEFAULT_BASE_URL, okClient, gsonConverter);
        return new AuthService(endpoint);
    }

    @Provides @Singleton
    ProgramService provideProgramService(OkHttpClient okClient, GsonConverter gsonConverter) {
        ProgramServiceApi endpoint = createApiForServiceRoot(ProgramServiceApi.class, API_DEFAULT_BASE_URL, okClient, gsonConverter);
        return new ProgramService(endpoint);
    }

    @Provides @Singleton
    SearchService provideSearchService(OkHttpClient okClient, GsonConverter gsonConverter) {
        SearchServiceApi endpoint = createApiForServiceRoot(SearchServiceApi.class, API_DEFAULT_BASE_URL, okClient, gsonConverter);
        return new SearchService(endpoint);
    }

    @Provides @Singleton
    OfficeService provideOfficesService(OkHttpClient client, GsonConverter converter) {
        OfficeServiceApi officeServiceApi = createApiForServiceRoot(OfficeServiceApi.class, API_DEFAULT_BASE_URL, client, converter);
        return new OfficeService(officeServiceApi);
    }

    @Provides @Singleton
    ClaimService provideClaimService(OkHttpClient client, GsonConverter converter) {
        ClaimServiceApi claimServiceApi = createApiForServiceRoot(ClaimServiceApi.class, API_DEFAULT_BASE_URL, client, converter);
        return new ClaimService(claimServiceApi);
    }

    @Provides @Singleton
    NewsService provideNewsService(OkHttpClient client, GsonConverter converter) {
        NewsServiceApi newsServiceApi = createApiForServiceRoot(NewsServiceApi.class, API_DEFAULT_BASE_URL, client, converter);
        return new NewsService(newsServiceApi);
    }

    private static <T> T createApiForServiceRoot(Class<T> serviceApiClass, String apiBaseUrl,
                                                 OkHttpClient okClient, Converter gsonConverter) {
        // OkClient adapts the OkHttp client to Retrofit's Client interface. The converter handles
        // both request bodies and responses.
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setClient(new OkClient(okClient))
                .setEndpoint(apiBaseUrl)
                .setLogLevel(LOG_LEVEL)
                .setConverter(gsonConverter)
                .build();
        return restAdapter.create(serviceApiClass);
    }
}
