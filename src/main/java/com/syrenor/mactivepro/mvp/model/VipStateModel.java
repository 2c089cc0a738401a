/*
 * Fetches the VIP state with its own RxJava chain instead of a BaseModel helper. It fails fast
 * when offline and otherwise sends a request envelope whose data is an empty object. The call runs
 * on an io thread and reports to the callback on the main thread until the activity is destroyed.
 */
package com.syrenor.mactivepro.mvp.model;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.base.BaseApplication;
import com.syrenor.mactivepro.libcommon.entity.RequestBaseData;
import com.syrenor.mactivepro.libnetwork.bean.response.VipStateData;
import com.syrenor.mactivepro.libnetwork.constant.ServerApi;
import com.syrenor.mactivepro.libnetwork.http.OnResponseCallBack;
import com.syrenor.mactivepro.libnetwork.http.RetrofitUtil;
import com.syrenor.mactivepro.libnetwork.http.ServerException;
import com.syrenor.mactivepro.libnetwork.http.ServerResultFunc;
import com.syrenor.mactivepro.libnetwork.utils.NetworkUtils;
import com.syrenor.mactivepro.mvp.impl.ParamsRequest;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class VipStateModel {
    private String TAG = "VipStateModel";

    /**
     * 获取VIP状态
     */

    public void getVipState(LifecycleProvider<ActivityEvent> lifecycle, OnResponseCallBack<VipStateData> response) {
        // When offline, no request is made and the caller gets code 0 with the localized
        // network-unavailable message. This path does not check response for null.
        if (!NetworkUtils.isNetworkConnected()) {
            response.onFailed(0, BaseApplication.getContext().getString(R.string.network_unavailable));
            return;
        }
        RequestBaseData<Object> baseData = ParamsRequest.buildRequestBaseData(9003);
        Object obj = new Object();
        baseData.setData(obj);
        // ServerResultFunc turns the server envelope into VipStateData, and the failures it raises
        // as ServerException keep their server code.
        Observable observable = RetrofitUtil.createApi(ServerApi.class).vipState(baseData).map(new ServerResultFunc<>());
        Consumer<VipStateData> onNext = (Consumer<VipStateData>) result -> {
            if (response != null) {
                response.onSucceed(result);
            }
        };
        // Server errors report their own code and message. Any other throwable, such as an IO
        // failure, is reported with code 0 and its message, which may be null.
        Consumer<Throwable> onFailed = (Consumer<Throwable>) e -> {
            if (e instanceof ServerException) {
                if (response != null) {
                    ServerException ex = (ServerException) e;
                    response.onFailed(ex.getCode(), ex.getMsg());
                }
            } else if (response != null) {
                response.onFailed(0, e.getMessage());
            }
        };
        // lifecycle must not be null here. bindUntilEvent(DESTROY) ends the subscription when the
        // activity is destroyed, so no callback fires afterwards.
        observable.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(lifecycle.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(onNext, onFailed);
    }
}
