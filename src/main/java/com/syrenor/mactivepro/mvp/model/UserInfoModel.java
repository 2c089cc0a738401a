/*
 * Builds JSON request bodies for the user-account, app-update, firmware-update, device-binding and
 * device-lookup server calls. Each body is wrapped with ParamsRequest.buildParams and a request
 * id, then sent through the inherited request() using a ServerApi endpoint. The user-info, APK and
 * DFU callbacks store non-null results in BaseData before passing them to the caller. The other
 * methods either forward results unchanged or hand the caller's callback straight to request().
 * Three methods read the Bluetooth SDK's stored device-info JSON and add a hardwareInfo field, but
 * only for the two watch families ProtocolUtil checks and only when a raw version is present.
 */
package com.syrenor.mactivepro.mvp.model;

import android.os.Build;
import android.text.TextUtils;

import com.syrenor.mactivepro.base.BaseData;
import com.syrenor.mactivepro.libble.BLESDKLocalData;
import com.syrenor.mactivepro.libble.protocol.ProtocolUtil;
import com.syrenor.mactivepro.libble.protocol.entity.DeviceInfo;
import com.syrenor.mactivepro.libcommon.utils.GsonUtils;
import com.syrenor.mactivepro.libcommon.entity.SearchDeviceBean;
import com.syrenor.mactivepro.libcommon.utils.NJJLog;
import com.syrenor.mactivepro.libcommon.utils.SPUtils;
import com.syrenor.mactivepro.libnetwork.bean.response.ApkResultVo;
import com.syrenor.mactivepro.libnetwork.bean.response.DFUResultVo;
import com.syrenor.mactivepro.libnetwork.bean.response.DeviceAdapterBean;
import com.syrenor.mactivepro.libnetwork.bean.response.User;
import com.syrenor.mactivepro.libnetwork.constant.ServerApi;
import com.syrenor.mactivepro.libnetwork.http.OnResponseCallBack;
import com.syrenor.mactivepro.libnetwork.http.RetrofitUtil;
import com.syrenor.mactivepro.libnetwork.model.BaseModel;
import com.syrenor.mactivepro.mvp.ServerConst;
import com.syrenor.mactivepro.mvp.impl.ParamsRequest;
import com.syrenor.mactivepro.util.AppUtils;

import java.util.List;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户信息model
 */

public class UserInfoModel extends BaseModel {
    private static final String TAG = "UserInfoModel";


