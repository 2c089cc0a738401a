/*
 * Fetches sleep-music data from the server with RxJava: the category list under code 9340, and a
 * paged track list for one category under code 9339. Each call builds a RequestBaseData through
 * ParamsRequest, maps the Retrofit Observable through ServerResultFunc, runs the request on the io
 * scheduler and delivers results on the Android main thread. Results and errors pass through
 * wrapper consumers that log and then forward to the caller's optional callbacks. Unlike the other
 * models, it does not extend BaseModel and is used as a single lazily created instance.
 */
package com.syrenor.mactivepro.mvp.model;

import android.annotation.SuppressLint;

import com.syrenor.mactivepro.libcommon.entity.RequestBaseData;
import com.syrenor.mactivepro.libcommon.utils.NJJLog;
import com.syrenor.mactivepro.libnetwork.bean.response.MusicClassificationData;
import com.syrenor.mactivepro.libnetwork.bean.response.MusicInfoListData;
import com.syrenor.mactivepro.libnetwork.bean.response.ReqMusicInfoVo;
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

/**
 * 音乐催眠
 */
public class MusicSleepModel {
    /**
     * volatile makes the double-checked creation in getInstance publish a fully built object to
     * other threads.
     */
    private static volatile MusicSleepModel instance;
    private String TAG = "MusicSleepModel";

    private MusicSleepModel() {

    }

    public static MusicSleepModel getInstance() {
        if (null == instance) {
            synchronized (MusicSleepModel.class) {
                // The second null check inside the lock stops two threads that both saw null from
                // creating two instances.
                if (null == instance) {
                    instance = new MusicSleepModel();
                }
            }
        }
        return instance;
    }


    /**
     * 获取音乐分类列表数据
     *
     * @param autoDispose 为空时不绑定生命周期
     * @param onNext
     * @param onError
     */
    @SuppressLint("CheckResult")
    public void getMusicClassification(final LifecycleProvider<ActivityEvent> autoDispose
            , final Consumer<List<MusicClassificationData>> onNext
            , final Consumer<? super Throwable> onError) {

        RequestBaseData<Object> reqDataBaseData = ParamsRequest.buildRequestBaseData(9340);
        // The category query has no parameters, so an empty Object is set as its data.
        reqDataBaseData.setData(new Object());
        // The stream emits the typed result that ServerResultFunc maps out of the raw response,
        // which is what onNext receives.
        Observable<List<MusicClassificationData>> observable = RetrofitUtil.createApi(ServerApi.class).getMusicClassification(reqDataBaseData)
                .map(new ServerResultFunc<List<MusicClassificationData>>());
        Consumer<List<MusicClassificationData>> consumer = new Consumer<List<MusicClassificationData>>() {

            @Override
            public void accept(List<MusicClassificationData> data) throws Exception {
                NJJLog.i(TAG, "onNext " + data);
                // onNext may be null; the data is then only logged.
                if (null != onNext) {
                    onNext.accept(data);
                }
            }
        };
        Consumer<Throwable> consumer1 = new Consumer<Throwable>() {

            @Override
            public void accept(Throwable e) throws Exception {
                NJJLog.i(TAG, "onFailed  message:" + e.getMessage());
                // onError may be null; the error is still consumed by this consumer, so it is only
                // logged.
                if (null != onError) {
                    onError.accept(e);
                }
            }
        };
        // Without a lifecycle provider the subscription runs until the request finishes, even if
        // the screen that asked for it is gone; the returned Disposable is ignored.
        if (null == autoDispose) {
            observable.subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(consumer, consumer1);
        } else {
            // bindUntilEvent(DESTROY) ends the stream when the activity is destroyed, so no
            // callback runs on a destroyed screen.
            observable.subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(autoDispose.<List<MusicClassificationData>>bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(consumer, consumer1);
        }
    }


    /**
     * 获取列表
     *
     * @param autoDispose 为空时不绑定生命周期
     * @param musicClass  音乐分类
     * @param pageIndex   分页索引
     * @param pageSize    分页大小
     * @param onNext
     * @param onError
     */

    @SuppressLint("CheckResult")
    public void getMusic(final LifecycleProvider<ActivityEvent> autoDispose
            , int musicClass, int pageIndex, int pageSize
            , final Consumer<MusicInfoListData> onNext
            , final Consumer<? super Throwable> onError) {

        RequestBaseData<ReqMusicInfoVo> reqDataBaseData = ParamsRequest.buildRequestBaseData(9339);
        // pageIndex and pageSize are passed as given; the result is one page of tracks from the
        // chosen musicClass.
        reqDataBaseData.setData(new ReqMusicInfoVo(musicClass, pageIndex, pageSize));
        Observable<MusicInfoListData> observable = RetrofitUtil.createApi(ServerApi.class).getMusic(reqDataBaseData)
                .map(new ServerResultFunc<MusicInfoListData>());
        Consumer<MusicInfoListData> consumer = new Consumer<MusicInfoListData>() {

            @Override
            public void accept(MusicInfoListData data) throws Exception {
                NJJLog.i(TAG, "onNext " + data);
                if (null != onNext) {
                    onNext.accept(data);
                }
            }
        };
        Consumer<Throwable> consumer1 = new Consumer<Throwable>() {

            @Override
            public void accept(Throwable e) throws Exception {
                NJJLog.i(TAG, "onFailed  message:" + e.getMessage());
                if (null != onError) {
                    onError.accept(e);
                }
            }
        };
        // Same lifecycle choice as in getMusicClassification: unbound when autoDispose is null,
        // otherwise ended at DESTROY.
        if (null == autoDispose) {
            observable.subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(consumer, consumer1);
        } else {
            observable.subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(autoDispose.<MusicInfoListData>bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(consumer, consumer1);
        }
    }
}
