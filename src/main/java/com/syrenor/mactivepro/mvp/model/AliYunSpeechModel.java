/*
 * Speech-to-text for a PCM audio file. It first gets an access token from AliYunTokenModel, then
 * posts the raw file to the speech gateway with that token and the language key from
 * LanguageKeyAliYun. A response counts as recognized only when its status equals SUCCESS_CODE;
 * otherwise the server message becomes an error. Results and errors are delivered on the io
 * thread, because no observeOn is applied.
 */
package com.syrenor.mactivepro.mvp.model;

import androidx.core.util.Consumer;

import com.syrenor.mactivepro.libcommon.utils.NJJLog;
import com.syrenor.mactivepro.libnetwork.bean.response.RespAliSpeechBean;
import com.syrenor.mactivepro.libnetwork.constant.ServerApi;
import com.syrenor.mactivepro.libnetwork.http.RetrofitUtil;
import com.syrenor.mactivepro.libnetwork.http.ServerException;
import com.syrenor.mactivepro.util.LanguageKeyAliYun;

import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

//阿里语音识别封装
public class AliYunSpeechModel {

    // 创建实例
    private static volatile AliYunSpeechModel instance = null;

    /**
     * Private, so the instance comes only from getInstance, which uses double-checked locking on
     * the volatile field.
     */
    private AliYunSpeechModel() {

    }

    public static AliYunSpeechModel getInstance() {
        if (instance == null) {
            synchronized (AliYunSpeechModel.class) {
                if (instance == null) {
                    instance = new AliYunSpeechModel();
                }
            }
        }
        return instance;
    }

    private String TAG = AliYunSpeechModel.class.getSimpleName();
    /**
     * Connection, read and write timeouts handed to RetrofitUtil for the gateway client.
     */
    private static final int DEFAULT_CONN_TIMEOUT = 30;
    private static final int DEFAULT_READ_TIMEOUT = 30;
    private static final int DEFAULT_WRITE_TIMEOUT = 30;

    private static final long SUCCESS_CODE = 20000000;

    public void speechRecognition(File pcmFile, Consumer<RespAliSpeechBean> speechResultConsumer, Consumer<? super Throwable> speechResultError) {
        // Recognition starts only from the token callback. A token failure goes to
        // speechResultError, and no upload happens.
        AliYunTokenModel.getInstance().getAliYunToken("YOUR_ACCESS_KEY_ID", "YOUR_ACCESS_KEY_SECRET", token -> exSpeechRecognition(pcmFile, LanguageKeyAliYun.getKey(), token, speechResultConsumer, speechResultError), e -> {
            if (speechResultError != null) {
                speechResultError.accept(e);
            }
        });

    }

    private void exSpeechRecognition(File pcmFile, String appKey, String token, Consumer<RespAliSpeechBean> speechResultConsumer, Consumer<? super Throwable> speechResultError) {
        NJJLog.i(TAG, "appKey:" + appKey);
        HashMap<String, String> headMap = new HashMap<>();
        // The token travels in the X-NLS-Token header rather than in the body or query.
        headMap.put("X-NLS-Token", token);
        // The file is sent as its raw bytes with the octet-stream type.
        RequestBody body = RequestBody.create(MediaType.get("application/octet-stream"), pcmFile);
        // A client is created on every call, with the gateway base URL and the timeouts above.
        ServerApi api = RetrofitUtil.createApi(ServerApi.class, "https://nls-gateway-cn-shanghai.aliyuncs.com/", DEFAULT_CONN_TIMEOUT, DEFAULT_READ_TIMEOUT, DEFAULT_WRITE_TIMEOUT, -1);
        api.aliyunSpeechRecognition(headMap, appKey, true, body)
                .map(bean -> {
                    // Any status other than SUCCESS_CODE throws a ServerException that carries the
                    // server message. It therefore reaches speechResultError rather than the
                    // result consumer.
                    if (bean.status != SUCCESS_CODE) {
                        NJJLog.i(TAG, "exSpeechRecognition map  bean.status:" + bean.status);
                        throw new ServerException(0, bean.message);
                    }
                    return bean;
                })
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .subscribe(bean -> {
                    NJJLog.i(TAG, "onNext  bean:" + String.valueOf(bean));
                    if (speechResultConsumer != null) {
                        speechResultConsumer.accept(bean);
                    }
                }, e -> {
                    NJJLog.i(TAG, "onFailed  message:" + e.getMessage());
                    if (speechResultError != null) {
                        speechResultError.accept(e);
                    }
                });
    }


}
