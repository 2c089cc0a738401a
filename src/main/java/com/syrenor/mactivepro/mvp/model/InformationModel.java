/*
 * Fetches the information list for a given type from the server and delivers it to caller
 * callbacks on the Android main thread. A lazily created singleton exposes one method that builds
 * the request envelope, runs the call on the io scheduler, logs each result or error, and forwards
 * it to optional success and error consumers. When a lifecycle provider is given, the call is tied
 * to that activity and stops at DESTROY; otherwise the caller owns the returned Disposable.
 */
package com.syrenor.mactivepro.mvp.model;

import com.syrenor.mactivepro.libcommon.entity.RequestBaseData;
import com.syrenor.mactivepro.libcommon.utils.NJJLog;
import com.syrenor.mactivepro.libnetwork.bean.response.ReqInformationVo;
import com.syrenor.mactivepro.libnetwork.bean.response.RespInformationData;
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

import java.util.List;

public class InformationModel {
    /**
     * volatile makes the fully constructed instance visible to other threads, which the
     * double-checked locking in getInstance depends on.
     */
    private static volatile InformationModel instance = null;

    private InformationModel() {
    }

    public static InformationModel getInstance() {
        if (instance == null) {
            synchronized (InformationModel.class) {
                // Second check inside the lock: two threads can both pass the outer check, and
                // only the first one to enter the lock may create the instance.
                if (instance == null) {
                    instance = new InformationModel();
                }
            }
        }
        return instance;
    }

    private String TAG = "InformationModel";


    public Disposable getInformation(LifecycleProvider<ActivityEvent> provider, int type, Consumer<List<RespInformationData>> onSuccess, Consumer<? super Throwable> onError) {
        //获得资讯信息
        RequestBaseData<ReqInformationVo> data = ParamsRequest.buildRequestBaseData(1110);
        ReqInformationVo vo = new ReqInformationVo();
        vo.setType(type);
        data.setData(vo);
        // The call is built lazily and nothing is sent until one of the subscribe calls below;
        // ServerResultFunc turns the API response into the list handed to the consumers.
        io.reactivex.Observable<List<RespInformationData>> observable = RetrofitUtil.createApi(ServerApi.class)
                .getInformation(data)
                .map(new ServerResultFunc<>());

        Consumer<List<RespInformationData>> nextConsumer = new Consumer<List<RespInformationData>>() {
            @Override
            public void accept(List<RespInformationData> bean) throws Exception {
                NJJLog.i(TAG, "onNext " + bean);
                // Both caller callbacks are optional; when one is null the result is only logged.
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

        // Without a provider the stream is bound to no lifecycle, so the caller must dispose the
        // returned Disposable to cancel the request.
        if (provider == null) {
            return observable.subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(nextConsumer, errorConsumer);
        } else {
            // bindUntilEvent(DESTROY) ends the stream when the activity is destroyed, so neither
            // consumer runs after that point.
            return observable.subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(provider.bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(nextConsumer, errorConsumer);
        }
    }
}
