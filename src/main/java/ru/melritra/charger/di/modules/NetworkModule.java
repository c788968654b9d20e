package ru.melritra.charger.di.modules;

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import ru.melritra.charger.data.manager.network.FirmwareRepositoryImp;
import ru.melritra.charger.data.manager.network.PandoraApiService;
import ru.melritra.charger.di.qualifiers.Url;
import ru.melritra.charger.di.scopes.ApplicationScope;
import ru.melritra.charger.domain.repository.FirmwareRepository;

/**
 * Builds the HTTP stack bottom-up: base URL, logging interceptor, OkHttp client, Retrofit, then
 * the API service and firmware repository on top.
 */
public class NetworkModule {


    //----------------------------------------------------------------------------------------------
    //   Provide Url Module
    //----------------------------------------------------------------------------------------------

    @Url
    String getBaseUrl() {
        // Retrofit requires a base URL ending in a slash, and relative endpoint paths are resolved
        // against it. The setting firmware.base.url points it at another server.
        return System.getProperty("firmware.base.url", "https://updates.example/");
    }


    //----------------------------------------------------------------------------------------------
    //   Http Logging Module
    //----------------------------------------------------------------------------------------------

    @ApplicationScope
    HttpLoggingInterceptor getHttpLoggingInterceptor() {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        return httpLoggingInterceptor;
    }


    //----------------------------------------------------------------------------------------------
    //   OkHttp Module
    //----------------------------------------------------------------------------------------------

    @ApplicationScope
    OkHttpClient getOkHttpClient(HttpLoggingInterceptor httpLoggingInterceptor) {
        // Connect, read and write each give up after 10 seconds, so a stalled request fails with a
        // timeout instead of hanging.
        return new OkHttpClient.Builder()
                .addInterceptor(httpLoggingInterceptor)
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .build();
    }


    //----------------------------------------------------------------------------------------------
    //   Retrofit2 Module
    //----------------------------------------------------------------------------------------------

    @ApplicationScope
    CallAdapter.Factory getFactory() {
        // Lets API service methods return RxJava 2 types such as Observable or Single.
        return RxJava2CallAdapterFactory.create();
    }

    /**
     * Gson converts request and response bodies; the call adapter factory passed in decides which
     * return types are allowed.
     */
    @ApplicationScope
    Retrofit provideRetrofit(@Url String baseUrl, OkHttpClient okHttpClient, CallAdapter.Factory factory) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(factory)
                .build();
    }


    //----------------------------------------------------------------------------------------------
    //   Injectable Module
    //----------------------------------------------------------------------------------------------

    @ApplicationScope
    PandoraApiService getPandoraApiService(Retrofit retrofit) {
        // Retrofit implements the service interface from its annotations, and the scope keeps a
        // single instance.
        return retrofit.create(PandoraApiService.class);
    }

    /**
     * Binds the FirmwareRepository interface to its implementation, so consumers depend only on
     * the interface.
     */
    @ApplicationScope
    FirmwareRepository getDateRepository(FirmwareRepositoryImp firmwareRepositoryImp) {
        return firmwareRepositoryImp;
    }

}
