/*
 * Loads one family member's data for a given time and deletes a family member, each by posting a
 * small JSON object under its request code (8011 and 8008) through BaseModel.request.
 */
package com.syrenor.mactivepro.mvp.model;

import com.syrenor.mactivepro.libnetwork.bean.response.FamilyMemberData;
import com.syrenor.mactivepro.libnetwork.bean.response.User;
import com.syrenor.mactivepro.libnetwork.constant.ServerApi;
import com.syrenor.mactivepro.libnetwork.http.OnResponseCallBack;
import com.syrenor.mactivepro.libnetwork.http.RetrofitUtil;
import com.syrenor.mactivepro.libnetwork.model.BaseModel;
import com.syrenor.mactivepro.mvp.impl.ParamsRequest;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class MyFamilyMemberModel extends BaseModel {

    // 获取家属数据
    public void getMyFamilyMemberDataModel(long uid, String time, OnResponseCallBack<FamilyMemberData> responseCallBack){
        JSONObject map = new JSONObject();
        try {
            map.put("uid", uid);
            // time is sent as dateTime exactly as passed; this method neither checks nor formats
            // it.
            map.put("dateTime", time);

        } catch (JSONException e){
            e.printStackTrace();
        }
        RequestBody requestBody = ParamsRequest.buildParams(map, 8011);
        request(RetrofitUtil.createApi(ServerApi.class).getMyFamilyMemberDataDevice(requestBody), responseCallBack);
    }

    //家属删除
    public void deleteMemberModel(long receiveId, OnResponseCallBack<User> responseCallBack) {
        JSONObject map = new JSONObject();
        try {
            // Deletion is keyed by receiveId, while the data query identifies the member by uid.
            map.put("receiveId", receiveId);
        }catch (JSONException e){
            e.printStackTrace();
        }
        // Code 8008 with deleteMemberDevice performs the removal, and the callback receives a User
        // result.
        RequestBody requestBody = ParamsRequest.buildParams(map, 8008);
        request(RetrofitUtil.createApi(ServerApi.class).deleteMemberDevice(requestBody), responseCallBack);
    }
}
