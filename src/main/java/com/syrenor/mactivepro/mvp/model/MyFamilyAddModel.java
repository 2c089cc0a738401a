/*
 * Sends two family requests: adding a family member by email under code 8010, and checking under
 * code 8015 whether a member with the given receiveId has already been added.
 */
package com.syrenor.mactivepro.mvp.model;

import com.syrenor.mactivepro.libnetwork.bean.response.User;
import com.syrenor.mactivepro.libnetwork.constant.ServerApi;
import com.syrenor.mactivepro.libnetwork.http.OnResponseCallBack;
import com.syrenor.mactivepro.libnetwork.http.RetrofitUtil;
import com.syrenor.mactivepro.libnetwork.model.BaseModel;
import com.syrenor.mactivepro.mvp.impl.ParamsRequest;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加家庭成员
 */
public class MyFamilyAddModel extends BaseModel {
    //添加家属
    public void addFamilyMemberModel(String email, OnResponseCallBack<User> responseCallBack) {
        JSONObject map = new JSONObject();
        try {
            // The email is sent as given; no format check is made here.
            map.put("email", email);
        }catch (JSONException e){
            e.printStackTrace();
        }
        RequestBody requestBody = ParamsRequest.buildParams(map, 8010);
        // Uses the same ServerApi call as MoodModel.addMoodRecoding; request code 8010 selects the
        // add.
        request(RetrofitUtil.createApi(ServerApi.class).addMemberWayDataDevice(requestBody), responseCallBack);

    }

    //判断家属是否已添加
    public void addFamilyMemberIsRepeatModel(long receiveId, OnResponseCallBack<User> responseCallBack) {
        JSONObject map = new JSONObject();
        try {
            // On a JSONException the body goes out without receiveId; the error is only printed.
            map.put("receiveId", receiveId);
        }catch (JSONException e){
            e.printStackTrace();
        }
        RequestBody requestBody = ParamsRequest.buildParams(map, 8015);
        request(RetrofitUtil.createApi(ServerApi.class).isRepeatMemberDevice(requestBody), responseCallBack);

    }
}
