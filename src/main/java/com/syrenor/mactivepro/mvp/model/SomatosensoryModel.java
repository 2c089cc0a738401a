/*
 * Fetches the details of one motion-sensing game by its id, posting gameId under request code 9311
 * and passing the SomatosensoryGameBean result to the callback.
 */
package com.syrenor.mactivepro.mvp.model;

import com.syrenor.mactivepro.libnetwork.bean.response.SomatosensoryGameBean;
import com.syrenor.mactivepro.libnetwork.constant.ServerApi;
import com.syrenor.mactivepro.libnetwork.http.OnResponseCallBack;
import com.syrenor.mactivepro.libnetwork.http.RetrofitUtil;
import com.syrenor.mactivepro.libnetwork.model.BaseModel;
import com.syrenor.mactivepro.mvp.impl.ParamsRequest;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 体感游戏model
 */
public class SomatosensoryModel extends BaseModel {


    public void getSomatosensoryDetail(int gameId, OnResponseCallBack<SomatosensoryGameBean> responseCallBack) {
        JSONObject map = new JSONObject();
        try {
            // gameId is sent as given; on a JSONException the error is only printed and the
            // request still goes out without it.
            map.put("gameId", gameId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = ParamsRequest.buildParams(map, 9311);
        request(RetrofitUtil.createApi(ServerApi.class).getSomatosensoryDetail(requestBody), responseCallBack);
    }
}
