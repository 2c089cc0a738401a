/*
 * An OkHttp interceptor that only logs. It prints the method and URL, the connection protocol and
 * the request body length. It then proceeds with the chain while timing the call, and logs the
 * response headers and full body before returning the same response object.
 */
package com.syrenor.mactivepro.libnetwork.http;

import com.syrenor.mactivepro.libcommon.utils.LogUtil;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.Connection;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

/**
 * 网络请求拦截器
 */
public class RequestInterceptor implements Interceptor {

    private final String tag = "RequestInterceptor";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Every %22 (an encoded double quote) is removed only from the logged URL; the request
        // itself is sent unchanged.
        String requestUrl = request.url().toString().replace("%22", "");
        LogUtil.i(tag, String.format("--> %s  %s", request.method(), requestUrl));

        Connection connection = chain.connection();
        // chain.connection() is null when no connection is attached, as in application
        // interceptors, so the protocol part is then empty.
        String connStr = connection != null ? " " + connection.protocol() : "";
        LogUtil.d(tag, "protocol:" + connStr);

        RequestBody requestBody = request.body();
        if (requestBody != null) {
            LogUtil.d(tag, "contentLength:" + requestBody.contentLength());
        }

        long startTime = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (Exception e) {
            LogUtil.w(tag, "Http Error: " + e);
            // Rethrown after logging so the caller still receives the failure.
            throw e;
        }
        long endTime = System.nanoTime();
        ResponseBody responseBody = response.body();
        // contentLength() returns -1 when the size is not known in advance, for example with
        // chunked responses.
        String contentLength = responseBody != null && responseBody.contentLength() != -1
                ? responseBody.contentLength() + "-byte"
                : "unknown-length";
        LogUtil.d(tag, String.format(Locale.getDefault(), "Received response in [ %d-ms ] , [ %s ]%n%s",
                TimeUnit.NANOSECONDS.toMillis(endTime - startTime), contentLength, response.headers()));

        Buffer bodyBuffer = null;
        if (responseBody != null) {
            BufferedSource bufferedSource = responseBody.source();
            // request(Long.MAX_VALUE) pulls the whole body into the source's buffer. Logging reads
            // from a clone, so the buffered bytes stay in place for whoever consumes the body
            // later.
            bufferedSource.request(Long.MAX_VALUE);
            bodyBuffer = bufferedSource.buffer();
        }
        LogUtil.i(tag, ""+ (bodyBuffer == null ? "null" : bodyBuffer.clone().readString(Charset.forName("UTF-8"))));

        return response;
    }
}
