/*
 * Fetches the splash-screen logo list for the device's current language and country. The callback
 * overload builds the request, subscribes to it, and reports the result or the error to the given
 * callback. The no-argument overload only supplies a callback that logs the outcome and stores a
 * success as JSON in SPUtils under "key_splash_logo". Results and errors both arrive on an io
 * thread, not the main thread.
 */
package com.syrenor.mactivepro.mvp.model;

import com.google.gson.Gson;
import com.syrenor.mactivepro.libcommon.base.BaseApplication;
import com.syrenor.mactivepro.libcommon.entity.RequestBaseData;
import com.syrenor.mactivepro.libcommon.utils.NJJLog;
import com.syrenor.mactivepro.libcommon.utils.SPUtils;
import com.syrenor.mactivepro.libnetwork.bean.response.ReqSplashLogoData;
import com.syrenor.mactivepro.libnetwork.bean.response.RespSplashLogoData;
import com.syrenor.mactivepro.libnetwork.constant.ServerApi;
import com.syrenor.mactivepro.libnetwork.http.OnResponseCallBack;
import com.syrenor.mactivepro.libnetwork.http.RetrofitUtil;
import com.syrenor.mactivepro.libnetwork.http.ServerException;
import com.syrenor.mactivepro.libnetwork.http.ServerResultFunc;
import com.syrenor.mactivepro.mvp.impl.ParamsRequest;

import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Locale;

public class SplashLogoModel {
    private String TAG = "SplashLogoModel";

    /**
     * Fire-and-forget refresh: nothing is returned, so the caller cannot cancel it. On failure
     * only a log line is written, and whatever JSON was stored before stays as it was.
     */
    public void getSplashLogoData(){
        getSplashLogoData(new OnResponseCallBack<List<RespSplashLogoData>>() {
            @Override
            public void onSucceed(List<RespSplashLogoData> bean) {
                NJJLog.i(TAG, "onSucceed datas:"+bean);
                // The whole list is serialised with Gson, so an empty list is stored as "[]" and
                // does not clear the key.
                SPUtils.getInstance().putString("key_splash_logo",new Gson().toJson(bean));
            }

            @Override
            public void onFailed(int code, String message) {
                NJJLog.i(TAG, "onFailed code:"+code+" message:"+message);
            }
        });
    }

    public void getSplashLogoData(OnResponseCallBack<List<RespSplashLogoData>> response){
        // Only the first locale in the configured list decides the language and country that are
        // sent.
        Locale locale = BaseApplication.getContext().getResources().getConfiguration().getLocales().get(0);
        ReqSplashLogoData reqSplashLogoData = new ReqSplashLogoData();
        reqSplashLogoData.setLangue(locale.getLanguage());
        reqSplashLogoData.setCountry(locale.getCountry());
        RequestBaseData baseData = ParamsRequest.buildRequestBaseData(9401);
        baseData.setData(reqSplashLogoData);
        // The Disposable from subscribe is not kept and no lifecycle binding is applied, so the
        // request runs to its end even if the screen that started it is gone. Because of
        // observeOn(io), the callback must not touch views directly.
        RetrofitUtil.createApi(ServerApi.class).getSplashLogoData(baseData)
                .map(new ServerResultFunc())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Consumer<List<RespSplashLogoData>>() {
                    @Override
                    public void accept(List<RespSplashLogoData> datas) throws Exception {
                        if (null != response){
                            response.onSucceed(datas);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (null != response){
                            if (throwable instanceof ServerException){
                                ServerException exception = (ServerException)throwable;
                                response.onFailed(exception.getCode(), exception.getMsg());
                            }else {
                                // Any throwable other than ServerException is reported with code 0
                                // and the throwable's message, which may be null.
                                response.onFailed(0, throwable.getMessage());
                            }
                        }
                    }
                });
    }
}
