/* Stand-in for the AMap search SDK (com.amap.api.services), written from the app's calls: answers come from the query itself and the places of places.json, no server. */
package com.amap.api.services.core;

import android.os.Handler;
import android.os.Looper;

/** Runs a search off the main thread and hands its answer to the listener on the main looper. */
public class Answers {
    public interface Search<T> {
        T run() throws Exception;
    }

    public interface Reply<T> {
        void answer(T result, int code);
    }

    public static <T> void answer(Search<T> search, Reply<T> reply) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            T result = null;
            int code = AMapException.CODE_AMAP_SUCCESS;
            try {
                result = search.run();
            } catch (Exception e) {
                code = 1804; // the network or service could not answer
            }
            T r = result;
            int c = code;
            main.post(() -> reply.answer(r, c));
        }, "amap-search").start();
    }
}
