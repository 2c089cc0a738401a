/*
 * Runs RxJava requests that emit RespData and maps each response to a success or failure callback.
 * request subscribes on the IO scheduler and delivers on the Android main thread. It tracks each
 * observer in a lazily created CompositeDisposable and removes the observer once its stream errors
 * or completes. cancelRequest disposes all tracked observers and drops the container, so the next
 * request builds a new one.
 */
package com.example.basic.mvp.model;

import android.text.TextUtils;
import android.util.Log;

import com.example.basic.entity.RespData;
import com.example.basic.http.HttpConst;
import com.example.basic.http.OnCompletedListener;
import com.example.basic.http.OnResponseCallBack;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class BaseModel {
    protected CompositeDisposable mCompositeDisposable;

    /**
     * Same as the three-argument form, with no completion listener.
     */
    protected <T> Observable<RespData<T>> request(Observable<RespData<T>> observable, final OnResponseCallBack<T> callBack) {
        return request(observable, callBack, null);
    }

    protected <T> Observable<RespData<T>> request(Observable<RespData<T>> observable, final OnResponseCallBack<T> callBack, final OnCompletedListener completedListener) {
        // onStarted runs synchronously on the caller's thread, before the subscription is made.
        if (completedListener != null)
            completedListener.onStarted();

        DisposableObserver<RespData<T>> mObserver = new DisposableObserver<RespData<T>>() {

            @Override
            public void onNext(RespData<T> tRespData) {
                Log.i("DisposableObserver1", tRespData.code + "-->" + tRespData.cmdID);

                // A code that fails to parse, such as null or "abc", leaves codeValue at 0. That
                // value is then compared with the constants like any other.
                int codeValue = 0;
                try {
                    codeValue = Integer.parseInt(tRespData.code);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Log.e("DisposableObserver2", codeValue + "");

                // Only CODE_SUCCEED reaches onSucceed. Session-invalid and every other code
                // produce the same onFailed call, with "error" used when the message is empty.
                if (codeValue == HttpConst.CODE_SUCCEED) {
                    if (callBack != null)
                        callBack.onSucceed(tRespData.data);
                } else if (codeValue == HttpConst.CODE_SESSION_INVALID) {
                    if (callBack != null)
                        callBack.onFailed(codeValue, !TextUtils.isEmpty(tRespData.messsage) ? tRespData.messsage : "error");
                } else {
                    if (callBack != null)
                        callBack.onFailed(codeValue, !TextUtils.isEmpty(tRespData.messsage) ? tRespData.messsage : "error");
                }

            }

            @Override
            public void onError(Throwable e) {
                // A stream error reports code -1 with the throwable's message. onComplete does not
                // follow an error, so the completion listener is called here.
                if (callBack != null)
                    callBack.onFailed(-1, e.getMessage());
                if (completedListener != null)
                    completedListener.onCompleted();
                if (mCompositeDisposable != null)
                    mCompositeDisposable.delete(this);
            }

            @Override
            public void onComplete() {
                if (completedListener != null)
                    completedListener.onCompleted();
                // delete removes the finished observer from the container without disposing it, so
                // completed requests do not pile up there.
                if (mCompositeDisposable != null)
                    mCompositeDisposable.delete(this);
            }
        };

        if (mCompositeDisposable == null)
            mCompositeDisposable = new CompositeDisposable();

        // Added before subscribing, so cancelRequest can dispose it while the request is still in
        // flight.
        mCompositeDisposable.add(mObserver);
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(mObserver);
        // The returned observable is the original source, without these schedulers or the observer
        // attached.
        return observable;
    }

    public void cancelRequest() {
        if (mCompositeDisposable != null) {
            // clear disposes every tracked observer, so no further callbacks arrive. Setting the
            // field to null makes the next request create a fresh container.
            mCompositeDisposable.clear();
            mCompositeDisposable = null;
        }
    }

}
