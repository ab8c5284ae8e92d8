package com.calriza.androidscrm.https;

import com.calriza.androidscrm.utils.Constants;
import com.calriza.androidscrm.utils.SPUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofigGetUserTwo {
    private Retrofit mRetrofit;

    private CommonApis mCommonApis;
    private static volatile RetrofigGetUserTwo sInstance;

    /**
     * Same client setup as RetrofigGetRegister. The host is the tenant URL stored at login, read
     * again on every getInstance(), so the client follows that value when it changes.
     */
    private RetrofigGetUserTwo() {

        RxHttpLoggingInterceptor logInterceptor = new RxHttpLoggingInterceptor();
        logInterceptor.setLevel(RxHttpLoggingInterceptor.Level.BODY);
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(logInterceptor)//log拦截器
                .connectTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.MINUTES)
                .readTimeout(15, TimeUnit.MINUTES)
                .build();


        // The stored URL is "http://" + domain + ":" + port + "/", ending with the slash Retrofit
        // requires.
        mRetrofit = new Retrofit.Builder()
                .baseUrl(SPUtils.getString(Constants.KEY_USER_URL))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(okHttpClient)
                .build();

        mCommonApis = mRetrofit.create(CommonApis.class);
    }

    public static RetrofigGetUserTwo getInstance() {

        synchronized (RetrofigGetUserTwo.class) {
            sInstance = new RetrofigGetUserTwo();
        }
        return sInstance;
    }

    public CommonApis getCommonApis() {
        return mCommonApis;
    }

}
