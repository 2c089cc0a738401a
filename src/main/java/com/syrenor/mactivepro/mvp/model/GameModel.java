/*
 * Asks the server for a list of game id strings, describing the connected device with values
 * stored by BLESDKLocalData and sending the device version under the device key.
 */
package com.syrenor.mactivepro.mvp.model;

import android.text.TextUtils;

import com.syrenor.mactivepro.libble.BLESDKLocalData;
import com.syrenor.mactivepro.libble.protocol.ProtocolUtil;
import com.syrenor.mactivepro.libble.protocol.entity.DeviceInfo;
import com.syrenor.mactivepro.libcommon.utils.GsonUtils;
import com.syrenor.mactivepro.libnetwork.constant.ServerApi;
import com.syrenor.mactivepro.libnetwork.http.OnResponseCallBack;
import com.syrenor.mactivepro.libnetwork.http.RetrofitUtil;
import com.syrenor.mactivepro.libnetwork.model.BaseModel;
import com.syrenor.mactivepro.mvp.impl.ParamsRequest;

import java.util.List;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class GameModel extends BaseModel {

    public void getGameId(final OnResponseCallBack<List<String>> response) {
        JSONObject object = new JSONObject();
        try {
            // The stored device info is a JSON string. When it is null or empty, deviceInfo stays
            // null and no hardwareInfo field is sent.
            String s = BLESDKLocalData.getInstance().getDeviceInfo();
            DeviceInfo deviceInfo = null;
            if (!TextUtils.isEmpty(s)){
                deviceInfo = GsonUtils.parserJsonToArrayBean(s, DeviceInfo.class);
            }
            object.put("device", BLESDKLocalData.getInstance().getDeviceVersion());
            // hardwareInfo is added only when isNJYWatch() is true and the parsed info has a raw
            // version. The value is prefixed, so a raw version of V2 is sent as hardwareInfo=V2.
            if (ProtocolUtil.getInstance().isNJYWatch()){
                if (deviceInfo!=null && deviceInfo.getRawVersion()!=null){
                    object.put("hardwareInfo","hardwareInfo="+deviceInfo.getRawVersion());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = ParamsRequest.buildParams(object, 9314);
        request(RetrofitUtil.createApi(ServerApi.class).getGameId(body), response);
    }

}
