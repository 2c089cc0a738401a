/*
 * Builds the common request envelope for server calls in two forms. buildParams serializes a JSON
 * body for OkHttp, including the device MAC and the payload. buildRequestBaseData returns a typed
 * RequestBaseData without MAC or data. Both set message type 0, device type 100, OS type 1,
 * version 1.6.0, the command id, the current language code and the user's token.
 */
package com.syrenor.mactivepro.mvp.impl;

import android.text.TextUtils;

import com.syrenor.mactivepro.base.BaseData;
import com.syrenor.mactivepro.libble.BLESDKLocalData;
import com.syrenor.mactivepro.libcommon.base.BaseApplication;
import com.syrenor.mactivepro.libcommon.entity.RequestBaseData;
import com.syrenor.mactivepro.libcommon.utils.NJJLog;
import com.syrenor.mactivepro.libnetwork.bean.response.User;

import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 拼接请求参数
 */
public class ParamsRequest {
    private static final String TAG = "ParamsRequest";

    /**
     * 公共
     */
    public static RequestBody buildParams(Object object, int commandId) {
        User user = BaseData.getUser();
        String macAddress = BLESDKLocalData.getInstance().getMacAddress();
        JSONObject json = new JSONObject();
        try {
            json.put("msgType", 0);
            json.put("deviceType", 100);
            json.put("osType", 1);// 1 代表 Android
            json.put("mac", macAddress);
            //zh_CN--》zh   en-->en
            json.put("lang", BaseApplication.getContext().getResources().getConfiguration().locale.getLanguage());
            json.put("version", "1.6.0");
            json.put("cmdID", commandId);
            // With no stored user, the tokenID key is left out. A user with an empty token sends
            // an empty string.
            if (user != null) {
                json.put("tokenID", TextUtils.isEmpty(user.getToken()) ? "" : user.getToken());
            }

            json.put("data", object);
        } catch (JSONException e) {
            // On a JSON error, the body is still built from whatever fields were put before the
            // failure.
            NJJLog.e("buildParams()", e.toString());
        }
        MediaType JSON = MediaType.parse("application/json");
        RequestBody body = RequestBody.create(JSON, json.toString());
        return body;
    }

    public static <T> RequestBaseData<T> buildRequestBaseData(int commandId) {
        // Takes the first configured locale, whereas buildParams reads the single locale field of
        // the configuration.
        Locale locale = BaseApplication.getContext().getResources().getConfiguration().getLocales().get(0);
        User user = BaseData.getUser();
        // tokenID stays null without a user, while buildParams omits the key in that case.
        String tokenId = null;
        if (user != null) {
            tokenId = user.getToken();
        }
        RequestBaseData<T> requestBaseData = new RequestBaseData<>();
        requestBaseData.setCmdID(commandId);
        requestBaseData.setDeviceType(100);
        // Both the fail and success flags start out false.
        requestBaseData.setFail(false);
        requestBaseData.setLang(locale.getLanguage());
        requestBaseData.setMsgType(0);
        requestBaseData.setOsType(1);
        requestBaseData.setSuccess(false);
        requestBaseData.setTokenID(tokenId);
        requestBaseData.setVersion("1.6.0");
        return requestBaseData;
    }
}
