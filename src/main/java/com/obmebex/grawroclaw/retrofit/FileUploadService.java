/*
 * Declares a Retrofit multipart upload that sends nine text parts and one file part in a single
 * POST. The absolute url in the annotation overrides any Retrofit base url. The call yields the
 * raw response body, so parsing is left to the caller.
 */
package com.obmebex.grawroclaw.retrofit;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface FileUploadService
{
    /**
     * Each RequestBody becomes a named form part, while the file part carries its own name and
     * filename inside MultipartBody.Part.
     */
    @Multipart
    @POST("https://files.example/fupload.php")
    Call<ResponseBody> upload(
            @Part("login") RequestBody login,
            @Part("pass") RequestBody pass,
            @Part("filename") RequestBody filename,
            @Part("filedesc") RequestBody description,
            @Part("platform") RequestBody platform,
            @Part("deviceid") RequestBody deviceid,
            @Part("filedatetime") RequestBody filedatetime,
            @Part("rectype") RequestBody rectype,
            @Part("app_id") RequestBody appId,
            @Part MultipartBody.Part file
    );
}
