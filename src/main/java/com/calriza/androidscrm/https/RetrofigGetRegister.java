/*
 * Creates a Retrofit-backed CommonApis whose relative paths resolve against the host in the
 * scrm.trial.url system property, or the built-in default when that property is unset. The
 * constructor wires up the logging client, the JSON converter and the RxJava2 adapter; getInstance
 * builds an instance and getCommonApis returns its service.
 */
package com.calriza.androidscrm.https;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofigGetRegister {
    private Retrofit mRetrofit;

    private CommonApis mCommonApis;
    private static volatile RetrofigGetRegister sInstance;

    private RetrofigGetRegister(){

        RxHttpLoggingInterceptor logInterceptor = new RxHttpLoggingInterceptor();
        logInterceptor.setLevel(RxHttpLoggingInterceptor.Level.BODY);
        // A connection attempt fails after 15 seconds, but writes and reads may each stall for up
        // to 15 minutes before the Observable reports a timeout error.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(logInterceptor)//log拦截器
                .connectTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15,TimeUnit.MINUTES)
                .readTimeout(15,TimeUnit.MINUTES)
                .build();


        mRetrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("scrm.trial.url", "https://crm-trial.example/"))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(okHttpClient)
                .build();

        mCommonApis = mRetrofit.create(CommonApis.class);
    }

    /**
     * Each call builds a fresh instance under the class lock and overwrites sInstance, so separate
     * callers get separate objects.
     */
    public static RetrofigGetRegister getInstance() {

        synchronized (RetrofigGetRegister.class){
            sInstance = new RetrofigGetRegister();
        }
        return sInstance;
    }

    public CommonApis getCommonApis() {
        return mCommonApis;
    }

}
