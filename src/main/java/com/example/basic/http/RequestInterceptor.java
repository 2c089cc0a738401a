/*
 * Logs each HTTP exchange passing through the OkHttp chain: method and URL, protocol, request
 * length, elapsed time, response size and headers, and the whole response body as UTF-8. The
 * request goes on unchanged and the same response is returned.
 */
package com.example.basic.http;

import com.example.basic.utils.LogUtils;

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
 *
 * 拦截器(开发调试使用)
 * **/
public class RequestInterceptor implements Interceptor {

    private final String tag = "RequestInterceptor";

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request request = chain.request();

        // Only the logged text drops encoded double quotes; the request sent onward keeps its URL.
        String url = request.url().toString().replace("%22","");

        LogUtils.i(tag, String.format("--> %s  %s", request.method(), url));
        Connection connection = chain.connection();
        LogUtils.d(tag, "protocol:" + (connection != null ? " " + connection.protocol() : ""));

        RequestBody requestBody = request.body();
        if(requestBody != null) {
            LogUtils.d(tag, "contentLength:" + requestBody.contentLength());
        }

        long startNs = System.nanoTime();
        Response response;

        try {
            response = chain.proceed(request);
        } catch (Exception e) {
            // Failures are logged and rethrown, so the caller still sees them.
            LogUtils.w(tag, "Http Error: " + e);
            throw e;
        }

        long endNs = System.nanoTime();
        ResponseBody responseBody = response.body();
        String responseSize = "unknown-length";
        // contentLength returns -1 when the length is unknown, which leaves the label as
        // unknown-length.
        if(responseBody != null && responseBody.contentLength() != -1) {
            responseSize = responseBody.contentLength() + "-byte";
        }
        LogUtils.d(tag, String.format(Locale.getDefault(), "Received response in [ %d-ms ] , [ %s ]%n%s",
                TimeUnit.NANOSECONDS.toMillis(endNs-startNs), responseSize, response.headers()));

        Buffer nbuffer = null;
        if(responseBody != null) {
            BufferedSource source = responseBody.source();
            // Loading the whole body into the source's buffer lets it be logged here while the
            // caller still reads it from that buffer.
            source.request(Long.MAX_VALUE); // Buffer the entire body.
            nbuffer = source.buffer();
        }
        // Reading a clone leaves the buffered bytes unconsumed.
        LogUtils.i(tag, nbuffer == null ? "null" : nbuffer.clone().readString(Charset.forName("UTF-8")));
        return response;
    }
}
