/*
 * Requests a health report detail for a time range and type. The three arguments go into a
 * JSONObject, ParamsRequest.buildParams wraps it with id 2503, and the inherited request helper
 * passes the result to the caller's callback.
 */
package com.syrenor.mactivepro.mvp.model;

import com.syrenor.mactivepro.libnetwork.bean.response.HealthReportDetailBean;
import com.syrenor.mactivepro.libnetwork.constant.ServerApi;
import com.syrenor.mactivepro.libnetwork.http.OnResponseCallBack;
import com.syrenor.mactivepro.libnetwork.http.RetrofitUtil;
import com.syrenor.mactivepro.libnetwork.model.BaseModel;
import com.syrenor.mactivepro.mvp.impl.ParamsRequest;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class HealthReportDetailModel extends BaseModel {

    public void getHealthReportDetail(String startTime,String endTime,int type,OnResponseCallBack<HealthReportDetailBean> response) {
        JSONObject object = new JSONObject();
        // startTime and endTime are sent as the given strings, with no parsing or ordering check.
        // A null value is left out of the body.
        try {
            object.put("startTime", startTime);
            object.put("endTime", endTime);
            object.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = ParamsRequest.buildParams(object,2503);
        request(RetrofitUtil.createApi(ServerApi.class).getHealthReportDetail(body), response);
    }

}
