/*
 * Sends the family-sharing permission requests for another member identified by receiveId: one
 * read under code 8014 and three saves that carry the same share, location, step and health
 * settings. saveMemberPerDataModel and saveMemberPerDataNewModel build identical payloads and call
 * the same ServerApi method, differing only in request codes 8013 and 8007.
 * saveMemberPerByMsgModel answers a family message instead, using code 8004 and the
 * rejectOrAggreDataDevice call that MyFamilyMsgModel.rejectItemModel also uses.
 */
package com.syrenor.mactivepro.mvp.model;

import com.syrenor.mactivepro.libnetwork.bean.response.FamilyMainData;
import com.syrenor.mactivepro.libnetwork.bean.response.FamilyMemInfo;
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
 * 家人权限
 */
public class MemberPerModel extends BaseModel {

    // 获取家人权限
    public void getMemberPerModel(long receiveId, OnResponseCallBack<FamilyMemInfo> responseCallBack) {
        JSONObject map = new JSONObject();
        try {
            // On a JSONException the body goes out without receiveId; the error is only printed.
            map.put("receiveId", receiveId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = ParamsRequest.buildParams(map, 8014);
        request(RetrofitUtil.createApi(ServerApi.class).getMemberPerssionDataDevice(requestBody), responseCallBack);
    }

    // 保存开启 上传运动状态
    public void saveMemberPerDataModel(long receiveId, int shareStatus,
                                       int locationStatus,
                                       String stepStatus,
                                       String healthStatus,
                                       OnResponseCallBack<FamilyMainData> responseCallBack) {
        JSONObject map = new JSONObject();
        try {
            map.put("receiveId", receiveId);
            // shareStatus and locationStatus are sent as numbers, while stepStatus and
            // healthStatus are sent as the strings passed in, unchanged.
            map.put("shareStatus", shareStatus);
            map.put("locationStatus", locationStatus);
            map.put("stepStatus", stepStatus);
            map.put("healthStatus", healthStatus);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Request code 8013 is what separates this save from saveMemberPerDataNewModel, which
        // posts the same fields under 8007.
        RequestBody requestBody = ParamsRequest.buildParams(map, 8013);
        request(RetrofitUtil.createApi(ServerApi.class).saveMemberPerssionDataDevice(requestBody), responseCallBack);
    }

    // 保存开启 上传运动状态
    public void saveMemberPerDataNewModel(long receiveId, int shareStatus,
                                          int locationStatus,
                                          String stepStatus,
                                          String healthStatus,
                                          OnResponseCallBack<FamilyMainData> responseCallBack) {
        JSONObject map = new JSONObject();
        try {
            map.put("receiveId", receiveId);
            map.put("shareStatus", shareStatus);
            map.put("locationStatus", locationStatus);
            map.put("stepStatus", stepStatus);
            map.put("healthStatus", healthStatus);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Same payload and ServerApi call as saveMemberPerDataModel; only code 8007 differs.
        RequestBody requestBody = ParamsRequest.buildParams(map, 8007);
        request(RetrofitUtil.createApi(ServerApi.class).saveMemberPerssionDataDevice(requestBody), responseCallBack);
    }

    // 通过消息 保存开启 上传运动状态
    public void saveMemberPerByMsgModel(long receiveId, int shareStatus,
                                        int locationStatus,
                                        String stepStatus,
                                        String healthStatus,
                                        OnResponseCallBack<User> responseCallBack) {
        JSONObject map = new JSONObject();
        try {

            // Here the value goes under the key id, not receiveId, matching the id key that
            // rejectItemModel sends on the same code 8004.
            map.put("id", receiveId);
            // Status is fixed at 1 here, while MyFamilyMsgModel.rejectItemModel sends 2 on the
            // same code and endpoint; this value is what tells the two replies apart.
            map.put("status", 1);
            map.put("shareStatus", shareStatus);
            map.put("locationStatus", locationStatus);
            map.put("stepStatus", stepStatus);
            map.put("healthStatus", healthStatus);


        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = ParamsRequest.buildParams(map, 8004);
        request(RetrofitUtil.createApi(ServerApi.class).rejectOrAggreDataDevice(requestBody), responseCallBack);
    }
}
