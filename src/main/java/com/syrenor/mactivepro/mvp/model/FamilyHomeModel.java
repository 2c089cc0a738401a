/*
 * Builds request bodies for the family home screen's server calls and hands each one to the
 * inherited request helper with a result callback. Each method fills a JSONObject, wraps it with
 * ParamsRequest.buildParams and a numeric id, and picks the matching ServerApi endpoint. The
 * location upload is the only method that puts fields into the JSONObject. Results reach the
 * caller through its OnResponseCallBack. No state is kept between calls, so the methods can run in
 * any order.
 */
package com.syrenor.mactivepro.mvp.model;

import com.syrenor.mactivepro.libnetwork.bean.response.FamilyIndexData;
import com.syrenor.mactivepro.libnetwork.bean.response.FastBean;
import com.syrenor.mactivepro.libnetwork.bean.response.SyncMedalBean;
import com.syrenor.mactivepro.libnetwork.bean.response.User;
import com.syrenor.mactivepro.libnetwork.constant.ServerApi;
import com.syrenor.mactivepro.libnetwork.http.OnResponseCallBack;
import com.syrenor.mactivepro.libnetwork.http.RetrofitUtil;
import com.syrenor.mactivepro.libnetwork.model.BaseModel;
import com.syrenor.mactivepro.mvp.impl.ParamsRequest;

import java.util.List;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class FamilyHomeModel extends BaseModel {

    /**
     * 首页
     *
     */
    public void getFamilyDataIndex(OnResponseCallBack<FamilyIndexData> response) {
        // No JSON fields are sent here; the call is told apart only by the id 8012 and the
        // endpoint.
        JSONObject object = new JSONObject();
        RequestBody requestBody = ParamsRequest.buildParams(object, 8012);
        // The anonymous callback relays onSucceed and onFailed unchanged to response, so the
        // caller sees the same result and error code as if response were passed directly.
        request(RetrofitUtil.createApi(ServerApi.class).getFamilyDataIndexDevice(requestBody), new OnResponseCallBack<FamilyIndexData>() {
            @Override
            public void onSucceed(FamilyIndexData userInfoData) {
                response.onSucceed(userInfoData);
            }

            @Override
            public void onFailed(int code, String msg) {
                response.onFailed(code, msg);
            }
        });
    }


    /**
     * 上传位置信息
     *
     */
    public void familyLocationModel(String lon, String lat, OnResponseCallBack<User> response) {
        JSONObject object = new JSONObject();
        // Android's JSONObject drops a key whose value is null, so a null lon or lat is left out
        // of the body rather than sent as null. The catch only prints the trace, and the request
        // still goes out with whatever was put.
        try {
            object.put("lon", lon);
            object.put("lat", lat);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = ParamsRequest.buildParams(object, 5114);
        request(RetrofitUtil.createApi(ServerApi.class).familyLocationDevice(requestBody), new OnResponseCallBack<User>() {
            @Override
            public void onSucceed(User user) {
                response.onSucceed(user);
            }

            @Override
            public void onFailed(int code, String msg) {
                response.onFailed(code, msg);
            }
        });
    }

    public void createFamilyModel(OnResponseCallBack<User> response) {
        JSONObject object = new JSONObject();
        RequestBody requestBody = ParamsRequest.buildParams(object, 8001);
        request(RetrofitUtil.createApi(ServerApi.class).createFamilyDevice(requestBody), new OnResponseCallBack<User>() {
            @Override
            public void onSucceed(User user) {
                response.onSucceed(user);
            }

            @Override
            public void onFailed(int code, String msg) {
                response.onFailed(code, msg);
            }
        });
    }

    public void syncMedal(final OnResponseCallBack<List<SyncMedalBean>> response) {
        JSONObject object = new JSONObject();
        RequestBody requestBody = ParamsRequest.buildParams(object, 7203);
        // The caller's callback goes straight to request with no relaying wrapper, unlike the
        // methods above.
        request(RetrofitUtil.createApi(ServerApi.class).getSyncMedal(requestBody), response);
    }

    public void getLightFast(final OnResponseCallBack<FastBean> response) {
        JSONObject object = new JSONObject();
        RequestBody requestBody = ParamsRequest.buildParams(object, 5118);
        request(RetrofitUtil.createApi(ServerApi.class).getLightFasting(requestBody), response);
    }
}
