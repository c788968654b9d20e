/*
 * Declares the Retrofit endpoints used for firmware metadata and downloads.
 */
package ru.melritra.charger.data.manager.network;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import ru.melritra.charger.data.manager.network.dao.FirmwareInfo;

public interface PandoraApiService {

    /**
     * The path is relative to the client's base URL, and the argument is sent as the name query
     * parameter.
     */
    @GET("api/firmware")
    Observable<FirmwareInfo> getFirmwareInformation(@Query("name") String name);

    @GET
    @Streaming
    Observable<ResponseBody> getFirmwareByUrl(@Url String url);
}
