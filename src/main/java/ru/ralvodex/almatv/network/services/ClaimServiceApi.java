/*
 * Retrofit declaration of the claim form submission.
 */
package ru.ralvodex.almatv.network.services;

import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

import ru.ralvodex.almatv.network.entities.ClaimResponse;
import ru.ralvodex.almatv.network.entities.DataResponse;

import rx.Observable;

public interface ClaimServiceApi {

    /**
     * FormUrlEncoded sends each field as a URL-encoded entry in the body of the POST to
     * /addRequest_mobile.php; the Java parameter type maps to the form key type_form, and every
     * other key matches its parameter name.
     */
    @FormUrlEncoded
    @POST("/addRequest_mobile.php")
    Observable<DataResponse<ClaimResponse>> postClaim(
            @Field("type_form") String type,
            @Field("key") String key,
            @Field("name") String name,
            @Field("email") String email,
            @Field("city") String city,
            @Field("address") String address,
            @Field("description") String description,
            @Field("phone") String phone);

}
