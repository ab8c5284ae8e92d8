/*
 * Builds the Retrofit client for CommonApis whose host is the system property "scrm.out.url",
 * falling back to a fixed URL, with full request and response logging. Each getInstance() call
 * builds a new client and stores it in sInstance, so a changed property applies from the next
 * call.
 */
package com.calriza.androidscrm.https;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofigGetUser {
    private Retrofit mRetrofit;

    private CommonApis mCommonApis;
    private static volatile RetrofigGetUser sInstance;

    private RetrofigGetUser() {

        RxHttpLoggingInterceptor logInterceptor = new RxHttpLoggingInterceptor();
        logInterceptor.setLevel(RxHttpLoggingInterceptor.Level.BODY);
        // Connecting may take 15 seconds; reads and writes may each take 15 minutes.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(logInterceptor)//log拦截器
                .connectTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.MINUTES)
                .readTimeout(15, TimeUnit.MINUTES)
                .build();


        // Retrofit rejects a base URL that does not end with "/", so the property must keep that
        // slash.
        mRetrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("scrm.out.url", "https://crm-out.example/"))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(okHttpClient)
                .build();

        mCommonApis = mRetrofit.create(CommonApis.class);
    }

    public static RetrofigGetUser getInstance() {

        synchronized (RetrofigGetUser.class) {
            sInstance = new RetrofigGetUser();
        }
        return sInstance;
    }

    public CommonApis getCommonApis() {
        return mCommonApis;
    }

}
