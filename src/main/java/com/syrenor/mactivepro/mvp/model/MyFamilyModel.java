/*
 * Fetches the list of the user's family members with their main data by posting an empty JSON
 * object under request code 8005, and passes the List<FamilyMainData> to the callback.
 */
package com.syrenor.mactivepro.mvp.model;

import com.syrenor.mactivepro.libnetwork.bean.response.FamilyMainData;
import com.syrenor.mactivepro.libnetwork.constant.ServerApi;
import com.syrenor.mactivepro.libnetwork.http.OnResponseCallBack;
import com.syrenor.mactivepro.libnetwork.http.RetrofitUtil;
import com.syrenor.mactivepro.libnetwork.model.BaseModel;
import com.syrenor.mactivepro.mvp.impl.ParamsRequest;

import java.util.List;

import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * 我的家人model
 */
public class MyFamilyModel extends BaseModel {

    // 获取我的家人数据
    public void getMyFamilyDataModel(OnResponseCallBack<List<FamilyMainData>> responseCallBack){
        // No parameters are needed; code 8005 alone selects the query.
        JSONObject map = new JSONObject();
        RequestBody requestBody = ParamsRequest.buildParams(map, 8005);
        request(RetrofitUtil.createApi(ServerApi.class).getMyFamilyDataDevice(requestBody), responseCallBack);
    }
}
