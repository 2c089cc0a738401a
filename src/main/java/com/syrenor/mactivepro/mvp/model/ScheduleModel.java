/*
 * Creates, edits, lists and deletes schedule entries on the server. Each method builds a
 * JSONObject of its fields, wraps it with a numeric code through ParamsRequest.buildParams,
 * creates the Retrofit call, and passes it to BaseModel.request. The callback it passes forwards
 * the success data, or the failure code and message, unchanged to the caller's callback. A
 * JSONException is rethrown as a RuntimeException, so it reaches the caller's thread and no
 * request is sent.
 */
package com.syrenor.mactivepro.mvp.model;

import com.syrenor.mactivepro.libcommon.entity.ScheduleBean;
import com.syrenor.mactivepro.libnetwork.constant.DataTest;
import com.syrenor.mactivepro.libnetwork.bean.baseresult.RespData;
import com.syrenor.mactivepro.libnetwork.constant.ServerApi;
import com.syrenor.mactivepro.libnetwork.http.OnResponseCallBack;
import com.syrenor.mactivepro.libnetwork.http.RetrofitUtil;
import com.syrenor.mactivepro.libnetwork.model.BaseModel;
import com.syrenor.mactivepro.mvp.impl.ParamsRequest;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 日程相关的接口
 */
public class ScheduleModel extends BaseModel {

    //新增日程
    //details：日程详情
    public void saveSchedule(String title, int type, String details, long startTime, OnResponseCallBack<DataTest> response) {
        JSONObject json = new JSONObject();
        try {
            json.put("title", title);
            json.put("type", type);
            json.put("details", details);
            // startTime is sent as the long passed in, with no conversion here.
            json.put("startTime", startTime);
        } catch (JSONException e) {
            // Failing to build the JSON aborts the method by throwing, before any request is
            // created.
            throw new RuntimeException(e);
        }

        // Create and edit share code 5120 and the upScheduleData call; their bodies differ only by
        // the id key, which editSchedule adds.
        RequestBody body = ParamsRequest.buildParams(json, 5120);
        Observable<RespData<DataTest>> schedule = RetrofitUtil.createApi(ServerApi.class).upScheduleData(body);

        request(schedule, new OnResponseCallBack<DataTest>() {
            @Override
            public void onSucceed(DataTest data) {
                // response has no null check, so callers must supply one.
                response.onSucceed(data);
            }

            @Override
            public void onFailed(int code, String message) {
                response.onFailed(code, message);
            }
        });

    }

    //修改日程
    //details：日程详情
    public void editSchedule(int id, String title, int type, String details, long startTime, OnResponseCallBack<DataTest> response) {
        JSONObject json = new JSONObject();

        try {
            json.put("title", title);
            // id names the entry to change; saveSchedule sends no id.
            json.put("id", id);
            json.put("type", type);
            json.put("details", details);
            json.put("startTime", startTime);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        RequestBody body = ParamsRequest.buildParams(json, 5120);

        Observable<RespData<DataTest>> schedule = RetrofitUtil.createApi(ServerApi.class).upScheduleData(body);
        request(schedule, new OnResponseCallBack<DataTest>() {
            @Override
            public void onSucceed(DataTest data) {
                response.onSucceed(data);
            }

            @Override
            public void onFailed(int code, String message) {
                response.onFailed(code, message);
            }
        });
    }

    //获得日程列表
    public void getScheduleList(OnResponseCallBack<List<ScheduleBean>> response) {
        // The list call takes no fields, so an empty JSON object is wrapped with code 5122.
        JSONObject json = new JSONObject();
        RequestBody body = ParamsRequest.buildParams(json, 5122);

        Observable<RespData<List<ScheduleBean>>> schedule = RetrofitUtil.createApi(ServerApi.class).getScheduleData(body);

        request(schedule, new OnResponseCallBack<List<ScheduleBean>>() {
            @Override
            public void onSucceed(List<ScheduleBean> data) {
                // The list is forwarded as received; an empty or null list is not replaced here.
                response.onSucceed(data);
            }

            @Override
            public void onFailed(int code, String message) {
                response.onFailed(code, message);
            }
        });
    }

    //删除日程
    public void deleteSchedule(int id, OnResponseCallBack<String> response) {
        JSONObject json = new JSONObject();
        try {
            json.put("id", id);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

        // Deleting needs only the id, tagged with code 5121.
        RequestBody body = ParamsRequest.buildParams(json, 5121);

        Observable<RespData<String>> schedule = RetrofitUtil.createApi(ServerApi.class).deleteScheduleData(body);
        request(schedule, new OnResponseCallBack<String>() {
            @Override
            public void onSucceed(String data) {
                response.onSucceed(data);
            }

            @Override
            public void onFailed(int code, String message) {
                response.onFailed(code, message);
            }
        });
    }


}
