/*
 * Wraps a two-step image generation flow: one request submits a prompt and gets back a task id,
 * then a timer keeps asking for that task's result until it ends. Callers first get the task bean
 * through taskResultConsumer, and later the image bean or an error through the other two
 * consumers, all on the Android main thread. The single shared instance keeps the latest submit,
 * poll and timer subscriptions in fields so that dispose() can cancel them. When a
 * LifecycleProvider is given, each request also ends on the activity's DESTROY event.
 */
package com.syrenor.mactivepro.mvp.model;

import androidx.core.util.Consumer;

import com.syrenor.mactivepro.libcommon.entity.RequestBaseData;
import com.syrenor.mactivepro.libcommon.utils.NJJLog;
import com.syrenor.mactivepro.libnetwork.bean.response.AliAIDrawTaskBean;
import com.syrenor.mactivepro.libnetwork.bean.response.AliAIImgBean;
import com.syrenor.mactivepro.libnetwork.bean.response.RequestAliAIDrawBean;
import com.syrenor.mactivepro.libnetwork.constant.ServerApi;
import com.syrenor.mactivepro.libnetwork.http.RetrofitUtil;
import com.syrenor.mactivepro.libnetwork.http.ServerException;
import com.syrenor.mactivepro.libnetwork.http.ServerResultFunc;
import com.syrenor.mactivepro.libnetwork.utils.RxTimer;
import com.syrenor.mactivepro.mvp.impl.ParamsRequest;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

//阿里绘画模型
public class AliAIDrawModel {

    // 创建实例
    private static volatile AliAIDrawModel instance = null;

    /**
     * Private, so getInstance is the only way to obtain the model.
     */
    private AliAIDrawModel() {
    }

    /**
     * Double-checked locking: the volatile field plus the second null check inside the lock mean
     * concurrent first calls create only one instance.
     */
    public static AliAIDrawModel getInstance() {
        if (instance == null) {
            synchronized (AliAIDrawModel.class) {
                if (instance == null) {
                    instance = new AliAIDrawModel();
                }
            }
        }
        return instance;
    }

    private String TAG = AliAIDrawModel.class.getSimpleName();

    /**
     * PENDING, RUNNING, FAILED and SUCCESS are compared against a result's task status; note that
     * SUCCESS holds the text SUCCEEDED.
     */
    private static final String UNKNOWN = "UNKNOWN";
    private static final String PENDING = "PENDING";
    private static final String RUNNING = "RUNNING";
    private static final String FAILED = "FAILED";
    private static final String SUCCESS = "SUCCEEDED";

    /**
     * Delay passed to RxTimer before each result request; polling reuses the same 3000 value as
     * FAST_TIMER.
     */
    private static final Long FAST_TIMER = 3000L;
    private static final Long POLLING_TIMER = FAST_TIMER;

    /**
     * Same flow without a LifecycleProvider, so nothing ties the requests to an activity and only
     * dispose() stops them.
     */
    public void aiDraw(String prompt, String model, String quality, int nums, Consumer<AliAIImgBean> imgConsumer, Consumer<? super Throwable> errorConsumer, Consumer<AliAIDrawTaskBean> taskResultConsumer) {
        aiDraw(null, prompt, model, quality, nums, imgConsumer, errorConsumer, taskResultConsumer);
    }

    /**
     * 阿里相关绘画接口封装,调绘画接口提交绘画请求,轮询取图接口获取图片结果
     * @param provider              上下文
     * @param prompt                提示词
     * @param model                 图片的风格
     * @param quality               图片的质量
     * @param nums                  输出图片的张数
     * @param imgConsumer           图片返回结果回调
     * @param errorConsumer         错误码返回结果回调
     * @param taskResultConsumer   绘画请求结果回调
     */
    public void aiDraw(LifecycleProvider<ActivityEvent> provider, String prompt, String model, String quality, int nums, Consumer<AliAIImgBean> imgConsumer, Consumer<? super Throwable> errorConsumer, Consumer<AliAIDrawTaskBean> taskResultConsumer) {

        // The submit runs first. The first poll is scheduled only from the submit's success
        // callback, after the task bean has been handed to taskResultConsumer.
        exAIDraw(provider, prompt, model, quality, nums, bean ->{
            if (taskResultConsumer != null) {
                taskResultConsumer.accept(bean);
            }
            // Polling starts one POLLING_TIMER delay after submission and is keyed by the returned
            // taskId.
            exTimerGetImg(provider, POLLING_TIMER, bean.taskId, imgConsumer, errorConsumer);
        }, e -> {
            // A submit failure goes straight to errorConsumer, and no polling starts.
            if (errorConsumer != null) {
                errorConsumer.accept(e);
            }
        });
    }

