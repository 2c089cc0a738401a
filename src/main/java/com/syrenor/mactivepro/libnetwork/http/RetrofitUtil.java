/*
 * Builds Retrofit service proxies. Each createApi overload fills in defaults (the base URL from
 * Config, 60-second timeouts and hash -1) and ends in the six-argument version. That version
 * builds a new OkHttpClient with a logging interceptor, then a Retrofit instance with Gson
 * conversion and RxJava2 call adapters. The bildXxxRequestBody helpers wrap a file or a string as
 * upload bodies. The interceptor reads both bodies as strings to log them, then rebuilds the
 * response around the read text, since the original body stream can be read only once.
 */
package com.syrenor.mactivepro.libnetwork.http;

import com.syrenor.mactivepro.libcommon.base.Config;
import com.syrenor.mactivepro.libcommon.utils.NJJLog;

import java.io.File;
import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitUtil {

    private static final String TAG = RetrofitUtil.class.getSimpleName();
    /**
     * Timeout values are in seconds, as applied through TimeUnit.SECONDS below.
     */
    public static final int DEFAULT_CONN_TIMEOUT = 60;
    public static final int DEFAULT_READ_TIMEOUT = 60;
    public static final int DEFAULT_WRITE_TIMEOUT = 60;

    /**
     * 通用的网络
     */
    public static final String MEDIA_TYPE_OTCET_STREAM = "application/octet-stream";
    public static final String MEDIA_TYPE_FORM_DATA = "multipart/form-data";
    public static final String MEDIA_TYPE_TEXT = "text/plain";

    public static <T> T createApi(Class<T> clz) {
        return createApi(clz, Config.getURL());
    }
    public static <T> T createApi(Class<T> clz, int connTimeout, int readTimeout, int writeTimeout) {
        return createApi(clz, Config.getURL(), connTimeout, readTimeout, writeTimeout , -1);
    }

    public static <T> T createApi(Class<T> clz, String baseUrl , int hash) {
        return createApi(clz, baseUrl, DEFAULT_CONN_TIMEOUT, DEFAULT_READ_TIMEOUT, DEFAULT_WRITE_TIMEOUT , hash);
    }
    public static <T> T createApi(Class<T> clz, String baseUrl) {
        return createApi(clz, baseUrl, DEFAULT_CONN_TIMEOUT, DEFAULT_READ_TIMEOUT, DEFAULT_WRITE_TIMEOUT ,-1);
    }
    /**
     * Every call builds its own OkHttpClient and Retrofit, so connection pools are not shared
     * between services created by separate calls.
     */
    public static <T> T createApi(Class<T> clz, String baseUrl, int connTimeout, int readTimeout, int writeTimeout , int hash){
        OkHttpClient client = null;
        if (hash != -1 ) {
            client = new OkHttpClient.Builder().addInterceptor(getInterceptor()).connectTimeout(connTimeout, TimeUnit.SECONDS)
                    .readTimeout(readTimeout, TimeUnit.SECONDS)
                    .writeTimeout(writeTimeout, TimeUnit.SECONDS)
                    .build();
        }else {
            client = new OkHttpClient.Builder()
                    .connectTimeout(connTimeout, TimeUnit.SECONDS)
                    .addInterceptor(getInterceptor())
                    .readTimeout(readTimeout, TimeUnit.SECONDS)
                    .writeTimeout(writeTimeout, TimeUnit.SECONDS)
                    .build();
        }

        // Gson turns response bodies into the service methods' return types, and the RxJava2
        // adapter lets those methods return reactive types.
        Retrofit retrofit = new Retrofit
                .Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(client)
                .build();

        return retrofit.create(clz);
    }

    public static RequestBody bildFileRequestBody(File file) {
        // The file is sent as application/octet-stream and is read when the body is written to the
        // connection.
        return RequestBody.create(MediaType.parse(MEDIA_TYPE_OTCET_STREAM), file);
    }

    public static RequestBody bildTextRequestBody(String value) {
        // The string is labelled multipart/form-data; OkHttp encodes it as UTF-8 and adds
        // charset=utf-8 because the type names no charset.
        return RequestBody.create(MediaType.parse(MEDIA_TYPE_FORM_DATA), value);
    }

    private static Interceptor getInterceptor() {
        return chain -> {
            Request request = chain.request();
            String requestBodyString = null;
            RequestBody requestBody = request.body();
            if (requestBody != null) {
                // writeTo copies the whole body into a memory buffer only for logging; the
                // original request object is what proceeds.
                Buffer buffer = new Buffer();
                requestBody.writeTo(buffer);

                Charset charset = Charset.forName("UTF-8");
                MediaType mediaType = requestBody.contentType();
                if (mediaType != null) {
                    // A charset in the content type overrides the UTF-8 default, so text/plain;
                    // charset=ISO-8859-1 is decoded as ISO-8859-1.
                    charset = mediaType.charset(charset);
                }
                requestBodyString = buffer.readString(charset);
            }
            NJJLog.i(TAG, String.format(TAG + " Request url :%s \n  Request header :%s \n Request body:%s", request.url(), request.headers(), requestBodyString));
            Response response = chain.proceed(request);
            String responseBodyString;
            if (response.body() == null) {
                responseBodyString = "";
            } else {
                // string() reads the body to the end and closes it, so the body cannot be read
                // again afterwards.
                responseBodyString = response.body().string();
            }

            NJJLog.i(TAG, String.format(TAG + " Response: HTTP %s %s \n with body %s \n with headers %s ", response.code(), response.message(), responseBodyString, response.headers()));
            // The replacement body keeps the original content type and carries the text already
            // read, so Gson conversion later still receives the full payload.
            return response.newBuilder()
                    .body(ResponseBody.create(response.body().contentType(), responseBodyString))
                    .build();
        };
    }


}
