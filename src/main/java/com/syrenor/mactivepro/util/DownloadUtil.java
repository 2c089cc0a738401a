/*
 * One shared OkHttpClient, reached through getInstance, runs every download. download builds the
 * request on the caller's thread and then queues it, so everything after that happens on OkHttp's
 * thread. The response body is streamed in 8 KB blocks into a file named after the text that
 * follows the last '/'. Progress is reported along the way; success or failure is reported once at
 * the end.
 */
package com.syrenor.mactivepro.util;

import android.content.Context;

import androidx.annotation.NonNull;

import com.syrenor.mactivepro.libcommon.utils.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads of watch faces, firmware, GPS assist files and shared pictures: the file is saved
 * in the folder given under the last part of its address; the listener hears the progress in
 * percent and the end, on the download's own thread.
 */
public class DownloadUtil {

    private static DownloadUtil instance;
    private final OkHttpClient client = new OkHttpClient();

    public interface OnDownloadListener {
        void onDownloadSuccess();

        void onDownloading(int progress);

        void onDownloadFailed();
    }

    /**
     * Synchronized so that two threads calling at the same time cannot each create an instance.
     */
    public static synchronized DownloadUtil getInstance() {
        if (instance == null) {
            instance = new DownloadUtil();
        }
        return instance;
    }

    /** the app's cache folder, ending in a separator so that a file name can follow */
    public static String getDiskCacheDir(Context context) {
        // The external cache folder can be null, for example when shared storage is unavailable,
        // so the internal cache is used instead.
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return dir.getAbsolutePath() + File.separator;
    }

    public void download(String url, String saveDir, OnDownloadListener listener) {
        Request request;
        try {
            // A malformed address throws here, so the failure is reported at once on the calling
            // thread and no request is queued.
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            LogUtil.e("DownloadUtil", "not an address: " + url);
            listener.onDownloadFailed();
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                LogUtil.e("DownloadUtil", "download failed: " + e);
                listener.onDownloadFailed();
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                File dir = new File(saveDir);
                // Everything after the last '/' becomes the name, query included. For example,
                // ".../face.bin?v=2" is saved as "face.bin?v=2".
                File file = new File(dir, url.substring(url.lastIndexOf('/') + 1));
                try (ResponseBody body = response.body()) {
                    // An HTTP error or a missing body is turned into an IOException so that it
                    // takes the same cleanup path as a broken stream.
                    if (!response.isSuccessful() || body == null) {
                        throw new IOException("HTTP " + response.code());
                    }
                    dir.mkdirs();
                    // contentLength is -1 when the server sends no length; onDownloading is then
                    // never called, and only success or failure is reported.
                    long total = body.contentLength();
                    long done = 0;
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                            done += n;
                            if (total > 0) {
                                // done is a long, so the product cannot overflow for large files.
                                // For example, 4096 of 8192 bytes gives 50.
                                listener.onDownloading((int) (done * 100 / total));
                            }
                        }
                    }
                    // Reached only after the streams have closed, so the file is complete on disk
                    // when the listener hears of success.
                    listener.onDownloadSuccess();
                } catch (IOException e) {
                    LogUtil.e("DownloadUtil", "download failed: " + e);
                    // Removes a partly written file so that a later check cannot mistake it for a
                    // finished download.
                    file.delete();
                    listener.onDownloadFailed();
                }
            }
        });
    }
}
