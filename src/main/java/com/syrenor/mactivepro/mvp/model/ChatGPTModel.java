/*
 * Sends text content to the app server and passes the decoded reply to callbacks. The singleton
 * holds no state besides its log tag. Results are observed on an IO thread, so both callbacks run
 * off the main thread, and callers that update views must switch threads themselves.
 */
package com.syrenor.mactivepro.mvp.model;

import androidx.core.util.Consumer;

import com.syrenor.mactivepro.libcommon.entity.RequestBaseData;
import com.syrenor.mactivepro.libcommon.utils.NJJLog;
import com.syrenor.mactivepro.libnetwork.bean.baseresult.ReqChatGPTData;
import com.syrenor.mactivepro.libnetwork.bean.response.RespChatGPTData;
import com.syrenor.mactivepro.libnetwork.constant.ServerApi;
import com.syrenor.mactivepro.libnetwork.http.RetrofitUtil;
import com.syrenor.mactivepro.libnetwork.http.ServerResultFunc;
import com.syrenor.mactivepro.mvp.impl.ParamsRequest;

import io.reactivex.schedulers.Schedulers;

public class ChatGPTModel {

    private static final int DEFAULT_CONN_TIMEOUT   = 30;
    private static final int DEFAULT_READ_TIMEOUT   = 30;
    private static final int DEFAULT_WRITE_TIMEOUT  = 30;

    private String              TAG = "ChatGPTModel";
    private static volatile ChatGPTModel instance;

    private ChatGPTModel() {
    }

    public static ChatGPTModel getInstance() {
        if (instance == null) {
            synchronized (ChatGPTModel.class) {
                if (instance == null) {
                    instance = new ChatGPTModel();
                }

            }
        }
        return instance;
    }

    public void exChatGPT(boolean bindToLifecycle, String content, Consumer<RespChatGPTData> onSuccess, Consumer<? super Throwable> onError){

        ReqChatGPTData chatGPTData = new ReqChatGPTData();
        // The content is wrapped twice: into ReqChatGPTData, and that into the RequestBaseData
        // built for request code 1105.
        chatGPTData.setContent(content);

        RequestBaseData baseData = ParamsRequest.buildRequestBaseData(1105);
        baseData.setData(chatGPTData);

        // map(new ServerResultFunc<>()) turns the server response into RespChatGPTData, the type
        // onSuccess receives. Anything it throws goes to the error consumer.
        RetrofitUtil.createApi(ServerApi.class, DEFAULT_CONN_TIMEOUT, DEFAULT_READ_TIMEOUT, DEFAULT_WRITE_TIMEOUT)
                .chatGPT(baseData)
                .map(new ServerResultFunc<>())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(data -> {

                    // This runs on an IO thread because of observeOn(Schedulers.io()), not on the
                    // main thread as in BaiduTokenModel.
                    NJJLog.i(TAG, "onNext  exChatGPT:"+ data);

                    if(onSuccess!=null)
                        onSuccess.accept(data);

                }, throwable -> {

                    NJJLog.i(TAG, "onFailed  message:"+ throwable.getMessage());
                    if(onError!=null){
                        onError.accept(throwable);
                    }
                });
    }
}
