/*
 * Translates text into Chinese. textTranslation gets an access token through BaiduTokenModel, then
 * exTextTranslation posts the text with "from" set to auto and "to" set to zh. A non-zero
 * error_code in the reply becomes a ServerException for onError. A successful reply reaches
 * onTrans on the main thread. The request is bound to the given activity and stops at its DESTROY
 * event.
 */
package com.syrenor.mactivepro.mvp.model;

import androidx.core.util.Consumer;

import com.syrenor.mactivepro.libcommon.utils.NJJLog;
import com.syrenor.mactivepro.libnetwork.bean.response.RequestTextTransBean;
import com.syrenor.mactivepro.libnetwork.bean.response.RespTextTransBean;
import com.syrenor.mactivepro.libnetwork.constant.ServerApi;
import com.syrenor.mactivepro.libnetwork.http.RetrofitUtil;
import com.syrenor.mactivepro.libnetwork.http.ServerException;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class BaiduTextTranslationModel {

    private String TAG = BaiduTextTranslationModel.class.getSimpleName();

    private static volatile BaiduTextTranslationModel instance;

    private BaiduTextTranslationModel(){
    }

    public static BaiduTextTranslationModel getInstance(){
        if(instance==null){
            synchronized (BaiduTextTranslationModel.class){
                if(instance==null){
                    instance=new BaiduTextTranslationModel();
                }
            }
        }
        return instance;
    }

    /**
     * Requires a non-null lifecycleProvider. exTextTranslation calls bindUntilEvent on it without
     * a null check, so a null provider fails inside the token callback.
     */
    public void textTranslation(LifecycleProvider<ActivityEvent> lifecycleProvider,String q, Consumer<RespTextTransBean> onTrans, Consumer<? super Throwable> onError){
        BaiduTokenModel.getInstance().getBaiduToken(lifecycleProvider,"YOUR_API_KEY", "YOUR_SECRET_KEY", new Consumer<String>() {
            @Override
            public void accept(String accessToken) {
                exTextTranslation(lifecycleProvider,q,accessToken,onTrans,onError);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                if (onError != null) {
                    onError.accept(throwable);
                }
            }
        });
    }

    private void exTextTranslation(LifecycleProvider<ActivityEvent> lifecycleProvider,String q, String accessToken,
                                   Consumer<RespTextTransBean> onTrans, Consumer<? super Throwable> onError){
        RequestTextTransBean transBean=new RequestTextTransBean();
        // Only q varies between calls. "from" and "to" are fixed at auto and zh.
        transBean.from="auto";
        transBean.to="zh";
        transBean.q=q;
        RetrofitUtil.createApi(ServerApi.class,"https://aip.baidubce.com/").textTrans(accessToken, transBean)
                .map(new Function<RespTextTransBean, RespTextTransBean>() {
                    @Override
                    public RespTextTransBean apply(RespTextTransBean respBaseBean) throws Exception {
                        // Any non-zero error_code becomes a ServerException and goes to onError
                        // instead of onTrans. For example, 1 gives ServerException(1, error_msg).
                        if(respBaseBean.error_code!=0){
                            throw new ServerException(respBaseBean.error_code,respBaseBean.error_msg);
                        }
                        return respBaseBean;
                    }
                }).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new io.reactivex.functions.Consumer<RespTextTransBean>() {
                    @Override
                    public void accept(RespTextTransBean textTransHomeBean) {
                        NJJLog.i(TAG, "onNext " + textTransHomeBean);
                        if(onTrans!=null){
                            onTrans.accept(textTransHomeBean);
                        }
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        NJJLog.i(TAG, "onFailed " + throwable.getMessage());
                        if(onError!=null){
                            onError.accept(throwable);
                        }
                    }
                });
    }

}