    /**
     * 更新用户信息
     *
     * @param url
     * @param response
     */
    public void updateUserInfo(String url, String name, int height, int weight, String birthday, int gender, OnResponseCallBack<User> response) {
        // Any JSONException skips the remaining puts, but the request is still sent with whatever
        // fields were added before it.
        JSONObject obj = new JSONObject();
        try {
            obj.put("headImage", url);
            obj.put("name", name);
            obj.put("height", height);
            obj.put("weight", weight);
            obj.put("birthDay", birthday);
            obj.put("gender", gender);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The JSON object is sent with the update-user-info request id, and the server reply is
        // parsed as a User.
        RequestBody body = ParamsRequest.buildParams(obj, ServerConst.TOKEN_ID_SEND_UPDATE_USER_INFO);
        request(RetrofitUtil.createApi(ServerApi.class).login(body), new OnResponseCallBack<User>() {
            @Override
            public void onSucceed(User data) {
                // The user is cached only when non-null, but the caller's onSucceed is invoked
                // either way, so the caller must accept a null User.
                if (data != null) {
                    NJJLog.i("updateUserInfo ->", data.toString());
                    // 持久化缓存用户信息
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


    /**
     * 获取用户信息
     */
    public void getUserInfo(OnResponseCallBack<User> response) {
        // The body carries only an empty headImage field; the request id alone selects the
        // get-user-info operation.
        JSONObject obj = new JSONObject();
        try {
            obj.put("headImage", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NJJLog.i(TAG, "start getUserInfo:" + System.currentTimeMillis());
        RequestBody body = ParamsRequest.buildParams(obj, ServerConst.TOKEN_ID_SEND_GET_USER_INFO);
        request(RetrofitUtil.createApi(ServerApi.class).login(body), new OnResponseCallBack<User>() {
            @Override
            public void onSucceed(User data) {
                if (data != null) {
                    NJJLog.i(TAG, " getUserInfo onSucceed:" + data.toString());
                    // 持久化缓存用户信息
                    BaseData.saveUser(data);
                }
                // Runs after the cache write, so a caller that reads BaseData inside onSucceed
                // sees the fresh user.
                response.onSucceed(data);
            }

            @Override
            public void onFailed(int code, String message) {
                NJJLog.i(TAG, " getUserInfo onFailed:" + code + " message:" + message);
                response.onFailed(code, message);
            }
        });
    }


    /**
     * 获取APK升级信息
     */
    public void getApkInfo(String version, OnResponseCallBack<ApkResultVo> response) {
        // The package name is fixed and the version gets a "V" prefix, so "2.1.0" is sent as
        // "V2.1.0".
        JSONObject obj = new JSONObject();
        try {
            obj.put("appName", "com.syrenor.mactivepro");
            obj.put("appVersion", "V" + version);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = ParamsRequest.buildParams(obj, ServerConst.TOKEN_ID_GET_UPDATE_APK_INFO);
        request(RetrofitUtil.createApi(ServerApi.class).getAPKData(body), new OnResponseCallBack<ApkResultVo>() {
            @Override
            public void onSucceed(ApkResultVo obj) {
                //保存全局变量
                if (obj != null) {
                    // A null reply skips the save call entirely but is still passed to the caller.
                    BaseData.saveAppData(obj);
                }
                response.onSucceed(obj);
            }

            @Override
            public void onFailed(int code, String message) {
                response.onFailed(code, message);
            }
        });
    }


    /**
     * 获取DFU版本信息
     */
    public void getDFUVersion(String version, OnResponseCallBack<DFUResultVo> response) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("dfuVersion", version);
            // The stored device info is parsed as JSON. A null or empty string leaves deviceInfoVo
            // null, which suppresses hardwareInfo below.
            String deviceInfoJson = BLESDKLocalData.getInstance().getDeviceInfo();
            DeviceInfo deviceInfoVo = null;
            if (!TextUtils.isEmpty(deviceInfoJson)) {
                deviceInfoVo = GsonUtils.parserJsonToArrayBean(deviceInfoJson, DeviceInfo.class);
            }
            // For raw version "A1", lcd value 2 and tool version "T3", the field becomes
            // "hardwareInfo=A1&lcd=2&toolVersion=T3".
            if (ProtocolUtil.getInstance().isWatchForH() || ProtocolUtil.getInstance().isNJYWatch()) {
                if (deviceInfoVo != null && deviceInfoVo.getRawVersion() != null) {
                    obj.put("hardwareInfo", "hardwareInfo=" + deviceInfoVo.getRawVersion() + "&lcd=" + deviceInfoVo.getLcd() + "&toolVersion=" + deviceInfoVo.getToolVersion());
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = ParamsRequest.buildParams(obj, 5305);
        request(RetrofitUtil.createApi(ServerApi.class).getDFUData(body), new OnResponseCallBack<DFUResultVo>() {
            @Override
            public void onSucceed(DFUResultVo obj) {
                //保存全局变量
                if (obj != null) {
                    // Saved before the caller is notified, in the same way as the APK check.
                    BaseData.saveDfuData(obj);
                }
                response.onSucceed(obj);
            }

            @Override
            public void onFailed(int code, String message) {
                response.onFailed(code, message);
            }
        });
    }

    /**
     * 注销账号
     */
    public void cancelAccount(OnResponseCallBack<Object> response) {
        // The whole payload is a single state field set to 3. The reply is passed on as an untyped
        // Object, and no local data is cleared here.
        JSONObject obj = new JSONObject();
        try {
            obj.put("state", 3);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = ParamsRequest.buildParams(obj, 5103);
        request(RetrofitUtil.createApi(ServerApi.class).cancelAccount(body), new OnResponseCallBack<Object>() {
            @Override
            public void onSucceed(Object data) {
                response.onSucceed(data);
            }

            @Override
            public void onFailed(int code, String message) {
                response.onFailed(code, message);
            }
        });
    }


    /**
     * 绑定设备（上传设备绑定信息到服务器）
     */
    public void bindDevice(String appVersion, String identifyCode, OnResponseCallBack<User> response) {
        // The version is checked before any other work, so a missing version costs no JSON
        // building and no network call.
        String version = BLESDKLocalData.getInstance().getDeviceVersion();
        // If the device version is null or shorter than 3 characters, nothing is sent and the
        // caller is told of the failure.
        if (version == null || (version != null && version.length() < 3)) {
            response.onFailed(-1, "device version unavailable");
            return;
        }
        String uuid = AppUtils.getPhoneSign();
        // With no saved location, the default "0,0" is sent.
        String location = SPUtils.getInstance().getString("user_location", "0,0");
        JSONObject obj = new JSONObject();
        String mac = BLESDKLocalData.getInstance().getMacAddress();
        // Brand and model are joined with no separator. phoneVersion looks like "SDK:30 rel:11" on
        // a device with API level 30 running release 11.
        String phoneModel = Build.BRAND + Build.MODEL;
        String phoneVersion = "SDK:" + Build.VERSION.SDK + " rel:" + Build.VERSION.RELEASE;
        try {
            obj.put("phoneModel", phoneModel);
            obj.put("phoneVersion", phoneVersion);
            obj.put("uuid", uuid);
            obj.put("mac", mac);
            obj.put("identifyCode", identifyCode);
            obj.put("location", location);
            obj.put("version", version);
            obj.put("appVersion", "V" + appVersion);
            obj.put("appName", "com.syrenor.mactivepro");
            // Follows the same optional hardwareInfo rule as getDFUVersion.
            String deviceInfoJson = BLESDKLocalData.getInstance().getDeviceInfo();
            DeviceInfo deviceInfoVo = null;
            if (!TextUtils.isEmpty(deviceInfoJson)) {
                deviceInfoVo = GsonUtils.parserJsonToArrayBean(deviceInfoJson, DeviceInfo.class);
            }
            if (ProtocolUtil.getInstance().isWatchForH() || ProtocolUtil.getInstance().isNJYWatch()) {
                if (deviceInfoVo != null && deviceInfoVo.getRawVersion() != null) {
                    obj.put("hardwareInfo", "hardwareInfo=" + deviceInfoVo.getRawVersion() + "&lcd=" + deviceInfoVo.getLcd() + "&toolVersion=" + deviceInfoVo.getToolVersion());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = ParamsRequest.buildParams(obj, 2106);
        request(RetrofitUtil.createApi(ServerApi.class).bindDevice(body), new OnResponseCallBack<User>() {
            @Override
            public void onSucceed(User obj) {
                // The reply is forwarded without caching, unlike getUserInfo, even though it is
                // typed as User.
                response.onSucceed(obj);
            }

            @Override
            public void onFailed(int code, String message) {
                response.onFailed(code, message);
            }
        });
    }


    /**
     * 根据识别码获取匹配的设备信息
     */

    public void getAdapterDevice(String code, OnResponseCallBack<DeviceAdapterBean> response) {
        // The identify code goes in the device field, alongside the same optional hardwareInfo as
        // the DFU and bind calls.
        JSONObject obj = new JSONObject();
        try {
            obj.put("device", code);
            String deviceInfoJson = BLESDKLocalData.getInstance().getDeviceInfo();
            DeviceInfo deviceInfoVo = null;
            if (!TextUtils.isEmpty(deviceInfoJson)) {
                deviceInfoVo = GsonUtils.parserJsonToArrayBean(deviceInfoJson, DeviceInfo.class);
            }
            if (ProtocolUtil.getInstance().isWatchForH() || ProtocolUtil.getInstance().isNJYWatch()) {
                if (deviceInfoVo != null && deviceInfoVo.getRawVersion() != null) {
                    obj.put("hardwareInfo", "hardwareInfo=" + deviceInfoVo.getRawVersion() + "&lcd=" + deviceInfoVo.getLcd() + "&toolVersion=" + deviceInfoVo.getToolVersion());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = ParamsRequest.buildParams(obj, 2111);
        // The caller's callback is handed straight to request(), so this path does no logging or
        // caching.
        request(RetrofitUtil.createApi(ServerApi.class).getDeviceAdapterInfo(body), response);
    }


    /**
     * 查找设备
     */

    public void getSearchDevice(String device, OnResponseCallBack<List<SearchDeviceBean>> response) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("device", device);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Sends only the device string; the list of matches reaches the caller unchanged through
        // request().
        RequestBody body = ParamsRequest.buildParams(obj, 2110);
        request(RetrofitUtil.createApi(ServerApi.class).getSearchDevice(body), response);

    }
}
