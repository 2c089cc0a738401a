/*
 * Requests the user's medal list by posting an empty parameter object under request code 7201 and
 * passing the parsed List<MedalRootBean> to the caller's callback through BaseModel.request.
 */
package com.syrenor.mactivepro.mvp.model;

import com.syrenor.mactivepro.libcommon.entity.MedalRootBean;
import com.syrenor.mactivepro.libnetwork.constant.ServerApi;
import com.syrenor.mactivepro.libnetwork.http.OnResponseCallBack;
import com.syrenor.mactivepro.libnetwork.http.RetrofitUtil;
import com.syrenor.mactivepro.libnetwork.model.BaseModel;
import com.syrenor.mactivepro.mvp.impl.ParamsRequest;

import java.util.List;

import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * 我的勋章
 */
public class MedalModel extends BaseModel {
    //获取我的勋章
    public void getMineMedal(OnResponseCallBack<List<MedalRootBean>> callBack) {
        // No fields are needed; request code 7201 alone selects the query.
        JSONObject jsonObject = new JSONObject();
        RequestBody requestBody = ParamsRequest.buildParams(jsonObject, 7201);
        request(RetrofitUtil.createApi(ServerApi.class).getHomeMedal(requestBody), callBack);
    }
}
