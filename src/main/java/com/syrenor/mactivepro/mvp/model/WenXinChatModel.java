/*
 * Sends a chat message to a Baidu chat endpoint and keeps the running conversation, so later
 * messages carry the earlier turns. wenXiChat first obtains an access token from BaiduTokenModel.
 * exWenXiChat then builds the message list from the stored history plus the new user message and
 * posts it with the logged-in user id. On success, saveSession appends the assistant reply and
 * makes that list the stored history; on an error from the chat call, the history stays as it was.
 * Chat results and errors are observed on the Android main thread.
 */
package com.syrenor.mactivepro.mvp.model;

import android.util.Log;

import androidx.core.util.Consumer;

import com.syrenor.mactivepro.base.BaseData;
import com.syrenor.mactivepro.libcommon.utils.NJJLog;
import com.syrenor.mactivepro.libnetwork.bean.response.RequestWenXinChatBean;
import com.syrenor.mactivepro.libnetwork.bean.response.RespWenXinBean;
import com.syrenor.mactivepro.libnetwork.bean.response.User;
import com.syrenor.mactivepro.libnetwork.bean.response.WenXinChatMessage;
import com.syrenor.mactivepro.libnetwork.constant.ServerApi;
import com.syrenor.mactivepro.libnetwork.http.RetrofitUtil;
import com.syrenor.mactivepro.libnetwork.http.ServerException;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class WenXinChatModel {
    /**
     * volatile makes the fully constructed instance visible to other threads, which the
     * double-checked locking in getInstance depends on.
     */
    private static volatile WenXinChatModel instance = null;

    private WenXinChatModel() {
    }

    public static WenXinChatModel getInstance() {
        if (instance == null) {
            synchronized (WenXinChatModel.class) {
                if (instance == null) {
                    // Re-checked under the lock so that concurrent first callers share one
                    // instance and its conversation history.
                    instance = new WenXinChatModel();
                }
            }
        }
        return instance;
    }

    private String TAG = "WenXinChatModel";
    /**
     * These three values are passed as the connect, read and write timeouts to createApi for the
     * chat client.
     */
    private final static int DEFAULT_CONN_TIMEOUT = 60;
    private final static int DEFAULT_READ_TIMEOUT = 60;
    private final static int DEFAULT_WRITE_TIMEOUT = 60;


    /**
     * Conversation so far, made of alternating user and assistant entries. It is shared across all
     * calls on the singleton and is replaced only after a successful reply.
     */
    private List<WenXinChatMessage> thisRoundMessages = new ArrayList<>();//本轮对话内容

    public void wenXiChat(boolean newSession, String content,
                          Consumer<RespWenXinBean> onSuccess, Consumer<? super Throwable> onError) {
        // The chat call is made only once a token is delivered. A token failure skips the chat and
        // goes to onError.
        BaiduTokenModel.getInstance().getBaiduToken("YOUR_BAIDU_API_KEY", "YOUR_BAIDU_SECRET_KEY", token -> {
            exWenXiChat(newSession, content, token, onSuccess, onError);
        }, e -> {
            if (onError != null) {
                onError.accept(e);
            }
        });
    }

    private void exWenXiChat(boolean newSession, String content, String token,
                             Consumer<RespWenXinBean> onSuccess, Consumer<? super Throwable> onError) {
        User user = BaseData.getUser();
        Log.i(TAG, "exWenXiChat: user" + user);
        // Without a logged-in user, the user_id field is sent as null.
        String userId = BaseData.getUser() == null ? null : String.valueOf(BaseData.getUser().getUid());
        WenXinChatMessage m = new WenXinChatMessage();
        m.role = "user";
        m.content = content;
        List<WenXinChatMessage> messages = new ArrayList<>();
        // A new session drops the stored history, so only the new message is sent. Otherwise the
        // history is copied into a fresh list, leaving the stored one untouched until a reply
        // arrives. With a stored history of user "hi" and assistant "hello", continuing with "how"
        // sends three messages.
        if (newSession) {
            thisRoundMessages.clear();
        } else {
            messages.addAll(thisRoundMessages);
        }
        messages.add(m);
        RequestWenXinChatBean bean = new RequestWenXinChatBean();
        bean.user_id = userId;
        bean.messages = messages;
        RetrofitUtil.createApi(ServerApi.class, "https://aip.baidubce.com/", DEFAULT_CONN_TIMEOUT,
                        DEFAULT_READ_TIMEOUT, DEFAULT_WRITE_TIMEOUT, -1)
                .wenXinChat(token, bean)
                .map(respBean -> {
                    // A nonzero error_code becomes a ServerException carrying error_msg. It goes
                    // to onError and leaves the history unchanged.
                    if (respBean.error_code != 0) {
                        throw new ServerException(respBean.error_code, respBean.error_msg);
                    }
                    return respBean;
                })
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(respBean -> {
                    NJJLog.i(TAG, "onNext  RespWenXinBean:" + respBean);
                    // The history is saved before onSuccess runs, so a call made from the callback
                    // already includes this turn.
                    saveSession(messages, respBean.result);
                    if (onSuccess != null) {
                        onSuccess.accept(respBean);
                    }
                }, e -> {
                    NJJLog.i(TAG, "onFailed  message:" + e.getMessage());
                    if (onError != null) {
                        onError.accept(e);
                    }
                });
    }


    private void saveSession(List<WenXinChatMessage> messages, String resChat) {
        // messages is the list just sent, ending with the user turn, so adding the reply makes it
        // the full history. For a new session with "hi" and the reply "hello", the stored history
        // becomes user "hi", assistant "hello".
        messages.add(new WenXinChatMessage("assistant", resChat));
        // Clear-then-add replaces the history rather than appending to it, because messages
        // already holds the old turns.
        thisRoundMessages.clear();
        thisRoundMessages.addAll(messages);
    }
}
