/*
 * Fetches advertising banner lists from the server as an RxJava stream, through one shared
 * instance obtained with getInstance. getBanner fills a request object with the banner type's code
 * and maps the response with ServerResultFunc. The call runs on the io scheduler, and results are
 * delivered on the Android main thread to the caller's consumers.
 */
package com.syrenor.mactivepro.mvp.model;

import com.syrenor.mactivepro.libcommon.entity.RequestBaseData;
import com.syrenor.mactivepro.libcommon.utils.NJJLog;
import com.syrenor.mactivepro.libnetwork.bean.response.ReqMallBannerVo;
import com.syrenor.mactivepro.libnetwork.bean.response.RespBannerData;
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

import java.util.List;

public class H5BannerModel {

    private String TAG = "H5BannerModel";

    /**
     * Each constant's code is its ordinal, so HOME sends 0, SPORT 1, GAME_GIF_ZH 2 and GAME_GIF_EN
     * 3. Reordering or inserting constants changes the type sent to the server.
     */
    public enum BannerType {
        HOME,//首页广告Banner
        SPORT,//运动界面 广告Banner
        GAME_GIF_ZH,//小游戏广告Banner
        GAME_GIF_EN;//小游戏广告Banner

        int code;

        BannerType() {
            this.code = ordinal();
        }
    }

    /**
     * The field is volatile and is checked a second time inside the lock, so concurrent first
     * calls create just one instance.
     */
    private static volatile H5BannerModel instance;

    private H5BannerModel() {
    }

    public static H5BannerModel getInstance() {
        if (instance == null) {
            synchronized (H5BannerModel.class) {
                if (instance == null) {
                    instance = new H5BannerModel();
                }
            }
        }
        return instance;
    }

    /**
     * 获取广告Banner
     */
    public void getBanner(LifecycleProvider<ActivityEvent> provider, BannerType bannerType, final Consumer<List<RespBannerData>> consumer, final Consumer<? super Throwable> consumerError) {
        RequestBaseData<ReqMallBannerVo> requestBaseData = ParamsRequest.buildRequestBaseData(9328);
        ReqMallBannerVo vo = new ReqMallBannerVo();
        vo.setType(bannerType.code);
        requestBaseData.setData(vo);
        Observable<List<RespBannerData>> observable = RetrofitUtil.createApi(ServerApi.class).getBanner(requestBaseData).map(new ServerResultFunc<>());
        // A null consumer or consumerError is allowed; the result or error is then only logged.
        Consumer<List<RespBannerData>> onNext = t -> {
            NJJLog.i(TAG, "onNext " + t);
            if (consumer != null) {
                consumer.accept(t);
            }
        };
        Consumer<Throwable> onError = t -> {
            NJJLog.i(TAG, "onFailed  message:" + t.getMessage());
            if (consumerError != null) {
                consumerError.accept(t);
            }
        };
        // Without a provider, the subscription lasts until the request ends. With a provider,
        // bindUntilEvent ends the stream when the activity reaches DESTROY, so no result is
        // delivered after that.
        if (provider == null) {
            observable.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(onNext, onError);
        } else {
            observable.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(provider.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(onNext, onError);
        }
    }

}
