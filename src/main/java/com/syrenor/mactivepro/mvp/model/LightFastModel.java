/*
 * Sends light-fast settings to the server, using a FastBean's type, start and end times, week and
 * persistTime as the JSON body. Both methods build the same JSON fields and wrap them with a
 * numeric code through ParamsRequest.buildParams: 5117 for saving and 5119 for deleting. Each then
 * passes the call to BaseModel.request with a callback that forwards the success data, or the
 * failure code and message, unchanged to the caller's callback.
 */
package com.syrenor.mactivepro.mvp.model;

import com.syrenor.mactivepro.libnetwork.bean.response.FastBean;
import com.syrenor.mactivepro.libnetwork.constant.ServerApi;
import com.syrenor.mactivepro.libnetwork.http.OnResponseCallBack;
import com.syrenor.mactivepro.libnetwork.http.RetrofitUtil;
import com.syrenor.mactivepro.libnetwork.model.BaseModel;
import com.syrenor.mactivepro.mvp.impl.ParamsRequest;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class LightFastModel extends BaseModel {

    public void saveLightFast(FastBean fastBean, OnResponseCallBack<String> response) {
        JSONObject json = new JSONObject();
        // A null bean still sends a request, with an empty JSON object as its data.
        if (fastBean != null) {
            try {
                json.put("type", fastBean.getType());
                json.put("startTime", fastBean.getStartTime());
                json.put("endTime", fastBean.getEndTime());
                json.put("week", fastBean.getWeek());
                json.put("persistTime", fastBean.getPersistTime());
            } catch (JSONException e) {
                // A JSONException is only printed. The request still goes out with whatever fields
                // were put before the exception.
                e.printStackTrace();
            }
        }

        RequestBody body = ParamsRequest.buildParams(json, 5117);
        request(RetrofitUtil.createApi(ServerApi.class).saveLightFast(body), new OnResponseCallBack<String>() {
            @Override
            public void onSucceed(String data) {
                // response is called without a null check, so callers must pass a non-null
                // callback.
                response.onSucceed(data);
            }

            @Override
            public void onFailed(int code, String message) {
                response.onFailed(code, message);
            }
        });
    }


    public void deleteLightFast(FastBean fastBean, OnResponseCallBack<String> response) {
        JSONObject json = new JSONObject();
        if (fastBean != null) {
            try {
                json.put("type", fastBean.getType());
                json.put("startTime", fastBean.getStartTime());
                json.put("endTime", fastBean.getEndTime());
                json.put("week", fastBean.getWeek());
                json.put("persistTime", fastBean.getPersistTime());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Same body layout as saveLightFast, but tagged with code 5119.
        RequestBody body = ParamsRequest.buildParams(json, 5119);
        request(RetrofitUtil.createApi(ServerApi.class).saveLightFast(body), new OnResponseCallBack<String>() {
            @Override
            public void onSucceed(String data) {
                response.onSucceed(data);
            }

            @Override
            public void onFailed(int code, String message) {
                response.onFailed(code, message);
            }
        });
    }

}
