/*
 * Runs RxJava requests that emit RespData for model subclasses and turns the response code into
 * success, relogin or failure callbacks on the main thread. Each request's observer joins a shared
 * CompositeDisposable and leaves it again when it terminates. cancelRequest disposes all pending
 * observers, after which the next request makes a fresh composite.
 */
package com.syrenor.mactivepro.libnetwork.model;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.syrenor.mactivepro.libchannel.constant.ChannelConstant;
import com.syrenor.mactivepro.libcommon.utils.AppManager;
import com.syrenor.mactivepro.libcommon.utils.LogUtil;
import com.syrenor.mactivepro.libcommon.utils.NJJLog;
import com.syrenor.mactivepro.libnetwork.bean.baseresult.RespData;
import com.syrenor.mactivepro.libnetwork.http.HttpConst;
import com.syrenor.mactivepro.libnetwork.http.OnCompletedListener;
import com.syrenor.mactivepro.libnetwork.http.OnResponseCallBack;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * Model的基类
 * eg:在mCompositeDisposable中添加多个Observable，在界面关闭时调用cancelRequest取消mCompositeDisposable中所有的请求
 */
public class BaseModel {
    private static final String TAG = "BaseModel";
    protected CompositeDisposable mCompositeDisposable;

    /**
     * 简化请求网络接口数据流程
     *
     * @param onCallBack 请求返回的json通过gson反序列化后数据回调接口
     * @param <T>        请求返回的json通过gson反序列化后数据
     */
    protected <T> Observable<RespData<T>> request(Observable<RespData<T>> ob, OnResponseCallBack<T> onCallBack) {

        return request(ob, onCallBack, null);
    }

    /**
     * 简化请求网络接口数据流程
     *
     * @param onCallBack 请求返回的json通过gson反序列化后数据回调接口
     * @param callback   请求完成回调
     * @param <T>        请求返回的json通过gson反序列化后数据
     */
    protected <T> Observable<RespData<T>> request(Observable<RespData<T>> observable,
                                                  final OnResponseCallBack<T> onCallBack,
                                                  final OnCompletedListener callback) {

        // onStarted runs at once on the calling thread; onCompleted follows on both completion and
        // error, so the two pair up.
        if (null != callback) callback.onStarted();
        DisposableObserver<RespData<T>> disposableObserver = new DisposableObserver<RespData<T>>() {
            @Override
            public void onNext(RespData<T> respData) {
                int code = 0;
                // A code that isn't an integer leaves code at 0 and is then compared as 0.
                try {
                    code = Integer.parseInt(respData.code);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (code == HttpConst.CODE_SUCCEED) {
                    if (null != onCallBack) onCallBack.onSucceed(respData.data);
                } else if (code == HttpConst.CODE_SESSION_INVALID) {
                    NJJLog.i(TAG, " BaseModel request:" + code);
                    reLogin(code);
                } else {
                    if (null != onCallBack)
                        onCallBack.onFailed(code, TextUtils.isEmpty(respData.messsage) ? "error" : respData.messsage);
                }
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.e("jdoe==" + e.toString());
                if (null != onCallBack)
                    onCallBack.onFailed(-1, e.getMessage());
                if (null != callback) callback.onCompleted();
                // Removes the finished observer from the composite without disposing it, so
                // finished requests don't build up there.
                if (mCompositeDisposable != null) mCompositeDisposable.delete(this);
            }

            @Override
            public void onComplete() {
                if (null != callback) callback.onCompleted();
                if (mCompositeDisposable != null) mCompositeDisposable.delete(this);
            }
        };
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        //添加对observable的订阅
        mCompositeDisposable.add(disposableObserver);
        // Work is subscribed on the io scheduler and results are observed on the main thread.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(disposableObserver);

        // Returns the input observable, without the schedulers or this observer attached.
        return observable;
    }

    /**
     * 登录失效
     */
    private void reLogin(int code) {
        Intent intent = new Intent();
        intent.setClassName(ChannelConstant.PACKAGE_NAME, "com.syrenor.mactivepro.ui.activity.LoginActivity");
        // The flags start the login activity in a new task and clear the existing one; the
        // response code goes under the extra key accesstoken.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("accesstoken", code);

        Activity activity = AppManager.getLastActivity();
        // Without a last activity nothing is started. Otherwise that activity starts the login
        // screen, is popped from AppManager, and all tracked activities are finished.
        if (activity != null) {
            activity.startActivity(intent);
            AppManager.pop(activity);
            AppManager.finishAllActivity();
        }
    }

    public void cancelRequest() {
        if (mCompositeDisposable != null) {
            // Disposing every pending observer stops its callbacks, and nulling the field makes
            // the next request create a new composite.
            mCompositeDisposable.clear();
            mCompositeDisposable = null;
        }
    }

}
