/*
 * Provides a lazily created singleton that asks the server for church information near a
 * "longitude,latitude" location at the current local time. The request runs in an RxJava chain on
 * an io thread, and results are logged and delivered on the main thread. The result consumer, the
 * error consumer and the lifecycle binding are all optional.
 */
package com.syrenor.mactivepro.mvp.model;

import com.syrenor.mactivepro.libcommon.entity.RequestBaseData;
import com.syrenor.mactivepro.libcommon.utils.DateUtil;
import com.syrenor.mactivepro.libcommon.utils.NJJLog;
import com.syrenor.mactivepro.libnetwork.bean.response.ReqChurchVo;
import com.syrenor.mactivepro.libnetwork.bean.response.RespChurchData;
import com.syrenor.mactivepro.libnetwork.constant.ServerApi;
import com.syrenor.mactivepro.libnetwork.http.RetrofitUtil;
import com.syrenor.mactivepro.libnetwork.http.ServerResultFunc;
import com.syrenor.mactivepro.mvp.impl.ParamsRequest;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;

/**
 * 礼拜场所信息
 */
public class WorshipModel {
    private String TAG = "WorshipModel";


    /**
     * volatile makes the double-checked lock in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile WorshipModel instance;

    private WorshipModel() {

    }

    /**
     * 实例化模型对象
     */
    public static WorshipModel getInstance() {
        // The unsynchronized first check skips locking once the instance exists. The second check
        // inside the lock stops two racing threads from each creating one.
        if (instance == null) {
            synchronized (WorshipModel.class) {
                if (instance == null) {
                    instance = new WorshipModel();
                }
            }
        }
        return instance;
    }


    public void getWorship(LifecycleProvider<ActivityEvent> lifecycle, String location, Consumer<RespChurchData> consumer, Consumer<? super Throwable> onFailed) {
        // location must contain a comma: "113.3,23.1" gives longitude "113.3" and latitude "23.1".
        // A string without a comma throws ArrayIndexOutOfBoundsException on the next line, before
        // any request is sent.
        String longitude = location.split(",")[0];
        String latitude = location.split(",")[1];
        // The request carries the phone's current time as formatted by DateUtil.
        String localtime = DateUtil.date2String(new Date());
        RequestBaseData<ReqChurchVo> reqChurchVoRequestBaseData = ParamsRequest.buildRequestBaseData(1106);
        reqChurchVoRequestBaseData.setData(new ReqChurchVo(localtime, longitude, latitude));
        Observable<RespChurchData> tResponseObservable = RetrofitUtil.createApi(ServerApi.class).getChurchInfo(reqChurchVoRequestBaseData).map(new ServerResultFunc<RespChurchData>());
        Consumer<RespChurchData> onNext = result -> {
            NJJLog.i(TAG, "onNext " + result);
            if (consumer != null) {
                consumer.accept(result);
            }
        };
        // Any error from the chain is logged and passed on as the raw Throwable, so callers must
        // extract server codes themselves.
        Consumer<Throwable> eConsumer = e -> {
            NJJLog.i(TAG, "onFailed  message:" + e.getMessage());
            if (onFailed != null) {
                onFailed.accept(e);
            }
        };
        // Without a lifecycle, the subscription runs until the call completes or fails, even after
        // the screen is gone. With one, it ends on activity DESTROY.
        if (lifecycle == null) {
            tResponseObservable.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(onNext, eConsumer);
        } else {
            tResponseObservable.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(lifecycle.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(onNext, eConsumer);
        }
    }
}
