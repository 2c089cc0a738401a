/*
 * Builds JSON request bodies for dial catalog queries and for recording a dial install. Each body
 * is wrapped by ParamsRequest.buildParams with a numeric request code, and the Retrofit call goes
 * to BaseModel.request, which reports to the supplied OnResponseCallBack. Several queries add
 * language and country from Utils.getDialLanguage. The device-scoped ones add a hardwareInfo
 * string when the watch is an H or NJY watch and the stored device info has a raw version. A
 * JSONException is only printed, so the request still goes out with whatever fields were set
 * before the failure.
 */
package com.syrenor.mactivepro.mvp.model;

import android.text.TextUtils;

import com.syrenor.mactivepro.libble.BLESDKLocalData;
import com.syrenor.mactivepro.libble.protocol.ProtocolUtil;
import com.syrenor.mactivepro.libble.protocol.entity.DeviceInfo;
import com.syrenor.mactivepro.libcommon.utils.GsonUtils;
import com.syrenor.mactivepro.libcommon.entity.DialDataSort;
import com.syrenor.mactivepro.libnetwork.bean.response.DailClassVo;
import com.syrenor.mactivepro.libnetwork.bean.response.HotDialVo;
import com.syrenor.mactivepro.libnetwork.constant.ServerApi;
import com.syrenor.mactivepro.libnetwork.http.OnResponseCallBack;
import com.syrenor.mactivepro.libnetwork.http.RetrofitUtil;
import com.syrenor.mactivepro.libnetwork.model.BaseModel;
import com.syrenor.mactivepro.mvp.ServerConst;
import com.syrenor.mactivepro.mvp.impl.ParamsRequest;
import com.syrenor.mactivepro.util.dp.Utils;

import java.util.List;
import java.util.Locale;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

//表盘类
public class DialInfoModel extends BaseModel {


