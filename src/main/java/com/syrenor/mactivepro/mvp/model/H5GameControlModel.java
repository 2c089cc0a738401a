/*
 * Fetches game control data for a given game type from the server, through a single shared
 * instance. getH5GameControl puts gameType into a RequestGameControlData and maps the response
 * with ServerResultFunc. The request runs on the io scheduler, and the result is delivered on the
 * Android main thread.
 */
package com.syrenor.mactivepro.mvp.model;

import com.syrenor.mactivepro.libcommon.entity.RequestBaseData;
import com.syrenor.mactivepro.libcommon.utils.NJJLog;
import com.syrenor.mactivepro.libnetwork.bean.response.RequestGameControlData;
import com.syrenor.mactivepro.libnetwork.bean.response.RespH5GameControlData;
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

public class H5GameControlModel {

    private String TAG = "H5GameControlModel";

    private static volatile H5GameControlModel instance;

    private H5GameControlModel() {
    }

    /**
     * With double-checked locking on the volatile field, calls after the first return the cached
     * instance without taking the lock.
     */
    public static H5GameControlModel getInstance() {
        if (instance == null) {
            synchronized (H5GameControlModel.class) {
                if (instance == null) {
                    instance = new H5GameControlModel();
                }
            }
        }
        return instance;
    }

    /**
     * 获取游戏的开关
     */
    public void getH5GameControl(LifecycleProvider<ActivityEvent> provider, int gameType, final Consumer<RespH5GameControlData> consumer, final Consumer<? super Throwable> consumerError) {
        RequestBaseData<RequestGameControlData> requestBaseData = ParamsRequest.buildRequestBaseData(9323);
        RequestGameControlData data = new RequestGameControlData();
        // gameType is sent as given, with no range check here.
        data.setType(gameType);
        requestBaseData.setData(data);
        Observable<RespH5GameControlData> observable = RetrofitUtil.createApi(ServerApi.class).getH5GameControl(requestBaseData).map(new ServerResultFunc<>());
        Consumer<RespH5GameControlData> onNext = t -> {
            NJJLog.i(TAG, "onNext " + t);
            if (consumer != null) {
                consumer.accept(t);
            }
        };
        // Errors are logged with their message and passed on only when consumerError is non-null.
        // Likewise, a null consumer just drops the value after logging.
        Consumer<Throwable> onError = t -> {
            NJJLog.i(TAG, "onFailed  message:" + t.getMessage());
            if (consumerError != null) {
                consumerError.accept(t);
            }
        };
        // With a null provider, nothing ties the stream to an activity. Otherwise the stream ends
        // when the activity reaches DESTROY.
        if (provider == null) {
            observable.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(onNext, onError);
        } else {
            observable.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(provider.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(onNext, onError);
        }
    }
}
