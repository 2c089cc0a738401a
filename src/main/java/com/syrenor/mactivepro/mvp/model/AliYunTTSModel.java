/*
 * Downloads synthesized speech for a text. exTTS wraps a blocking HTTP GET in an Observable, runs
 * it on the io scheduler, and reports the written file or an error on the main thread. exOkHttpTTS
 * builds the URL from Config.getSpeechURL(), the key and the encoded text. It writes the body to
 * the given file when the response is audio/mpeg, and otherwise turns the response text into an
 * error. When a LifecycleProvider is given, the work is also cut off on the activity's DESTROY
 * event.
 */
package com.syrenor.mactivepro.mvp.model;

import android.net.Uri;

import androidx.core.util.Consumer;

import com.syrenor.mactivepro.libcommon.base.Config;
import com.syrenor.mactivepro.libcommon.utils.NJJLog;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

//阿里语音合成封装
public class AliYunTTSModel {

    // 创建实例
    private static volatile AliYunTTSModel instance = null;

    private AliYunTTSModel() {

    }

    public static AliYunTTSModel getInstance() {
        if (instance == null) {
            synchronized (AliYunTTSModel.class) {
                if (instance == null) {
                    instance = new AliYunTTSModel();
                }
            }
        }
        return instance;
    }

    private String TAG = AliYunTTSModel.class.getSimpleName();
    private static final String AUDIO_MPEG = "audio/mpeg";

    /**
     * Nothing runs until the chain below subscribes. On success the caller's file is overwritten,
     * and that same File object is passed to siger.
     */
    public void exTTS(LifecycleProvider<ActivityEvent> provider, File file, String appKey, String text, Consumer<File> siger, Consumer<? super Throwable> errorSiger) {
        Observable<File> observable = Observable.create(emitter -> exOkHttpTTS(file, appKey, text, emitter));
        io.reactivex.functions.Consumer<File> siger2 = bean -> {
            // Logs the target file, which is the same object emitted as bean.
            NJJLog.i(TAG, "exTTS onNext  file:" + file);
            if (siger != null) {
                siger.accept(bean);
            }
        };
        io.reactivex.functions.Consumer<Throwable> errorSiger2 = e -> {
            NJJLog.i(TAG, "exTTS onFailed  message:" + e.getMessage());
            if (errorSiger != null) {
                errorSiger.accept(e);
            }
        };
        if (provider == null) {
            observable
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(siger2, errorSiger2);
        }else{
            observable
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(provider.bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(siger2, errorSiger2);
        }
    }

    private static void exOkHttpTTS(File file, String appKey, String text, ObservableEmitter<File> emitter) {
        // Only the text is URL-encoded, e.g. "hi there" becomes "hi%20there"; the key is inserted
        // as given.
        String restPath = String.format("/tts?key=%s&text=%s", appKey, Uri.encode(text));
        Request request = new Request.Builder().url(Config.getSpeechURL() + restPath).get().build();
        Response response;
        try {
            // A new OkHttpClient is built for every call, and execute() blocks, which is why exTTS
            // subscribes on the io scheduler.
            response = new OkHttpClient().newCall(request).execute();
            String contentType = response.header("Content-Type");
            // A missing body is reported as an error, and the method returns before any file is
            // written.
            if (response.body() == null) {
                emitter.onError(new Exception("body null"));
                return;
            }
            // The Content-Type header must equal audio/mpeg exactly, so a value with extra
            // parameters takes the error branch.
            if (AUDIO_MPEG.equals(contentType)) {
                // The whole body is read into memory and then written; try-with-resources closes
                // the stream even when the write fails.
                try (FileOutputStream fos = new FileOutputStream(file)) {
                    fos.write(response.body().bytes());
                }
                // Only onNext is signalled on success, with no onComplete after it.
                emitter.onNext(file);
            } else {
                // Any other content type is read as text and placed in the error message.
                String resultMsg = response.body().string();
                emitter.onError(new Exception("The GET request failed:" + resultMsg));
            }
            response.close();
        } catch (Exception e) {
            e.printStackTrace();
            // Network and file errors reach errorSiger through onError.
            emitter.onError(e);
        }
    }

}
