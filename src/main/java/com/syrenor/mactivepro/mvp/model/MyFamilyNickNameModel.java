/*
 * Sets the remark (nickname) shown for a family member by posting its id and the new text under
 * request code 8009 through BaseModel.request.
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

// 设置家人昵称
public class MyFamilyNickNameModel extends BaseModel {
    public void setNickName(long receiveId , String remark , OnResponseCallBack<User> responseCallBack){
        JSONObject map = new JSONObject();
        try {
            // The receiveId parameter is sent under the key id, not receiveId.
            map.put("id", receiveId);
            // remark is sent unchecked, with no trimming or length limit in this method.
            map.put("remark", remark);
        }catch (JSONException e){
            e.printStackTrace();
        }
        RequestBody requestBody = ParamsRequest.buildParams(map, 8009);
        request(RetrofitUtil.createApi(ServerApi.class).setNickNameDevice(requestBody), responseCallBack);
    }
}