    /**
     * Fetches one page of dials, 15 per page, with the locale's language and country. The key
     * "adpterId" is sent spelled as it stands, so the server must expect that exact key.
     */
    public void getDialInfoByClassId(int adpterId,int currentPage,int dialClassId,
                                   OnResponseCallBack<List<DialDataSort.DialData>> back) {

        JSONObject content = new JSONObject();
        try {
            content.put("adpterId", adpterId);
            Locale locale = Utils.getDialLanguage();
            content.put("langue", locale.getLanguage());
            content.put("country", locale.getCountry());
            content.put("currentPage", currentPage);

            // A dialClassId of 0 leaves out the class filter. For example, (7, 2, 0) sends
            // adpterId 7, currentPage 2 and pageSize 15, with no dialclassId key.
            if(dialClassId!=0)
            content.put("dialclassId", dialClassId);
            content.put("pageSize", 15);


        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = ParamsRequest.buildParams(content, 5408);
        request(RetrofitUtil.createApi(ServerApi.class).dialDataSortBYId(body), back);
    }

    /**
     * Fetches the user's own dials, nine per page, with no locale fields.
     */
    public void getMyDialClassInfoSort(int currentPage, String device, OnResponseCallBack<List<DialDataSort.DialData>> back) {

        JSONObject content = new JSONObject();

        try {

            content.put("currentPage", currentPage);
            content.put("pageSize", 9);
            content.put("device", device);

            DeviceInfo info = null;
            String deviceInfo = BLESDKLocalData.getInstance().getDeviceInfo();
            if (!TextUtils.isEmpty(deviceInfo)) {
                // Device info is stored as JSON text. It is parsed only when non-empty, otherwise
                // info stays null and the hardwareInfo check below is skipped.
                info = GsonUtils.parserJsonToArrayBean(deviceInfo, DeviceInfo.class);
            }
            // All three conditions are needed. For example, raw version "V1", lcd 3 and tool
            // version "2" give "hardwareInfo=V1&lcd=3&toolVersion=2" on an H or NJY watch.
            if ((ProtocolUtil.getInstance().isWatchForH() || ProtocolUtil.getInstance().isNJYWatch()) && info != null && info.getRawVersion() != null) {
                content.put("hardwareInfo", "hardwareInfo=" + info.getRawVersion() + "&lcd=" + info.getLcd() + "&toolVersion=" + info.getToolVersion() );
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = ParamsRequest.buildParams(content, 5416);
        request(RetrofitUtil.createApi(ServerApi.class).myDialDataSort(body), back);
    }


    /**
     * Fetches the dial categories for a device with the locale's language and country. It is not
     * paged, unlike the two methods above.
     */
    public void getDialClassInfoSort(String device, OnResponseCallBack<List<DialDataSort>> back) {

        JSONObject content = new JSONObject();
        try {

            Locale locale = Utils.getDialLanguage();

            content.put("device", device);
            content.put("langue", locale.getLanguage());
            content.put("country", locale.getCountry());

            DeviceInfo info = null;
            String deviceInfo = BLESDKLocalData.getInstance().getDeviceInfo();
            if (!TextUtils.isEmpty(deviceInfo)) {
                info = GsonUtils.parserJsonToArrayBean(deviceInfo, DeviceInfo.class);
            }
            if ((ProtocolUtil.getInstance().isWatchForH() || ProtocolUtil.getInstance().isNJYWatch()) && info != null && info.getRawVersion() != null) {
                content.put("hardwareInfo", "hardwareInfo=" + info.getRawVersion() + "&lcd=" + info.getLcd() + "&toolVersion=" + info.getToolVersion() );
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

            RequestBody body = ParamsRequest.buildParams(content, 5407);
            request(RetrofitUtil.createApi(ServerApi.class).dialDataSort(body), back);

    }


    /**
     * Fetches hot dials for a device. Only the device and the optional hardwareInfo are sent, with
     * no locale or paging.
     */
    public void getHotDialSort(String device, OnResponseCallBack<List<HotDialVo>> back) {

        JSONObject content = new JSONObject();
        try {
            content.put("device", device);

            DeviceInfo info = null;
            String deviceInfo = BLESDKLocalData.getInstance().getDeviceInfo();
            if (!TextUtils.isEmpty(deviceInfo)) {
                info = GsonUtils.parserJsonToArrayBean(deviceInfo, DeviceInfo.class);
            }
            if ((ProtocolUtil.getInstance().isWatchForH() || ProtocolUtil.getInstance().isNJYWatch()) && info != null && info.getRawVersion() != null) {
                content.put("hardwareInfo", "hardwareInfo=" + info.getRawVersion() + "&lcd=" + info.getLcd() + "&toolVersion=" + info.getToolVersion() );
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = ParamsRequest.buildParams(content, 5418);
        request(RetrofitUtil.createApi(ServerApi.class).getHotDialDevice(body), back);

    }


    @Deprecated
    public void getDialClassInfo(String device, OnResponseCallBack<List<DailClassVo>> response) {

        JSONObject content = new JSONObject();
        try {
            content.put("currentPage", "1");
            content.put("pageSize", "15");
            content.put("device", device);

            DeviceInfo info = null;
            String deviceInfo = BLESDKLocalData.getInstance().getDeviceInfo();
            if (!TextUtils.isEmpty(deviceInfo)) {
                info = GsonUtils.parserJsonToArrayBean(deviceInfo, DeviceInfo.class);
            }
            if ((ProtocolUtil.getInstance().isWatchForH() || ProtocolUtil.getInstance().isNJYWatch()) && info != null && info.getRawVersion() != null) {
                content.put("hardwareInfo", "hardwareInfo=" + info.getRawVersion() + "&lcd=" + info.getLcd()+ "&toolVersion=" + info.getToolVersion());
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = ParamsRequest.buildParams(content, ServerConst.TOKEN_ID_SEND_GET_DIAL_INFO);
        request(RetrofitUtil.createApi(ServerApi.class).dialDetail(body), new OnResponseCallBack<List<DailClassVo>>() {
            @Override
            public void onSucceed(List<DailClassVo> o) {
                response.onSucceed(o);
            }

            @Override
            public void onFailed(int code, String error) {
                response.onFailed(code,error);
            }
        });
    }
    public void     AddInstallationRecords(int AddId){
        // Fire-and-forget: both callbacks are empty, so the caller gets no success or failure
        // signal. A JSONException still sends a body without dialId.
        JSONObject content = new JSONObject();
        try {
            content.put("dialId", AddId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = ParamsRequest.buildParams(content, 5415);
        request(RetrofitUtil.createApi(ServerApi.class).AddInstallationRecords(body), new OnResponseCallBack<Object>() {
            @Override
            public void onFailed(int code, String error) {

            }

            @Override
            public void onSucceed(Object data) {

            }
        });
    }

}
