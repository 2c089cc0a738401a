/*
 * Places paid orders for dials, memberships and games through the app server, and launches the
 * Alipay SDK for a given order string. Each order method sends the device version from
 * BLESDKLocalData, the item fields and usually a "way" letter ("A", "W" or "P"). Dial orders use
 * code 5450, member orders 5451 and game orders 5471, and the call goes to BaseModel.request.
 * requestAliPay runs the blocking SDK call on an IO thread, reports on the main thread, and
 * registers its subscription in the inherited mCompositeDisposable.
 */
package com.syrenor.mactivepro.mvp.model;

import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.syrenor.mactivepro.entity.PayResult;
import com.syrenor.mactivepro.libble.BLESDKLocalData;
import com.syrenor.mactivepro.libcommon.utils.LogUtil;
import com.syrenor.mactivepro.libnetwork.bean.response.DialALiPayEntity;
import com.syrenor.mactivepro.libnetwork.bean.response.DialPayStateEntity;
import com.syrenor.mactivepro.libnetwork.bean.response.DialWeChatPayEntity;
import com.syrenor.mactivepro.libnetwork.constant.ServerApi;
import com.syrenor.mactivepro.libnetwork.http.OnResponseCallBack;
import com.syrenor.mactivepro.libnetwork.http.RetrofitUtil;
import com.syrenor.mactivepro.libnetwork.model.BaseModel;
import com.syrenor.mactivepro.mcwear.view.activity.device.DialPayActivity;
import com.syrenor.mactivepro.mvp.impl.ParamsRequest;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class DialPayModel extends BaseModel {
    //微信
    public void weChatPlaceOrder(String dailId,String total_amount,OnResponseCallBack<DialWeChatPayEntity> backCall){
        // Unlike the Alipay and PayPal dial orders, this one sets no "way" field.
        JSONObject content = new JSONObject();
        try {
            content.put("device",BLESDKLocalData.getInstance().getDeviceVersion());
            content.put("dialId",dailId);
            content.put("price",total_amount);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = ParamsRequest.buildParams(content, 5450);
        request(RetrofitUtil.createApi(ServerApi.class).dialPlaceOrder(body), backCall);
    }

    //查询支付状态
    public void checkPayState(String orderId, OnResponseCallBack<DialPayStateEntity> backCall) {
        // The key is "orderid", all lowercase, under request code 5452. checkPaypalState uses the
        // same endpoint with other data.
        JSONObject content = new JSONObject();
        try {
            content.put("orderid",orderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = ParamsRequest.buildParams(content, 5452);
        request(RetrofitUtil.createApi(ServerApi.class).dialCheckPayState(body), backCall);
    }
    //支付宝下单
    public void ALiPlaceOrder(String dailId,String total_amount,OnResponseCallBack<DialALiPayEntity> backCall) {
        // Same fields as the WeChat dial order plus way "A". It goes to dialAliPlaceOrder, whose
        // reply type is DialALiPayEntity.
        JSONObject content = new JSONObject();
        try {
            content.put("device",BLESDKLocalData.getInstance().getDeviceVersion());
            content.put("dialId",dailId);
            content.put("price",total_amount);
            content.put("way","A");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = ParamsRequest.buildParams(content, 5450);
        request(RetrofitUtil.createApi(ServerApi.class).dialAliPlaceOrder(body), backCall);
    }

    //PayPal下单
    public void payPalPlaceOrder(String dailId,String total_amount,OnResponseCallBack<DialWeChatPayEntity> backCall) {
        // PayPal dial orders set way "P", and their reply is decoded as DialWeChatPayEntity, the
        // same type as the WeChat order.
        JSONObject content = new JSONObject();
        try {
            content.put("device",BLESDKLocalData.getInstance().getDeviceVersion());
            content.put("dialId",dailId);
            content.put("price",total_amount);
            content.put("way","P");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = ParamsRequest.buildParams(content, 5450);
        // The PayPal dial order goes through payPalPlaceOrder, not dialPlaceOrder.
        request(RetrofitUtil.createApi(ServerApi.class).payPalPlaceOrder(body), backCall);
    }


    /**
     * 调用支付宝
     */
    public void requestAliPay(String orderInfo, DialPayActivity context, OnResponseCallBack<PayResult> response){
        // payV2 blocks until the user leaves the Alipay flow, which is why it is subscribed on an
        // IO thread. The emitter sends one PayResult and never calls onComplete.
        Observable.create(new ObservableOnSubscribe<PayResult>() {
            @Override
            public void subscribe(ObservableEmitter<PayResult> emitter) throws Exception {
                PayTask alipay = new PayTask(context);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                PayResult payResult = new PayResult(result);
                emitter.onNext(payResult);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()) //回到主线程去处理请求结果
                .subscribe(new Observer<PayResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Added to the inherited container so it can be disposed along with the
                        // model's other subscriptions.
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(PayResult payResult) {
                        // The comment below names the only success code. Every other status goes
                        // to onFailed.
                        String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                        String resultStatus = payResult.getResultStatus();

                        // 判断resultStatus 为9000则代表支付成功
                        if (TextUtils.equals(resultStatus, "9000")) {
                            response.onSucceed(payResult);
                        } else {
                            // The status string becomes the numeric failure code. For example,
                            // status "6001" gives onFailed(6001, resultInfo).
                            response.onFailed(Integer.valueOf(resultStatus),resultInfo);
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        // Errors, including exceptions thrown by the SDK call, are only logged,
                        // and response is never called for them.
                        LogUtil.e(e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }



    /**
     * Membership order with way "W" under code 5451, sending memberId, memberType and orderTime
     * instead of dialId and price.
     */
    public void weChatMemberPlaceOrder(String id, int type, int orderTime, OnResponseCallBack<DialWeChatPayEntity> backCall){
        JSONObject content = new JSONObject();
        try {
            content.put("device",BLESDKLocalData.getInstance().getDeviceVersion());
            content.put("memberId",id);
            content.put("memberType",type);
            content.put("orderTime",orderTime);
            content.put("way","W");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = ParamsRequest.buildParams(content, 5451);
        request(RetrofitUtil.createApi(ServerApi.class).dialPlaceOrder(body), backCall);
    }

    /**
     * Same membership fields with way "A", sent to the Alipay order endpoint.
     */
    public void ALiMemberPlaceOrder(String memberId, int type, int orderTime, OnResponseCallBack<DialALiPayEntity> backCall) {
        JSONObject content = new JSONObject();
        try {
            content.put("device",BLESDKLocalData.getInstance().getDeviceVersion());
            content.put("memberId",memberId);
            content.put("memberType",type);
            content.put("orderTime",orderTime);
            content.put("way","A");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = ParamsRequest.buildParams(content, 5451);
        request(RetrofitUtil.createApi(ServerApi.class).dialAliPlaceOrder(body), backCall);
    }

    /**
     * PayPal membership orders set way "P" but use dialPlaceOrder, whereas the PayPal dial order
     * uses payPalPlaceOrder.
     */
    public void papalMemberPlaceOrder(String memberId, int type, int orderTime, OnResponseCallBack<DialWeChatPayEntity> backCall) {
        JSONObject content = new JSONObject();
        try {
            content.put("device",BLESDKLocalData.getInstance().getDeviceVersion());
            content.put("memberId",memberId);
            content.put("memberType",type);
            content.put("orderTime",orderTime);
            content.put("way","P");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = ParamsRequest.buildParams(content, 5451);
        request(RetrofitUtil.createApi(ServerApi.class).dialPlaceOrder(body), backCall);
    }


    /**
     * Checks a PayPal payment by its notify data under code 5459. It goes through the same
     * endpoint as checkPayState.
     */
    public void checkPaypalState(String payNotifyTemp,OnResponseCallBack<DialPayStateEntity> backCall) {
        JSONObject content = new JSONObject();
        try {
            content.put("payNotifyTemp",payNotifyTemp);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = ParamsRequest.buildParams(content, 5459);
        request(RetrofitUtil.createApi(ServerApi.class).dialCheckPayState(body), backCall);
    }

    /**
     * Game orders send only device, gameId and way. No price is sent, unlike dial orders.
     */
    public void ALiGameOrder( Integer gameId, OnResponseCallBack<DialALiPayEntity> backCall) {
        JSONObject content = new JSONObject();
        try {
            content.put("device",BLESDKLocalData.getInstance().getDeviceVersion());
            content.put("gameId",gameId);
            content.put("way","A");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = ParamsRequest.buildParams(content, 5471);
        request(RetrofitUtil.createApi(ServerApi.class).dialAliPlaceOrder(body), backCall);
    }
    /**
     * The WeChat and PayPal game orders send identical bodies to the same endpoint. They differ
     * only in the "way" letter.
     */
    public void weChatGamePlaceOrder(Integer gameId, OnResponseCallBack<DialWeChatPayEntity> backCall){
        JSONObject content = new JSONObject();
        try {
            content.put("device",BLESDKLocalData.getInstance().getDeviceVersion());
            content.put("gameId",gameId);
            content.put("way","W");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = ParamsRequest.buildParams(content, 5471);
        // The WeChat game order shares payPalPlaceOrder with the PayPal game order. Only "way"
        // differs.
        request(RetrofitUtil.createApi(ServerApi.class).payPalPlaceOrder(body), backCall);
    }

    public void payPalGamePlaceOrder(Integer gameId, OnResponseCallBack<DialWeChatPayEntity> backCall){
        JSONObject content = new JSONObject();
        try {
            content.put("device",BLESDKLocalData.getInstance().getDeviceVersion());
            content.put("gameId",gameId);
            content.put("way","P");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = ParamsRequest.buildParams(content, 5471);
        request(RetrofitUtil.createApi(ServerApi.class).payPalPlaceOrder(body), backCall);
    }

}
