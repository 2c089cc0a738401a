/*
 * Builds Retrofit service proxies, each over its own new OkHttpClient, and makes request bodies
 * for file and text content. Every createApi overload ends in the six-argument one, which fills in
 * Config.getURL() as the base address, 60-second timeouts, or -1 for isUpload wherever a caller
 * leaves them out. That flag picks the one interceptor installed: -1 gives body-level logging of
 * URL-decoded lines, and any other value gives RequestInterceptor.
 */
package com.example.basic.http;

import android.text.TextUtils;

import com.syrenor.mactivepro.libcommon.base.Config;
import com.example.basic.utils.LogUtils;

import java.io.File;
import java.net.URLDecoder;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class RetrofitUtil {

    /**
     * 默认连接超时
     * **/
    public static final int DEFAULT_CONN_TIMEOUT = 60;

    /**
     * 默认读取超时
     * **/
    public static final int DEFAULT_READ_TIMEOUT = 60;

    /**
     * 默认写入超时
     * **/
    public static final int DEFAULT_WRITE_TIMEOUT = 60;


    /**
     * text类型
     */
    public static final String MEDIA_TYPE_TEXT = "text/plain";

    /**
     * file类型
     */
    public static final String MEDIA_TYPE_OTCET_STREAM = "application/octet-stream";

    /**
     * form-data
     * **/
    public static final String MEDIA_TYPE_FORM_DATA = "multipart/form-data";

    /**
     * 创建基类的Api
     * **/
    public static<T> T createApi(Class<T> service) {
        return createApi(service, Config.getURL());
    }

    /**
     * 创建基类的Api（超时自定义）
     * **/
    public static <T> T createApi(Class<T> service, int connTimeout, int readTimeout, int writeTimeout) {
        return createApi(service, Config.getURL(), connTimeout, readTimeout, writeTimeout, -1);
    }

    /**
     * 创建基类的Api
     * **/
    public static<T> T createApi(Class<T> service, String url, int isUpload) {
        // UploadManager passes 1 here, which selects RequestInterceptor with the 60-second default
        // timeouts.
        return createApi(service, url, DEFAULT_CONN_TIMEOUT, DEFAULT_READ_TIMEOUT, DEFAULT_WRITE_TIMEOUT, isUpload);
    }

    /**
     * 创建基类的Api（自定义url地址）
     * **/
    public static<T> T createApi(Class<T> service, String url) {
        return createApi(service, url, DEFAULT_CONN_TIMEOUT, DEFAULT_READ_TIMEOUT, DEFAULT_WRITE_TIMEOUT, -1);
    }

    /**
     * 创建基类的Api
     * **/
    public static<T> T createApi(Class<T> service, String url, int connTimeout, int readTimeout, int writeTimeout, int isUpload) {

        RequestInterceptor requestInterceptor = new RequestInterceptor();

        // Example: isUpload 1 builds a client with RequestInterceptor, and -1 builds one with
        // HttpLoggingInterceptor; both take the timeouts in seconds, so 60 means one minute.
        OkHttpClient okHttpClient = isUpload != -1 ? new OkHttpClient.Builder()
                .addInterceptor(requestInterceptor)
                .connectTimeout(connTimeout, TimeUnit.SECONDS)
                .readTimeout(readTimeout, TimeUnit.SECONDS)
                .writeTimeout(writeTimeout, TimeUnit.SECONDS)
                .build() : new OkHttpClient.Builder()
                .addInterceptor(getHttpLoggingInterceptor())
                .connectTimeout(connTimeout, TimeUnit.SECONDS)
                .readTimeout(readTimeout, TimeUnit.SECONDS)
                .writeTimeout(writeTimeout, TimeUnit.SECONDS)
                .build();

        // Converters are tried in the order added: scalars only take String and primitive types,
        // so every other type falls through to Gson.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(okHttpClient)
                .build();

        return retrofit.create(service);
    }

    /**
     * 获取文件上传的Body
     *
     * **/
    public static RequestBody bildFileRequestBody(File file){
        // The file itself is the body, typed application/octet-stream, and it is read only when
        // the request is written.
        return RequestBody.create(MediaType.parse(MEDIA_TYPE_OTCET_STREAM), file);
    }

    /**
     * 获取form-data的Body
     *
     * **/
    public static RequestBody bildTextRequestBody(String content){
        // With no charset in the media type, OkHttp encodes the string as UTF-8 and adds
        // charset=utf-8 to the type.
        return RequestBody.create(MediaType.parse(MEDIA_TYPE_FORM_DATA), content);
    }

    /**
     * 设置拦截器
     */
    private static HttpLoggingInterceptor getHttpLoggingInterceptor() {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(message -> {
            // Decoding makes log lines readable, so a+b%20c logs as a b c; if decoding throws on a
            // stray percent sign, the line is logged undecoded.
            try {
                if (!TextUtils.isEmpty(message)) {
                    message = URLDecoder.decode(message, "utf-8");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (message != null) {
                LogUtils.i("HttpLog", message);
            }
        });
        // BODY level logs the headers and full bodies of both requests and responses.
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        return httpLoggingInterceptor;
    }


}
