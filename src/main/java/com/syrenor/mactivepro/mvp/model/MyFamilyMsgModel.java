/*
 * Pages through family messages and rejects one of them; both go through BaseModel.request, with
 * codes 8003 and 8004.
 */
package com.syrenor.mactivepro.mvp.model;

import com.syrenor.mactivepro.libnetwork.bean.response.FamilyMsgData;
import com.syrenor.mactivepro.libnetwork.bean.response.User;
import com.syrenor.mactivepro.libnetwork.constant.ServerApi;
import com.syrenor.mactivepro.libnetwork.http.OnResponseCallBack;
import com.syrenor.mactivepro.libnetwork.http.RetrofitUtil;
import com.syrenor.mactivepro.libnetwork.model.BaseModel;
import com.syrenor.mactivepro.mvp.impl.ParamsRequest;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class MyFamilyMsgModel extends BaseModel {

    //获取信息列表

    public void getDataListModel(int type, int currentPage, int pageSize, OnResponseCallBack<FamilyMsgData> responseCallBack) {
        JSONObject map = new JSONObject();
        try {
            // type, currentPage and pageSize are all sent as the caller gives them; unlike
            // MoodModel.getMoodRecoding, the page size is not fixed here.
            map.put("type", type);
            map.put("currentPage", currentPage);
            map.put("pageSize", pageSize);
        }catch (JSONException e){
            e.printStackTrace();
        }
        RequestBody requestBody = ParamsRequest.buildParams(map, 8003);
        request(RetrofitUtil.createApi(ServerApi.class).getFamilyMsgListDevice(requestBody),responseCallBack);

    }
    //拒绝操作
    public void rejectItemModel(int id, OnResponseCallBack<User> responseCallBack) {
        JSONObject map = new JSONObject();
        try {
            // id and status go to the same code 8004 and rejectOrAggreDataDevice call as
            // MemberPerModel.saveMemberPerByMsgModel.
            map.put("id", id);
            // Status 2 is the reject value; saveMemberPerByMsgModel sends 1 on the same call, and
            // no permission fields are sent here.
            map.put("status", 2);
        }catch (JSONException e){
            e.printStackTrace();
        }
        RequestBody requestBody = ParamsRequest.buildParams(map, 8004);
        request(RetrofitUtil.createApi(ServerApi.class).rejectOrAggreDataDevice(requestBody), responseCallBack);
    }
}
