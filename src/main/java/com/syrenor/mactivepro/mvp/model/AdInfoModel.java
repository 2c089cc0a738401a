/*
 * Reports an ad event to the server. It builds a JSON body holding the event type, the action type
 * and the phone signature from AppUtils, wraps it with request code 9327, and sends it through
 * BaseModel.request.
 */
package com.syrenor.mactivepro.mvp.model;

import android.util.Log;

import com.syrenor.mactivepro.libnetwork.constant.ServerApi;
import com.syrenor.mactivepro.libnetwork.http.OnResponseCallBack;
import com.syrenor.mactivepro.libnetwork.http.RetrofitUtil;
import com.syrenor.mactivepro.libnetwork.model.BaseModel;
import com.syrenor.mactivepro.mvp.impl.ParamsRequest;
import com.syrenor.mactivepro.util.AppUtils;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class AdInfoModel extends BaseModel {
    private static final String TAG = AdInfoModel.class.getSimpleName();

    /**
     * 上传
     *
     * @param type
     * @param actionType
     */
    public void uploadADInfo(int type, int actionType) {
        String sign = AppUtils.getPhoneSign();
        JSONObject json = new JSONObject();
        try {
            json.put("type", type);
            json.put("actionType", actionType);
            json.put("meid", sign);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = ParamsRequest.buildParams(json, 9327);

        // Success logs the returned integer and failure logs the code, and neither result is
        // passed back to the caller.
        request(RetrofitUtil.createApi(ServerApi.class).UpAdInfo(body), new OnResponseCallBack<Integer>() {
            @Override
            public void onSucceed(Integer data) {
                Log.i(TAG, "onSucceed datas:" + data);
            }

            @Override
            public void onFailed(int code, String msg) {
                Log.e(TAG, "onFailed code:" + code);
            }
        });
    }


}
