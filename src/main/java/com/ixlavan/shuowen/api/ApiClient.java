/*
 * Keeps one shared client and rebuilds it when the stored base URL stops matching the one it was
 * built with. Callers get it through getInstance, then call create for each API interface. Every
 * request made through it passes the interceptor, so all services built from the same client share
 * one login cookie.
 */
package com.ixlavan.shuowen.api;

import android.content.Context;
import android.text.TextUtils;

import com.ixlavan.shuowen.user.CookieManager;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the server's API. The server's base URL is a setting (preferences "api", key
 * "base_url") that defaults to this machine. The login cookie goes out with every request, and a
 * cookie the server sets is saved through CookieManager.
 */
public class ApiClient {
    public static final String PREFS_NAME = "api";
    public static final String KEY_BASE_URL = "base_url";
    public static final String DEFAULT_BASE_URL = "http://127.0.0.1:8080/";

    /**
     * The instance is replaced, not changed, when the setting changes; services created earlier
     * stay on the old URL.
     */
    private static ApiClient instance;

    private final String baseUrl;
    private final Retrofit retrofit;

    private ApiClient(final Context context, String baseUrl) {
        this.baseUrl = baseUrl;
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                String cookie = CookieManager.getCurrentCookie();
                if (!TextUtils.isEmpty(cookie)) {
                    // header() replaces any Cookie header already on the request rather than
                    // adding a second one.
                    request = request.newBuilder().header("Cookie", cookie).build();
                }
                Response response = chain.proceed(request);
                // When a response has several Set-Cookie headers, header() returns only the last,
                // so only that cookie is saved.
                String setCookie = response.header("Set-Cookie");
                if (!TextUtils.isEmpty(setCookie)) {
                    // Only name=value is kept; the attributes after ';' are for the server.
                    CookieManager.saveCookie(context, setCookie.split(";")[0]);
                }
                return response;
            }
        }).build();
        // Retrofit rejects a base URL that does not end in '/', so a stored value must keep the
        // slash.
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public static synchronized ApiClient getInstance(Context context) {
        String baseUrl = getBaseUrl(context);
        // Plain string comparison, so a changed setting such as a new host gives a new client on
        // the next call.
        if (instance == null || !instance.baseUrl.equals(baseUrl)) {
            // The application context lets the cached client and its interceptor outlive any
            // activity without holding one.
            instance = new ApiClient(context.getApplicationContext(), baseUrl);
        }
        return instance;
    }

    public static String getBaseUrl(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(KEY_BASE_URL, DEFAULT_BASE_URL);
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }
}
