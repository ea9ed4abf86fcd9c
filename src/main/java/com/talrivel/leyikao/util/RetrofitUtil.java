package com.talrivel.leyikao.util;

import com.talrivel.leyikao.api.DemoApi;
import com.talrivel.leyikao.app.DemoApplication;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The DemoApi client. Its base URL is the "leyikao.api.url" setting (default the loopback
 * address); the client is rebuilt when the setting changes. Each request carries the login token
 * the app keeps (header "token"); a guest's carry none.
 */
public class RetrofitUtil {
    public static final String BASE_URL_PROPERTY = "leyikao.api.url";
    public static final String DEFAULT_BASE_URL = "http://127.0.0.1:8080/";
    private static DemoApi demoApi;
    private static String builtFor;

    public static synchronized DemoApi getDemoApi() {
        String base = System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL);
        if (!base.endsWith("/")) {
            base = base + "/";
        }
        if (demoApi == null || !base.equals(builtFor)) {
            demoApi = new Retrofit.Builder()
                    .baseUrl(base)
                    .client(new OkHttpClient.Builder().addInterceptor(chain -> {
                        Request request = chain.request();
                        String token = DemoApplication.userLoginToken;
                        if (token != null && !token.isEmpty()) {
                            request = request.newBuilder().header("token", token).build();
                        }
                        return chain.proceed(request);
                    }).build())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(DemoApi.class);
            builtFor = base;
        }
        return demoApi;
    }

    /** Drops the client so the next call builds it again. */
    public static synchronized void reset() {
        demoApi = null;
        builtFor = null;
    }
}
