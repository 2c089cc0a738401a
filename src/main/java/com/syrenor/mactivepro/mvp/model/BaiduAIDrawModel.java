/*
 * Runs a text-to-image job in two phases. First it gets an access token through BaiduTokenModel
 * and submits the prompt to the draw endpoint. Then it queries the task's result by taskId until
 * the task reports a non-zero status. Control passes through nested callbacks: aiDraw calls
 * exAIDraw, which calls onDraw, and then exTimerGetImg waits and calls exGetImg, which either
 * schedules another wait or hands the image bean to onGetImg. An error from the token, submit,
 * timer or query step ends the chain at onError. The singleton keeps only the newest submit, query
 * and timer subscriptions, and dispose cancels them.
 */
package com.syrenor.mactivepro.mvp.model;

import androidx.core.util.Consumer;

import com.syrenor.mactivepro.libcommon.utils.NJJLog;
import com.syrenor.mactivepro.libnetwork.bean.response.AIDrawImgBean;
import com.syrenor.mactivepro.libnetwork.bean.response.RequestAIDrawImgBean;
import com.syrenor.mactivepro.libnetwork.bean.response.RequestWenXinAIDrawBean;
import com.syrenor.mactivepro.libnetwork.bean.response.RespAIDrawImgBean;
import com.syrenor.mactivepro.libnetwork.bean.response.RespWenXinAIDrawBean;
import com.syrenor.mactivepro.libnetwork.constant.ServerApi;
import com.syrenor.mactivepro.libnetwork.http.RetrofitUtil;
import com.syrenor.mactivepro.libnetwork.http.ServerException;
import com.syrenor.mactivepro.libnetwork.utils.RxTimer;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class BaiduAIDrawModel {

    private String TAG = BaiduAIDrawModel.class.getSimpleName();

    private static final Long FAST_TIMER = 3000L;
    /**
     * The delay given to RxTimer before every status query, including the first one after the
     * submit.
     */
    private static final Long POLLING_TIMER = 5000L;

    /**
     * Each field is overwritten by the next call of its kind. When draws overlap, only the newest
     * subscription of each kind can be reached from dispose.
     */
    private Disposable exAIDrawSubscribe;
    private Disposable exGetImgSubscribe;
    private Disposable rxTimerDisposable;

    private static volatile BaiduAIDrawModel instance;

    private BaiduAIDrawModel(){}

    public static BaiduAIDrawModel getInstance(){
        if(instance==null){
            synchronized (BaiduAIDrawModel.class){
                if(instance==null){
                    instance=new BaiduAIDrawModel();
                }
            }
        }
        return instance;
    }

    /**
     * Passes a null lifecycleProvider, which exAIDraw and exGetImg treat as no activity binding.
     */
    public void aiDraw(String prompt,String style,String size,
                       int n,
                       Consumer<AIDrawImgBean> onGetImg,
                       Consumer<? super Throwable> onError,
                       Consumer<RespWenXinAIDrawBean> onDraw){
        aiDraw(null,prompt,style,size,n,onGetImg,onError,onDraw);
    }

    public void aiDraw(LifecycleProvider<ActivityEvent> lifecycleProvider,String prompt,String style,String size,
                       int n,
                       Consumer<AIDrawImgBean> onGetImg,
                       Consumer<? super Throwable> onError,
                       Consumer<RespWenXinAIDrawBean> onDraw){

        // The accessToken from this callback is reused for the submit and for every poll that
        // follows.
        BaiduTokenModel.getInstance().getBaiduToken(lifecycleProvider,"YOUR_API_KEY","YOUR_SECRET_KEY",new Consumer<String>() {
            @Override
            public void accept(String accessToken) {
                exAIDraw(lifecycleProvider,accessToken,prompt,style,size,n,new Consumer<RespWenXinAIDrawBean>() {
                    @Override
                    public void accept(RespWenXinAIDrawBean respWenXinAIDrawBean) {
                        if (onDraw!=null){
                            onDraw.accept(respWenXinAIDrawBean);
                        }
                        // onDraw runs before polling starts. taskId is read from data only after
                        // the map step has accepted error_code 0.
                        exTimerGetImg(lifecycleProvider,POLLING_TIMER,accessToken,respWenXinAIDrawBean.data.taskId,onGetImg,onError);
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
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                if (onError != null) {
                    onError.accept(throwable);
                }
            }
        });
    }

    private void exAIDraw(LifecycleProvider<ActivityEvent> lifecycleProvider,String accessToken,String prompt,String style,String size,
                          int n,
                          Consumer<RespWenXinAIDrawBean> onNext,
                          Consumer<? super Throwable> onError){
        RequestWenXinAIDrawBean rBean=new RequestWenXinAIDrawBean(prompt,style,size,n);
        NJJLog.i(TAG, "exAIDraw rBean " + rBean);
        Observable<RespWenXinAIDrawBean> observable=RetrofitUtil.createApi(ServerApi.class,"https://aip.baidubce.com/")
                .wenXinAIDraw(accessToken,rBean).map(new Function<RespWenXinAIDrawBean, RespWenXinAIDrawBean>() {
                    @Override
                    public RespWenXinAIDrawBean apply(RespWenXinAIDrawBean respBaseBean) throws Exception {
                        // Any non-zero error_code becomes a ServerException with that code and
                        // message. For example, code 17 reaches onError as ServerException(17,
                        // error_msg).
                        if(respBaseBean.error_code!=0){
                            NJJLog.i(TAG, "exAIDraw onFailed  error_code:" + respBaseBean.error_code+" error_msg:"+respBaseBean.error_msg);
                            throw new ServerException(respBaseBean.error_code,respBaseBean.error_msg);
                        }
                        return respBaseBean;
                    }
                });

        io.reactivex.functions.Consumer<RespWenXinAIDrawBean> onSubscribeNext=new io.reactivex.functions.Consumer<RespWenXinAIDrawBean>() {
            @Override
            public void accept(RespWenXinAIDrawBean bean) {
                NJJLog.i(TAG, "exAIDraw onNext  bean:" + bean);
                if(onNext!=null){
                    onNext.accept(bean);
                }
            }
        };
        io.reactivex.functions.Consumer<Throwable> onSubscribeError=new io.reactivex.functions.Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                NJJLog.i(TAG, "exAIDraw onFailed  message:" + throwable.getMessage());
                if(onError!=null){
                    onError.accept(throwable);
                }
            }
        };

        // Results are delivered on the main thread. Without a provider the request is not tied to
        // an activity. With one, bindUntilEvent(DESTROY) ends the request when the activity is
        // destroyed, and then neither callback runs.
        if(lifecycleProvider==null){
            exAIDrawSubscribe=observable.subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(onSubscribeNext, onSubscribeError);
        }else{
            exAIDrawSubscribe=observable.subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(onSubscribeNext, onSubscribeError);
        }
    }

    // Polls the draw task until its status is no longer 0
    private void exTimerGetImg(LifecycleProvider<ActivityEvent> lifecycleProvider,Long delay,
                               String accessToken,String taskId,
                               Consumer<AIDrawImgBean> onNext,
                               Consumer<? super Throwable> onError){
        // Each round schedules one timer, and a status-0 reply starts the next round from inside
        // the callback. The loop is therefore driven by callbacks, not by a repeating timer, and
        // rxTimerDisposable holds the round scheduled most recently. An error from the timer or
        // the query stops the loop and goes to onError.
        rxTimerDisposable=RxTimer.timer(lifecycleProvider, delay, new RxTimer.RxAction() {
            @Override
            public void action(Long number) {
                exGetImg(lifecycleProvider,accessToken,taskId,new Consumer<AIDrawImgBean>() {
                    @Override
                    public void accept(AIDrawImgBean aiDrawImgBean) {
                        // Status 0 means wait again. Any other value is passed to onNext and
                        // polling stops.
                        if(aiDrawImgBean.getStatus()==0){
                            exTimerGetImg(lifecycleProvider,POLLING_TIMER,accessToken,taskId,onNext,onError);
                        }else{
                            if (onNext != null) {
                                onNext.accept(aiDrawImgBean);
                            }
                        }
                    }
                }, onError);
            }
        }, onError);
    }

    /**
     * Public, so a single query can be made for a known taskId without polling. The reply's data
     * is cast to AIDrawImgBean after the error_code check.
     */
    public void exGetImg(LifecycleProvider<ActivityEvent> lifecycleProvider,String accessToken,String taskId,
                          Consumer<AIDrawImgBean> onNext,
                          Consumer<? super Throwable> onError){
        RequestAIDrawImgBean requestAIDrawImgBean=new RequestAIDrawImgBean(taskId);
        Observable<AIDrawImgBean> observable=RetrofitUtil.createApi(ServerApi.class,"https://aip.baidubce.com/")
                .wenXinGetImg(accessToken,requestAIDrawImgBean).map(new Function<RespAIDrawImgBean, AIDrawImgBean>() {
                    @Override
                    public AIDrawImgBean apply(RespAIDrawImgBean respAIDrawImgBean) throws Exception {
                        if(respAIDrawImgBean.error_code!=0){
                            NJJLog.i(TAG, "exGetImg onFailed  error_code:" + respAIDrawImgBean.error_code+" error_msg:"+respAIDrawImgBean.error_msg);
                            throw new ServerException(respAIDrawImgBean.error_code,respAIDrawImgBean.error_msg);
                        }
                        return (AIDrawImgBean) respAIDrawImgBean.data;
                    }
                });

        io.reactivex.functions.Consumer<AIDrawImgBean> onSubscribeNext=new io.reactivex.functions.Consumer<AIDrawImgBean>() {
            @Override
            public void accept(AIDrawImgBean bean) {
                NJJLog.i(TAG, "onNext  bean:" + bean);
                if(onNext!=null){
                    onNext.accept(bean);
                }
            }
        };
        io.reactivex.functions.Consumer<Throwable> onSubscribeError=new io.reactivex.functions.Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                NJJLog.i(TAG, "onFailed  message:" + throwable.getMessage());
                if(onError!=null){
                    onError.accept(throwable);
                }
            }
        };

        // Binding and threading match exAIDraw. exGetImgSubscribe is replaced on every poll.
        if(lifecycleProvider==null){
            exGetImgSubscribe=observable.subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(onSubscribeNext, onSubscribeError);
        }else{
            exGetImgSubscribe=observable.subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(onSubscribeNext, onSubscribeError);
        }
    }

    /**
     * Cancels the newest submit, query and timer subscriptions. The fields are not cleared, and
     * subscriptions that were already overwritten are not reached.
     */
    public void dispose(){
        if(exAIDrawSubscribe!=null){
            exAIDrawSubscribe.dispose();
        }
        if(exGetImgSubscribe!=null){
            exGetImgSubscribe.dispose();
        }
        if(rxTimerDisposable!=null){
            rxTimerDisposable.dispose();
        }
    }
}
