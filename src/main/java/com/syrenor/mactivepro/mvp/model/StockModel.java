/*
 * Requests the quote list for one stock code and hands it to caller-supplied consumers on the main
 * thread. A single shared instance is reached through getInstance. getStock returns the
 * subscription so the caller can cancel it. With a lifecycle provider the subscription also ends
 * on the activity's DESTROY event; without one, disposing it is left to the caller alone.
 */
package com.syrenor.mactivepro.mvp.model;

import com.syrenor.mactivepro.libcommon.entity.RequestBaseData;
import com.syrenor.mactivepro.libcommon.utils.NJJLog;
import com.syrenor.mactivepro.libnetwork.bean.response.ReqStockVo;
import com.syrenor.mactivepro.libnetwork.bean.response.RespStockData;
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

/**
 * 文件描述：股票价格
 */
public class StockModel {
    private String TAG = "StockModel";
    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance to other threads.
     */
    private static volatile StockModel instance;
    /**
     * Private, so getInstance is the only way to obtain the model.
     */
    private StockModel(){}
    public static StockModel getInstance(){
        if (null == instance){
            synchronized (StockModel.class){
                // Checked again inside the lock because another thread may have created the
                // instance between the first check and taking the lock.
                if (null == instance){
                    instance = new StockModel();
                }
            }
        }
        return instance;
    }
    /**
     * onNext and onError may each be null, and then the result or the error is only logged. A null
     * lifecycleProvider selects the unbound branch below, and both branches deliver on the main
     * thread.
     */
    public Disposable getStock(LifecycleProvider<ActivityEvent> lifecycleProvider,String code, Consumer<List<RespStockData>> onNext, Consumer<? super Throwable> onError){
        // The request wraps a ReqStockVo carrying the requested code in a request of type 1107.
        RequestBaseData<ReqStockVo> baseData = ParamsRequest.buildRequestBaseData(1107);
        ReqStockVo reqStockVo = new ReqStockVo();
        reqStockVo.setCode(code);
        baseData.setData(reqStockVo);

        Observable<List<RespStockData>> observable = RetrofitUtil.createApi(ServerApi.class).getStock(baseData).map(new ServerResultFunc<>());
        // With no provider there is nothing to bind to, so the returned Disposable is the only way
        // to stop the request.
        if (null == lifecycleProvider){
            return observable.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<List<RespStockData>>() {
                        @Override
                        public void accept(List<RespStockData> datas) throws Exception {
                            NJJLog.i(TAG, "onNext "+datas);
                            if (null != onNext){
                                onNext.accept(datas);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            NJJLog.i(TAG, "onFailed  message:"+throwable.getMessage());
                            if (null != onError){
                                onError.accept(throwable);
                            }
                        }
                    });
        }
        return observable.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<List<RespStockData>>() {
                    @Override
                    public void accept(List<RespStockData> datas) throws Exception {
                        NJJLog.i(TAG, "onNext "+datas);
                        if (null != onNext){
                            onNext.accept(datas);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        NJJLog.i(TAG, "onFailed  message:"+throwable.getMessage());
                        if (null != onError){
                            onError.accept(throwable);
                        }
                    }
                });
    }

}
