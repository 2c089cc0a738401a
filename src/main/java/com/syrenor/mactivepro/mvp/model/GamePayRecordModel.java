/*
 * Builds paged requests for two kinds of game payment records, plus a request to cancel a payment
 * order. Each request goes through the inherited request helper, with the caller's callback passed
 * on unchanged. The two list methods build the same body and differ only in the id given to
 * ParamsRequest.buildParams and in the ServerApi endpoint.
 */
package com.syrenor.mactivepro.mvp.model;

import com.syrenor.mactivepro.libcommon.entity.GameMemberRecordEntity;
import com.syrenor.mactivepro.libcommon.entity.GameRecordEntity;
import com.syrenor.mactivepro.libnetwork.constant.ServerApi;
import com.syrenor.mactivepro.libnetwork.http.OnResponseCallBack;
import com.syrenor.mactivepro.libnetwork.http.RetrofitUtil;
import com.syrenor.mactivepro.libnetwork.model.BaseModel;
import com.syrenor.mactivepro.mvp.impl.ParamsRequest;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class GamePayRecordModel extends BaseModel {

    public void requestAllPayList(int currentPage, int pageSize, int type, OnResponseCallBack<GameRecordEntity> response) {
        JSONObject object = new JSONObject();
        try {
            // A type of -1 means no status filter, and the status key is left out. Any other value
            // is sent as the filter: type 2, for example, is sent as status 2.
            if (type != -1) {
                object.put("status", type);
            }
            // currentPage and pageSize are sent as given, with no range check here.
            object.put("currentPage", currentPage);
            object.put("pageSize", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = ParamsRequest.buildParams(object, 9312);
        request(RetrofitUtil.createApi(ServerApi.class).gamePayList(body), response);
    }

    public void requestAllMemberPayList(int currentPage, int pageSize, int type, OnResponseCallBack<GameMemberRecordEntity> response) {
        JSONObject object = new JSONObject();
        try {
            if (type != -1) {
                object.put("status", type);
            }
            object.put("currentPage", currentPage);
            object.put("pageSize", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = ParamsRequest.buildParams(object, 9332);
        request(RetrofitUtil.createApi(ServerApi.class).memberGamePayList(body), response);
    }

    /**
     * 取消付款
     */
    public void cancelPay(String orderId, final OnResponseCallBack<Object> response) {
        JSONObject object = new JSONObject();
        try {
            // The order id is sent under the lowercase key orderid, and a null orderId leaves the
            // key out.
            object.put("orderid", orderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = ParamsRequest.buildParams(object, 5453);
        request(RetrofitUtil.createApi(ServerApi.class).cancelPay(body), response);
    }
}
