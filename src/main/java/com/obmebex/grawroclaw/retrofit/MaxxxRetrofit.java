/*
 * Declares two POST calls that send a ServiceRequest body, one fetching regulations and one
 * submitting updates. Both use absolute urls, and each emits its parsed response once, or an
 * error, through an RxJava Single.
 */
package com.obmebex.grawroclaw.retrofit;

import com.obmebex.grawroclaw.retrofit.model.DummyJsonData;
import com.obmebex.grawroclaw.retrofit.model.RegulationsJson;
import com.obmebex.grawroclaw.retrofit.model.ServiceRequest;

import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface MaxxxRetrofit
{
    @POST("https://api.example/service/getRegulations.php")
    Single<RegulationsJson> getRegulations(@Body ServiceRequest request);

    /**
     * The payload is typed as Object through DummyJsonData, so nothing specific is read from it.
     */
    @POST("https://api.example/service/updRegulations.php")
    Single<DummyJsonData> updateRegulations(@Body ServiceRequest request);
}
