/*
 * Sends one user feedback entry to the server. The four arguments go into a JSONObject,
 * ParamsRequest.buildParams wraps it with the feedback token id from ServerConst, and the result
 * arrives through the caller's callback.
 */
package com.syrenor.mactivepro.mvp.model;

import com.syrenor.mactivepro.libnetwork.bean.response.User;
import com.syrenor.mactivepro.libnetwork.constant.ServerApi;
import com.syrenor.mactivepro.libnetwork.http.OnResponseCallBack;
import com.syrenor.mactivepro.libnetwork.http.RetrofitUtil;
import com.syrenor.mactivepro.libnetwork.model.BaseModel;
import com.syrenor.mactivepro.mvp.ServerConst;
import com.syrenor.mactivepro.mvp.impl.ParamsRequest;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackModel extends BaseModel {

    public void upFeedbackInfo(String contactWay, Integer feedType,String imageUrl,
                               String phoneNo, OnResponseCallBack<User> response) {
        JSONObject object = new JSONObject();
        // The key contactway is spelled differently from the parameter name. A null argument,
        // including a null feedType, removes its key, so the body holds only the non-null fields.
        try {
            object.put("contactway", contactWay);
            object.put("feedType", feedType);
            object.put("imageUrl", imageUrl);
            object.put("phoneNo", phoneNo);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody requestBody = ParamsRequest.buildParams(object, ServerConst.TOKEN_ID_SEND_FEEDBACK);

        // The wrapper only relays both outcomes to response.
        request(RetrofitUtil.createApi(ServerApi.class).feedback(requestBody), new OnResponseCallBack<User>() {
            @Override
            public void onSucceed(User user) {
                response.onSucceed(user);
            }

            @Override
            public void onFailed(int code, String msg) {
                response.onFailed(code, msg);
            }
        });
    }
}
