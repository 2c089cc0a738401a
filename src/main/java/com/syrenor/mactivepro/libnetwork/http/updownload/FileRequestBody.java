/*
 * Wraps another OkHttp request body so that writing it counts bytes and reports upload progress
 * for one file path. Length and media type come straight from the wrapped body, while writeTo
 * routes the bytes through a counting ForwardingSink whose write posts the running total to the
 * main thread through a main-looper Handler.
 */
package com.syrenor.mactivepro.libnetwork.http.updownload;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

public class FileRequestBody extends RequestBody {
    private final OnProgressCallback progressCallback;
    private final String path;
    private final RequestBody requestBody;
    private Handler handler = new Handler(Looper.getMainLooper());

    public FileRequestBody(String path, RequestBody requestBody, OnProgressCallback progressCallback) {
        this.path = path;
        this.requestBody = requestBody;
        this.progressCallback = progressCallback;
    }

    @Override
    public long contentLength() throws IOException {
        return requestBody.contentLength();
    }

    @Override
    public MediaType contentType() {
        return requestBody.contentType();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // Writes into an okio Buffer or into the profiler's stream tracker get the raw body, so
        // those copies produce no progress callbacks.
        if (sink instanceof Buffer || sink.toString().contains("com.android.tools.profiler" +
                ".support.network.HttpTracker$OutputStreamTracker")) {
            requestBody.writeTo(sink);
        } else {
            BufferedSink requestSink = Okio.buffer(sink(sink));
            // 进行请求体的写入
            requestBody.writeTo(requestSink);
            // Flush so that bytes still held in requestSink pass through the counting sink to the
            // real sink before writeTo returns.
            requestSink.flush();
        }
    }

    private Sink sink(Sink sink) {
        return new ForwardingSink(sink) {
            long bytesWritten = 0L;
            long contentLength = 0L;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                // The length comes from the outer contentLength(), fetched on the first write; a
                // length of -1 makes isDone true on every callback.
                if (contentLength == 0) {
                    contentLength = contentLength();
                }
                bytesWritten += byteCount;
                // With a 1000-byte body written as 600 then 400 bytes, the totals are 600 and
                // 1000, and isDone turns true at 1000.
                if (progressCallback != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            progressCallback.onProgress(path, bytesWritten, contentLength,
                                    contentLength <= bytesWritten);
                        }
                    });
                }
            }
        };
    }
}
