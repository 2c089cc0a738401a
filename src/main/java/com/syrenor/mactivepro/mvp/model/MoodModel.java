/*
 * Records and pages the user's mood entries on the server: addMoodRecoding posts a mood type with
 * its timestamp under code 5115, and getMoodRecoding fetches one page of records under code 5116.
 */
package com.syrenor.mactivepro.mvp.model;

import com.syrenor.mactivepro.libnetwork.bean.response.MoodData;
import com.syrenor.mactivepro.libnetwork.constant.ServerApi;
import com.syrenor.mactivepro.libnetwork.http.OnResponseCallBack;
import com.syrenor.mactivepro.libnetwork.http.RetrofitUtil;
import com.syrenor.mactivepro.libnetwork.model.BaseModel;
import com.syrenor.mactivepro.mvp.impl.ParamsRequest;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class MoodModel extends BaseModel {

    //添加心情

    public void addMoodRecoding(int timeStamp,int type) {

        JSONObject map = new JSONObject();
        try {
            map.put("type", type);
            map.put("timeStamp", timeStamp);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = ParamsRequest.buildParams(map, 5115);
        // The callback is null, so the caller cannot learn the result; the call shares
        // ServerApi.addMemberWayDataDevice with MyFamilyAddModel and is told apart only by code
        // 5115.
        request(RetrofitUtil.createApi(ServerApi.class).addMemberWayDataDevice(requestBody),null);
    }


    // 获取心情记录
    public void getMoodRecoding(int currentPage, OnResponseCallBack<MoodData> responseCallBack) {
        JSONObject map = new JSONObject();
        try {
            // Page size is fixed at 10, so currentPage counts in steps of ten records.
            map.put("pageSize", 10);
            map.put("currentPage", currentPage);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = ParamsRequest.buildParams(map, 5116);
        request(RetrofitUtil.createApi(ServerApi.class).getMoodRecord(requestBody), responseCallBack);
    }
}
