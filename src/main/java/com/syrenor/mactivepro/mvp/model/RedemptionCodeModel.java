/*
 * Redeems a code with the server and delivers the result to caller callbacks on the Android main
 * thread. A lazily created singleton builds the request envelope with the code, runs the call on
 * the io scheduler, logs each result or error, and forwards it to optional consumers. The result
 * is passed on as a plain Object. Given a lifecycle provider, the call stops when the activity is
 * destroyed; otherwise the caller must dispose the returned Disposable.
 */
package com.syrenor.mactivepro.mvp.model;

import com.syrenor.mactivepro.libcommon.entity.RequestBaseData;
import com.syrenor.mactivepro.libcommon.utils.NJJLog;
import com.syrenor.mactivepro.libnetwork.bean.response.ReqRedemptionCodeVo;
import com.syrenor.mactivepro.libnetwork.constant.ServerApi;
import com.syrenor.mactivepro.libnetwork.http.RetrofitUtil;
import com.syrenor.mactivepro.libnetwork.http.ServerResultFunc;
import com.syrenor.mactivepro.mvp.impl.ParamsRequest;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class RedemptionCodeModel {
    /**
     * volatile makes the fully constructed instance visible across threads, which the
     * double-checked locking in getInstance relies on.
     */
    private static volatile RedemptionCodeModel instance = null;

    private RedemptionCodeModel() {
    }

    public static RedemptionCodeModel getInstance() {
        if (instance == null) {
            synchronized (RedemptionCodeModel.class) {
                // Re-checked under the lock so that only the first thread past the outer check
                // creates the instance.
                if (instance == null) {
                    instance = new RedemptionCodeModel();
                }
            }
        }
        return instance;
    }

    private String TAG = "RedemptionCodeModel";


    public Disposable getRedemptionCode(LifecycleProvider<ActivityEvent> provider, String code, Consumer<Object> onSuccess, Consumer<? super Throwable> onError) {
        //兑换码兑换 9344
        RequestBaseData<ReqRedemptionCodeVo> data = ParamsRequest.buildRequestBaseData(9344);
        ReqRedemptionCodeVo vo = new ReqRedemptionCodeVo();
        // The code is sent as given; null or empty values are not rejected here.
        vo.setCode(code);
        data.setData(vo);
        // ServerResultFunc maps the API response to the Object passed to onSuccess. The request
        // only starts when subscribe is called below.
        io.reactivex.Observable<Object> observable = RetrofitUtil.createApi(ServerApi.class)
                .getRedemptionCode(data)
                .map(new ServerResultFunc<>());

        Consumer<Object> nextConsumer = new Consumer<Object>() {
            @Override
            public void accept(Object bean) throws Exception {
                NJJLog.i(TAG, "onNext " + bean);
                // Both callbacks may be null, in which case the outcome is only logged.
                if (onSuccess != null) {
                    onSuccess.accept(bean);
                }
            }
        };

        Consumer<Throwable> errorConsumer = new Consumer<Throwable>() {
            @Override
            public void accept(Throwable t) throws Exception {
                NJJLog.i(TAG, "onFailed  message:" + t.getMessage());
                if (onError != null) {
                    onError.accept(t);
                }
            }
        };

        // With no provider, the subscription lives until it completes or the caller disposes the
        // returned Disposable.
        if (provider == null) {
            return observable.subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(nextConsumer, errorConsumer);
        } else {
            // The stream is cut at the activity's DESTROY event, so no callback runs on a
            // destroyed screen.
            return observable.subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(provider.bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(nextConsumer, errorConsumer);
        }
    }
}
