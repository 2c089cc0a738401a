/*
 * Handles account calls: tourist login, phone-and-password login, registration, sending a
 * verification code and changing the password. Each method puts its fields in a JSONObject, wraps
 * it with a ServerConst token id through ParamsRequest.buildParams, creates the Retrofit call and
 * passes it to BaseModel.request. On success, the three sign-in paths store any non-null User
 * through BaseData.saveUser before calling the caller's callback, and password login also records
 * the phone number and a logged-in flag in SPUtils. The last two methods hand the caller's
 * callback to request directly.
 */
package com.syrenor.mactivepro.mvp.model;

import android.util.Log;

import com.syrenor.mactivepro.base.BaseData;
import com.syrenor.mactivepro.libcommon.utils.NJJLog;
import com.syrenor.mactivepro.libcommon.utils.SPUtils;
import com.syrenor.mactivepro.libnetwork.bean.response.User;
import com.syrenor.mactivepro.libnetwork.bean.response.VerifyCodeData;
import com.syrenor.mactivepro.libnetwork.bean.baseresult.RespData;
import com.syrenor.mactivepro.libnetwork.constant.ServerApi;
import com.syrenor.mactivepro.libnetwork.http.OnResponseCallBack;
import com.syrenor.mactivepro.libnetwork.http.RetrofitUtil;
import com.syrenor.mactivepro.libnetwork.model.BaseModel;
import com.syrenor.mactivepro.mvp.ServerConst;
import com.syrenor.mactivepro.mvp.impl.ParamsRequest;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginModel extends BaseModel {


    public void touristLogin(String uuid, String location, int type, String app, OnResponseCallBack<User> response) {
        JSONObject json = new JSONObject();

        try {
            // location must be "longitude,latitude". For example, "113.9,22.5" gives lon "113.9"
            // and lat "22.5", both sent as strings. A null location throws NullPointerException,
            // and one without a comma throws ArrayIndexOutOfBoundsException; the JSONException
            // catch handles neither.
            String[] split = location.split(",");
            json.put("uuid", uuid);
            json.put("lat", split[1]);
            json.put("lon", split[0]);
            json.put("loginType", type);
            // app is optional; when it is null, the key is left out of the body.
            if (app != null) {
                json.put("app", app);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


        RequestBody body = ParamsRequest.buildParams(json, ServerConst.TOKEN_ID_TOURIST_LOGIN);
        Observable<RespData<User>> login = RetrofitUtil.createApi(ServerApi.class).login(body);
        // Logs the full request JSON, including the uuid and coordinates.
        Log.i("touristLogin1 ->", json.toString());
        request(login, new OnResponseCallBack<User>() {
            @Override
            public void onSucceed(User data) {
                if (data != null) {
                    NJJLog.i("touristLogin ->", data.toString());
                    // The type passed in is written onto the returned user before it is saved, so
                    // the stored user carries it.
                    data.setLoginType(type);
                    BaseData.saveUser(data);
                }
                // The caller is notified even when data is null, after any save has happened.
                response.onSucceed(data);
            }

            @Override
            public void onFailed(int code, String message) {
                response.onFailed(code, message);
            }
        });
    }

    public void login(String PhoneNo, String tourist, String password, OnResponseCallBack<User> response) {
        JSONObject json = new JSONObject();
        try {
            // The password goes into the body exactly as given; this method does not transform it.
            json.put("phoneNo", PhoneNo);
            json.put("password", password);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = ParamsRequest.buildParams(json, ServerConst.TOKEN_ID_LOGIN);
        Observable<RespData<User>> login = RetrofitUtil.createApi(ServerApi.class).login(body);

        request(login, new OnResponseCallBack<User>() {
            @Override
            public void onSucceed(User data) {
                if (data != null) {
                    NJJLog.i("login ->", data.toString());
                    BaseData.saveUser(data);
                }
                // Both preferences are written on every success, including when data is null. The
                // phone number is stored under the KEY_USER_EMAIL key.
                SPUtils.getInstance().putString("KEY_USER_EMAIL", PhoneNo);
                SPUtils.getInstance().putBoolean("KEY_LOGIN", true);
                response.onSucceed(data);
            }

            @Override
            public void onFailed(int code, String message) {
                response.onFailed(code, message);
            }
        });
    }


    public void register(String phoneNo, String verificationCode, String pwd, OnResponseCallBack<User> response) {
        JSONObject json = new JSONObject();
        try {
            json.put("verifyCode", verificationCode);
            json.put("phoneNo", phoneNo);
            json.put("password", pwd);
            // This method always sends regType as 0.
            json.put("regType", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = ParamsRequest.buildParams(json, ServerConst.TOKEN_ID_REGISTER);
        Observable<RespData<User>> register = RetrofitUtil.createApi(ServerApi.class).login(body);

        request(register, new OnResponseCallBack<User>() {
            @Override
            public void onSucceed(User data) {
                if (data != null) {
                    NJJLog.i("register ->", data.toString());
                    BaseData.saveUser(data);
                }
                response.onSucceed(data);
            }

            @Override
            public void onFailed(int code, String message) {
                response.onFailed(code, message);
            }
        });
    }


    public void sendVerifyCode(String phoneNo, int sendType, OnResponseCallBack<VerifyCodeData> back) {
        JSONObject json = new JSONObject();
        try {
            json.put("phoneNo", phoneNo);
            json.put("sendType", sendType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = ParamsRequest.buildParams(json, ServerConst.TOKEN_ID_SEND_VERIFY_CODE);
        Observable<RespData<VerifyCodeData>> verifyCode = RetrofitUtil.createApi(ServerApi.class).getVerifyCode(body);
        // The caller's callback is passed straight through, so nothing is saved or logged here on
        // success.
        request(verifyCode, back);
    }


    public void updatePassword(String password, String verifyCode, OnResponseCallBack<User> back) {
        JSONObject json = new JSONObject();
        try {
            json.put("password", password);
            json.put("verifyCode", verifyCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = ParamsRequest.buildParams(json, ServerConst.TOKEN_ID_SEND_UPDATE_PASSWORD);
        Observable<RespData<User>> login = RetrofitUtil.createApi(ServerApi.class).login(body);
        // No local state changes on success; the result goes straight to back.
        request(login, back);
    }


}
