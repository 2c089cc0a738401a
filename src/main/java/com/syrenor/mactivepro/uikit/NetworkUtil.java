package com.syrenor.mactivepro.uikit;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.syrenor.mactivepro.libcommon.utils.LogUtil;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Calls a WeChat open API address off the main thread and hands its answer to the handler as a
 * message of the given what, the body under "result". A failed call sends nothing.
 */
public class NetworkUtil {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static void sendWxAPI(Handler handler, String url, int what) {
        new Thread(() -> {
            try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
                Bundle bundle = new Bundle();
                bundle.putString("result", response.body().string());
                Message msg = handler.obtainMessage(what);
                msg.setData(bundle);
                handler.sendMessage(msg);
            } catch (IOException e) {
                LogUtil.e("sendWxAPI " + e.getMessage());
            }
        }).start();
    }
}
