package com.obmebex.grawroclaw.retrofit;

import android.os.Handler;
import android.os.Looper;

import com.obmebex.grawroclaw.core.Constants;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ServiceGenerator
{
    // the service interfaces carry absolute URLs, the base only completes the builder
    private static final String BASE_URL = "https://api.example/";

    public static <S> S createService(Class<S> serviceClass)
    {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                        .header("User-Agent", Constants.USER_AGENT)
                        .build()))
                .build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(client)
                // callbacks on the main thread, as on a device, wherever Retrofit does not detect Android
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();

        return retrofit.create(serviceClass);
    }
}
