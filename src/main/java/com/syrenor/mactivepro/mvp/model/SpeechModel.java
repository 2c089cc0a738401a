/*
 * Uploads an audio file to a speech recognition service and returns the recognized result to
 * caller callbacks. A lazily created singleton offers two overloads. The first fills in the app
 * key from LanguageKeyAliYun and calls the second, which sends the file with that key as a
 * multipart part named "file". A reply whose code is not 0 becomes a ServerException on the error
 * path. The call is subscribed on the io scheduler with no observeOn, so the callbacks are not
 * switched to the main thread.
 */
package com.syrenor.mactivepro.mvp.model;

import androidx.core.util.Consumer;

import com.syrenor.mactivepro.libcommon.base.Config;
import com.syrenor.mactivepro.libcommon.utils.NJJLog;
import com.syrenor.mactivepro.libnetwork.bean.response.RespMSpeechBean;
import com.syrenor.mactivepro.libnetwork.constant.ServerApi;
import com.syrenor.mactivepro.libnetwork.http.RetrofitUtil;
import com.syrenor.mactivepro.libnetwork.http.ServerException;
import com.syrenor.mactivepro.util.LanguageKeyAliYun;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class SpeechModel {


    private static final long SUCCESS_CODE = 0;
    /**
     * volatile makes the fully constructed instance visible to other threads, which the
     * double-checked locking below needs.
     */
    private static volatile SpeechModel instance = null;

    private SpeechModel() {
    }

    public static SpeechModel getInstance() {
        if (instance == null) {
            synchronized (SpeechModel.class) {
                // Second null check under the lock, so that only one thread creates the instance.
                if (instance == null) {
                    instance = new SpeechModel();
                }
            }
        }
        return instance;
    }

    private String TAG = "SpeechModel";

    /**
     * 语音识别
     *
     * @param audioFile File
     * @param onSuccess Consumer
     * @param onError   Consumer
     * @return Disposable
     */
    public Disposable speechRecognition(File audioFile,
                                        Consumer<RespMSpeechBean> onSuccess, Consumer<? super Throwable> onError) {
        // The key is read from LanguageKeyAliYun.getKey() on each call, not cached in this class.
        return speechRecognition(audioFile, LanguageKeyAliYun.getKey(), onSuccess, onError);

    }

    /**
     * 语音识别
     *
     * @param audioFile File
     * @param appkey    String
     * @param onSuccess Consumer
     * @param onError   Consumer
     * @return Disposable
     */
    public Disposable speechRecognition(File audioFile, String appkey,
                                        Consumer<RespMSpeechBean> onSuccess, Consumer<? super Throwable> onError) {
        NJJLog.i(TAG, "appKey:" + appkey);

        // The whole file is sent as raw octet-stream bytes. audioFile must be non-null, since
        // getName is called on it next.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), audioFile);
        MultipartBody.Part filePart = MultipartBody.Part.createFormData("file", audioFile.getName(), requestBody);

        // The API takes a list of parts; here the list always holds the single file part.
        List<MultipartBody.Part> list = new ArrayList<>();
        list.add(filePart);
        // The API is pointed at Config.getSpeechURL(), with the numeric client settings given
        // here.
        return RetrofitUtil.createApi(ServerApi.class, Config.getSpeechURL(), 30, 30, 30, -1)
                .speechRecognition(appkey, list)
                .map(bean -> {
                    // Any nonzero code, for example 1, is thrown as a ServerException with content
                    // as its message, so it reaches onError instead of onSuccess.
                    if (bean.code != 0) {
                        NJJLog.i(TAG, "speechRecognition map  bean.code:" + bean.code);
                        throw new ServerException(bean.code, bean.content);
                    }
                    return bean;
                })
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .subscribe(bean -> {
                    // This runs without a switch to the main thread, so any UI work in onSuccess
                    // must post to it.
                    NJJLog.i(TAG, "onNext  bean:" + bean);
                    if (onSuccess != null) {
                        onSuccess.accept(bean);
                    }
                }, e -> {
                    NJJLog.i(TAG, "onFailed  message:" + e.getMessage());
                    // onError is optional; when it is null, failures are only logged.
                    if (onError != null) {
                        onError.accept(e);
                    }
                });
    }
}
