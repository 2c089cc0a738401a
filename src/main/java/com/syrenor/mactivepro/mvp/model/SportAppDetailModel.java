/*
 * Sends an id and a feel value as JSON with request type 2205 and forwards the server's User reply
 * or failure to the caller's callback through BaseModel.request.
 */
package com.syrenor.mactivepro.mvp.model;

import com.syrenor.mactivepro.libnetwork.bean.response.User;
import com.syrenor.mactivepro.libnetwork.bean.baseresult.RespData;
import com.syrenor.mactivepro.libnetwork.constant.ServerApi;
import com.syrenor.mactivepro.libnetwork.http.OnResponseCallBack;
import com.syrenor.mactivepro.libnetwork.http.RetrofitUtil;
import com.syrenor.mactivepro.libnetwork.model.BaseModel;
import com.syrenor.mactivepro.mvp.impl.ParamsRequest;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class SportAppDetailModel extends BaseModel {

    public void uploadFellData(int id, int feel, OnResponseCallBack<User> response) {
        JSONObject jsonObject = new JSONObject();
        try {
            // A JSONException here is only printed, and the request is still sent with whatever
            // fields were set.
            jsonObject.put("id", id);
            jsonObject.put("feel", feel);
        }catch (JSONException e){
            e.printStackTrace();
        }
        RequestBody requestBody = ParamsRequest.buildParams(jsonObject,2205);
        Observable<RespData<User>> observable = RetrofitUtil.createApi(ServerApi.class).uploadSportFell(requestBody);
        // The caller's callback is called with no null check, so response must be non-null or the
        // reply ends in a NullPointerException.
        request(observable, new OnResponseCallBack<User>() {
            @Override
            public void onSucceed(User bean) {
                response.onSucceed(bean);
            }

            @Override
            public void onFailed(int code, String message) {
                response.onFailed(code,message);
            }
        });
    }
}