    //提交绘画请求
    private void exAIDraw(LifecycleProvider<ActivityEvent> provider, String prompt, String model, String quality, int nums, Consumer<AliAIDrawTaskBean> taskResultConsumer, Consumer<? super Throwable> errorConsumer) {

        // The request envelope is built with request code 1108, and the prompt, style, count and
        // quality are then set as its data.
        RequestBaseData<RequestAliAIDrawBean> requestBaseData = ParamsRequest.buildRequestBaseData(1108);
        RequestAliAIDrawBean requestDrawBean = new RequestAliAIDrawBean(prompt, model, nums, quality);
        requestBaseData.setData(requestDrawBean);
        // The response passes through ServerResultFunc before it reaches the subscriber.
        Observable<AliAIDrawTaskBean> observable = RetrofitUtil.createApi(ServerApi.class)
                .aliAIDraw(requestBaseData)
                .map(new ServerResultFunc<>());

        // Adapts the RxJava consumer type to the androidx Consumer that callers pass, and skips a
        // null callback.
        io.reactivex.functions.Consumer<AliAIDrawTaskBean> siger = bean -> {
            NJJLog.i(TAG, "exAIDraw onNext  bean:" + bean);
            if (taskResultConsumer != null) {
                taskResultConsumer.accept(bean);
            }
        };

        io.reactivex.functions.Consumer<Throwable> errorSiger = e -> {
            NJJLog.i(TAG, "exAIDraw onFailed  message:" + e.getMessage());
            if (errorConsumer != null) {
                errorConsumer.accept(e);
            }
        };
        // Without a provider, the request runs until it ends or dispose() is called; with one,
        // bindUntilEvent also cuts it off on DESTROY. Network work runs on the io scheduler and
        // callbacks run on the main thread.
        if (provider == null) {
            // Only the latest submit is kept, and a second aiDraw replaces this field.
            exAIDrawSubscribe = observable
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(siger, errorSiger);
        }else{
            exAIDrawSubscribe = observable
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(provider.bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(siger, errorSiger);
        }

    }

    // 延时后取图，未完成则继续轮询
    private void exTimerGetImg(LifecycleProvider<ActivityEvent> provider, Long timer, String taskId, Consumer<AliAIImgBean> imgConsumer, Consumer<? super Throwable> errorConsumer) {
        // Polling has no attempt limit. SUCCEEDED delivers the image, and FAILED or a request
        // error ends in errorConsumer. PENDING or RUNNING schedules another poll, and any other
        // status ends in errorConsumer. Each round replaces rxTimerDisposable and exGetImgSubscribe.
        rxTimerDisposable = RxTimer.timer(provider, timer, aLong -> exGetImg(provider, taskId, aliAIImgBean -> {
            if (SUCCESS.equals(aliAIImgBean.getTask_status())){
                if (imgConsumer != null) {
                    imgConsumer.accept(aliAIImgBean);
                }
            }else if (PENDING.equals(aliAIImgBean.getTask_status()) || RUNNING.equals(aliAIImgBean.getTask_status())) {
                // The next poll is scheduled only after the previous result callback has run, so
                // at most one result request is in flight. It reuses the same provider and
                // callbacks.
                exTimerGetImg(provider, POLLING_TIMER, taskId, imgConsumer, errorConsumer);
            }else if (errorConsumer != null) {
                // The unexpected status text becomes the message of a ServerException with code 0.
                errorConsumer.accept(new ServerException(0, aliAIImgBean.getTask_status()));
            }
        }, errorConsumer), errorConsumer);
    }
    //取图
    public void exGetImg(LifecycleProvider<ActivityEvent> provider, String taskId, Consumer<AliAIImgBean> imgConsumer, Consumer<? super Throwable> errorConsumer) {

        // The result request uses code 1109 and carries only the task id.
        RequestBaseData<AliAIDrawTaskBean> requestBaseData = ParamsRequest.buildRequestBaseData(1109);
        AliAIDrawTaskBean requestTaskBean = new AliAIDrawTaskBean(taskId);
        requestBaseData.setData(requestTaskBean);

        Observable<AliAIImgBean> observable = RetrofitUtil.createApi(ServerApi.class)
                .aliAIDrawResult(requestBaseData).map(serverModel -> {
                    // An unsuccessful server envelope is turned into a ServerException with the
                    // server message. That error reaches errorConsumer instead of the status
                    // checks in exTimerGetImg.
                    if (!serverModel.success){
                        NJJLog.i(TAG, "exGetImg onFailed  error_code:" + serverModel.code + " error_msg:" + serverModel.messsage);
                        throw new ServerException(0, serverModel.messsage);
                    }
                    // FAILED is raised here as an error with the envelope message, so the caller's
                    // status branches never see it. A null data passes this check, and RxJava 2
                    // then signals a NullPointerException because map may not return null.
                    if (serverModel.data != null && FAILED.equals(serverModel.data.getTask_status())){
                        NJJLog.i(TAG, "exGetImg onFailed " + serverModel.data.getTask_status());
                        throw new ServerException(0, serverModel.messsage);
                    }

                    return serverModel.data;
                });

        io.reactivex.functions.Consumer<AliAIImgBean> siger = bean -> {
            NJJLog.i(TAG, "onNext  bean:" + bean);
            if (imgConsumer != null) {
                imgConsumer.accept(bean);
            }
        };

        io.reactivex.functions.Consumer<Throwable> errorSiger = e -> {
            NJJLog.i(TAG, "onFailed  message:" + e.getMessage());
            if (errorConsumer != null) {
                errorConsumer.accept(e);
            }
        };
        if (provider == null) {
            // Stored so dispose() can cancel the poll in flight; each poll overwrites it.
            exGetImgSubscribe = observable
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(siger, errorSiger);
        }else{
            exGetImgSubscribe = observable
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(provider.bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(siger, errorSiger);
        }

    }

    /**
     * Handles from the latest submit, result request and timer. Each new call overwrites its
     * field, so dispose() reaches only the most recent ones.
     */
    private Disposable exAIDrawSubscribe;
    private Disposable exGetImgSubscribe;
    private Disposable rxTimerDisposable;
    /**
     * Cancels the three stored subscriptions; the null checks let it run even before any request
     * has been made.
     */
    public void dispose(){
        if (exAIDrawSubscribe != null){
            exAIDrawSubscribe.dispose();
        }
        if (exGetImgSubscribe != null){
            exGetImgSubscribe.dispose();
        }
        if (rxTimerDisposable != null){
            rxTimerDisposable.dispose();
        }
    }
}
