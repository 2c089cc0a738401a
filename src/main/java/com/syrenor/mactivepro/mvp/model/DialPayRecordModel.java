/*
 * Requests pages of dial payment records, optionally filtered by status, and cancels an order by
 * id. Each request is sent through buildParams and BaseModel.request.
 */
package com.syrenor.mactivepro.mvp.model;

import com.syrenor.mactivepro.libnetwork.bean.response.DialPayEntity;
import com.syrenor.mactivepro.libnetwork.constant.ServerApi;
import com.syrenor.mactivepro.libnetwork.http.OnResponseCallBack;
import com.syrenor.mactivepro.libnetwork.http.RetrofitUtil;
import com.syrenor.mactivepro.libnetwork.model.BaseModel;
import com.syrenor.mactivepro.mvp.impl.ParamsRequest;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class DialPayRecordModel extends BaseModel {
    /**
     * A state of -1 means no status filter. For example, (1, 10, -1) sends only currentPage 1 and
     * pageSize 10, while (1, 10, 0) also sends status 0.
     */
    public void requestAllPayList(int index,int pageSize,int state,OnResponseCallBack<DialPayEntity> backCall){
        JSONObject content = new JSONObject();
        try {
            if (state != -1) {
                content.put("status",state);
            }
            content.put("currentPage",index);
            content.put("pageSize",pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = ParamsRequest.buildParams(content, 5455);
        request(RetrofitUtil.createApi(ServerApi.class).dialPayList(body), backCall);
    }

    /**
     * Cancels under request code 5453 using the lowercase "orderid" key. The reply is left untyped
     * as Object.
     */
    public void cancelPay(String orderId, OnResponseCallBack<Object> backCall) {
        JSONObject content = new JSONObject();
        try {
            content.put("orderid",orderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = ParamsRequest.buildParams(content, 5453);
        request(RetrofitUtil.createApi(ServerApi.class).cancelPay(body), backCall);
    }
}
