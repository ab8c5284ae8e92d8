package com.calriza.androidscrm.https;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Logs the requests and responses of the Retrofig* clients. okhttp's HttpLoggingInterceptor does
 * the work; Level names the one depth the clients use.
 */
public class RxHttpLoggingInterceptor implements Interceptor {

    public enum Level {
        BODY
    }

    private final HttpLoggingInterceptor mInterceptor = new HttpLoggingInterceptor();

    public RxHttpLoggingInterceptor setLevel(Level level) {
        mInterceptor.setLevel(HttpLoggingInterceptor.Level.valueOf(level.name()));
        return this;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return mInterceptor.intercept(chain);
    }
}
