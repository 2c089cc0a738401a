/*
 * Fetches an access token from the Baidu AI service for a client id and secret, and caches it per
 * client id in a singleton's map. A later request for the same id gets the cached token at once,
 * with no network call. The network path builds a Retrofit API with 30-second timeouts and turns a
 * response that carries error fields into a ServerException. It delivers results on the Android
 * main thread, optionally bound to an activity so the subscription ends at DESTROY.
 */
package com.syrenor.mactivepro.mvp.model;

import android.text.TextUtils;

import androidx.core.util.Consumer;

import com.syrenor.mactivepro.libcommon.utils.NJJLog;
import com.syrenor.mactivepro.libnetwork.bean.response.BaiduTokenBean;
import com.syrenor.mactivepro.libnetwork.constant.ServerApi;
import com.syrenor.mactivepro.libnetwork.http.RetrofitUtil;
import com.syrenor.mactivepro.libnetwork.http.ServerException;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class BaiduTokenModel {

    private static final int DEFAULT_CONN_TIMEOUT   = 30;
    private static final int DEFAULT_READ_TIMEOUT   = 30;
    private static final int DEFAULT_WRITE_TIMEOUT  = 30;

    private String              TAG = "BaiduTokenModel";
    /**
     * Tokens keyed by client id, written only after a successful response. No entry is ever
     * removed, so a token stays cached for the life of the process.
     */
    private HashMap<String,String> tokenHashMap;

    private static  volatile BaiduTokenModel instance;

    private BaiduTokenModel() {
        tokenHashMap = new HashMap<>();
    }

    /**
     * Double-checked locking: the volatile field makes a fully constructed instance visible to
     * other threads, and the inner null check stops two threads that both passed the outer check
     * from each creating one.
     */
    public static BaiduTokenModel getInstance() {

        if (instance == null) {
            synchronized (BaiduTokenModel.class) {
                if (instance == null) {
                    instance = new BaiduTokenModel();
                }

            }
        }


        return instance;
    }

    public void getBaiduToken(String clientId, String clientSecret, Consumer<String> onSuccess, Consumer<? super Throwable> onError){

        // A null lifecycle selects the unbound branch below, so the request runs until it succeeds
        // or fails, whatever happens to the calling screen.
        getBaiduToken(null,clientId,clientSecret,onSuccess,onError);
    }

    public void getBaiduToken(LifecycleProvider<ActivityEvent> bindToLifecycle, String clientId, String clientSecret, Consumer<String> onSuccess, Consumer<? super Throwable> onError){

        Observable<BaiduTokenBean> observable ;

        // On a cache hit onSuccess runs synchronously on the caller's thread. The network path
        // instead calls back later on the main thread.
        if(tokenHashMap.containsKey(clientId)){

            onSuccess.accept(tokenHashMap.get(clientId));
            return;
        }

        // Builds the API against the Baidu base URL and requests a token with grant type
        // "client_credentials".
        observable = RetrofitUtil.createApi(ServerApi.class,"https://aip.baidubce.com/",DEFAULT_CONN_TIMEOUT,
                DEFAULT_READ_TIMEOUT, DEFAULT_WRITE_TIMEOUT,-1)
                        .getBaiduToken("client_credentials",clientId,clientSecret)
                        .map(baiduTokenBean -> {

                            // A reply that decodes but has a non-empty error or error_description
                            // counts as a failure. For example, error "invalid_client" with an
                            // empty description throws ServerException(0, "invalid_client").
                            // Throwing inside map routes it to the error consumer, so nothing is
                            // cached.
                            if(!TextUtils.isEmpty(baiduTokenBean.error) || !TextUtils.isEmpty(baiduTokenBean.error_description)){

                                NJJLog.i(TAG, "getBaiduToken onFailed error:"+ baiduTokenBean.error+ " message:"+baiduTokenBean.error_description);
                                throw new ServerException(0, baiduTokenBean.error);
                            }
                            return baiduTokenBean;
                        });



        // Both branches build the same chain. The else branch adds bindUntilEvent(DESTROY), which
        // ends the stream when the activity is destroyed, so the callbacks no longer fire after
        // that.
        if(bindToLifecycle == null){

            observable.subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(baiduTokenBean -> {

                        NJJLog.i(TAG, "onNext  BaiduTokenBean:"+ baiduTokenBean);

                        // The token is cached before onSuccess runs, so a request made from inside
                        // onSuccess for the same id is served from the map.
                        tokenHashMap.put(clientId,baiduTokenBean.access_token);
                        if(onSuccess!=null)
                            onSuccess.accept(baiduTokenBean.access_token);

                    }, throwable -> {

                        // HTTP errors, decoding errors and the ServerException from the map step
                        // all end here. onError is optional.
                        NJJLog.i(TAG, "onFailed  message:"+ throwable.getMessage());
                        if(onError!=null){
                            onError.accept(throwable);
                        }
                    });
        }else {
            observable.subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindToLifecycle.<BaiduTokenBean>bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(baiduTokenBean -> {

                        NJJLog.i(TAG, "onNext  BaiduTokenBean:"+ baiduTokenBean);
                        tokenHashMap.put(clientId,baiduTokenBean.access_token);
                        if(onSuccess!=null)
                            onSuccess.accept(baiduTokenBean.access_token);

                    }, throwable -> {

                        NJJLog.i(TAG, "onFailed  message:"+ throwable.getMessage());
                        if(onError!=null){
                            onError.accept(throwable);
                        }
                    });

        }
    }


}
