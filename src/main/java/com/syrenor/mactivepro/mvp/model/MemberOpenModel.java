/*
 * Builds and sends two membership queries, one for personal benefits under code 9002 and one for
 * membership purchase info under code 9001. Both put the caller's type and device id into a JSON
 * object. When the connected watch is an H-series or NJY model, both also add a hardwareInfo
 * string assembled from the device info cached as JSON in BLESDKLocalData. The two payloads are
 * built the same way and only the request code and the ServerApi method differ, so a change to one
 * builder usually belongs in the other as well.
 */
package com.syrenor.mactivepro.mvp.model;

import android.text.TextUtils;

import com.syrenor.mactivepro.libble.BLESDKLocalData;
import com.syrenor.mactivepro.libble.protocol.ProtocolUtil;
import com.syrenor.mactivepro.libble.protocol.entity.DeviceInfo;
import com.syrenor.mactivepro.libcommon.utils.GsonUtils;
import com.syrenor.mactivepro.libnetwork.bean.response.MemberInfoVo;
import com.syrenor.mactivepro.libnetwork.bean.response.PersonalMemberVo;
import com.syrenor.mactivepro.libnetwork.constant.ServerApi;
import com.syrenor.mactivepro.libnetwork.http.OnResponseCallBack;
import com.syrenor.mactivepro.libnetwork.http.RetrofitUtil;
import com.syrenor.mactivepro.libnetwork.model.BaseModel;
import com.syrenor.mactivepro.mvp.impl.ParamsRequest;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class MemberOpenModel extends BaseModel {
    /**
     * 获取个人权益
     *
     * @param type
     * @param device
     * @param listener
     */
    public void getPersonalMember(int type, String device, OnResponseCallBack<PersonalMemberVo> listener) {
        JSONObject map = new JSONObject();
        try {
            map.put("type", type);
            map.put("device", device);

            // The cached device info is JSON text; when it is null or empty no DeviceInfo is
            // parsed and hardwareInfo is left out.
            String entStr = BLESDKLocalData.getInstance().getDeviceInfo();
            DeviceInfo deviceInfo = null;
            if (!TextUtils.isEmpty(entStr)) {
                deviceInfo = GsonUtils.parserJsonToArrayBean(entStr, DeviceInfo.class);
            }
            //H系列/NJY手表 json字符串包含硬件信息
            if (ProtocolUtil.getInstance().isWatchForH() || ProtocolUtil.getInstance().isNJYWatch()) {
                // hardwareInfo is added only when the watch type matches and the cached info has a
                // non-null raw version; otherwise the field is omitted rather than sent empty.
                if (deviceInfo != null && deviceInfo.getRawVersion() != null) {
                    StringBuilder sb = new StringBuilder();
                    // Produces text like hardwareInfo=V1&lcd=2&toolVersion=3, joining the raw
                    // version, LCD and tool version in that fixed order.
                    sb.append("hardwareInfo=").append(deviceInfo.getRawVersion())
                            .append("&lcd=").append(deviceInfo.getLcd())
                            .append("&toolVersion=").append(deviceInfo.getToolVersion());
                    map.put("hardwareInfo", sb);
                }
            }
        } catch (JSONException e) {
            // On a JSONException the request is still sent with the keys added so far.
            e.printStackTrace();
        }
        RequestBody requestBody = ParamsRequest.buildParams(map, 9002);
        request(RetrofitUtil.createApi(ServerApi.class).getPersonalMember(requestBody), listener);
    }

    /**
     * 获取会员开通信息
     *
     * @param type
     * @param device    手机标识
     * @param listener
     */
    public void getMemberInfo(int type, String device, OnResponseCallBack<MemberInfoVo> listener) {
        JSONObject map = new JSONObject();
        try {
            map.put("type", type);
            map.put("device", device);
            String entStr = BLESDKLocalData.getInstance().getDeviceInfo();
            DeviceInfo deviceInfo = null;
            if (!TextUtils.isEmpty(entStr)) {
                deviceInfo = GsonUtils.parserJsonToArrayBean(entStr, DeviceInfo.class);
            }
            //H系列/NJY手表 json字符串包含硬件信息
            if (ProtocolUtil.getInstance().isWatchForH() || ProtocolUtil.getInstance().isNJYWatch()) {
                if (deviceInfo != null && deviceInfo.getRawVersion() != null) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("hardwareInfo=").append(deviceInfo.getRawVersion())
                            .append("&lcd=").append(deviceInfo.getLcd())
                            .append("&toolVersion=").append(deviceInfo.getToolVersion());
                    map.put("hardwareInfo", sb);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = ParamsRequest.buildParams(map, 9001);
        request(RetrofitUtil.createApi(ServerApi.class).getMemberInfo(requestBody), listener);
    }
}
