/*
 * Sends an audio file for speech recognition. It gets an access token through BaiduTokenModel,
 * then posts the file to the vop.baidu.com host along with the token, the current user's uid and a
 * format header. The parsed RespSpeechBean is handed to onSpeech on the main thread. Token
 * failures and request failures both go to onError. The reply is passed on without any error-code
 * check.
 */
package com.syrenor.mactivepro.mvp.model;

import android.util.Log;

import androidx.core.util.Consumer;

import com.syrenor.mactivepro.base.BaseData;
import com.syrenor.mactivepro.libcommon.utils.NJJLog;
import com.syrenor.mactivepro.libnetwork.bean.response.RespSpeechBean;
import com.syrenor.mactivepro.libnetwork.bean.response.User;
import com.syrenor.mactivepro.libnetwork.constant.ServerApi;
import com.syrenor.mactivepro.libnetwork.http.RetrofitUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class BaiduSpeechModel {

    private String TAG=BaiduSpeechModel.class.getSimpleName();

    private static volatile BaiduSpeechModel instance;

    private BaiduSpeechModel(){

    }

    public static BaiduSpeechModel getInstance(){
        if(instance==null){
            synchronized (BaiduSpeechModel.class){
                if(instance==null){
                    instance=new BaiduSpeechModel();
                }
            }
        }
        return instance;
    }

    public void speechRecognition(File file, String format, int rate,
                                  Consumer<RespSpeechBean> onSpeech,
                                  Consumer<? super Throwable> onError){
        // No lifecycle provider is passed, so the upload is not tied to any activity.
        BaiduTokenModel.getInstance().getBaiduToken("YOUR_API_KEY",
                "YOUR_SECRET_KEY", new Consumer<String>() {
                    @Override
                    public void accept(String token) {
                        exSpeechRecognition(file, format, rate,token,onSpeech,onError);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        if (onError != null) {
                            onError.accept(throwable);
                        }
                    }
                });
    }

    private void exSpeechRecognition(File file, String format, int rate,String token,
                                     Consumer<RespSpeechBean> onSpeech,
                                     Consumer<? super Throwable> onError){
        User user= BaseData.getUser();
        Log.i(TAG,"exSpeechRecognition: user"+user);
        // cuid is the current user's uid as text, or null when BaseData.getUser() returns null.
        // getUser is called again here instead of reusing user.
        String cuid=BaseData.getUser()==null?null:String.valueOf(BaseData.getUser().getUid());
        HashMap<String,String> headMap=new HashMap<>();
        // The header value is built from the arguments. For example, format "pcm" and rate 16000
        // give "audio/pcm; rate=16000".
        headMap.put("Content-type","audio/"+format+"; rate="+rate);
        MediaType mediaType = MediaType.get("text/plain");
        // The whole file becomes the request body. MultipartBody.create here is the RequestBody
        // factory it inherits, not a multipart form.
        RequestBody body = MultipartBody.create(mediaType, file);
        RetrofitUtil.createApi(ServerApi.class,"https://vop.baidu.com")
                .speechRecognition(headMap,token,cuid,null,body)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<RespSpeechBean>() {
                    @Override
                    public void accept(RespSpeechBean bean) {
                        NJJLog.i(TAG, "onNext  bean:" + bean);
                        if(onSpeech!=null){
                            onSpeech.accept(bean);
                        }
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        NJJLog.i(TAG, "onFailed  message:" + throwable.getMessage());
                        if(onError!=null){
                            onError.accept(throwable);
                        }
                    }
                });
    }
}
