/*
 * Requests current and weekly weather for a location string. Both methods send the same one-field
 * JSON body under different request ids and ServerApi endpoints. Results and failures pass through
 * to the caller without caching or change.
 */
package com.syrenor.mactivepro.mvp.model;

import com.syrenor.mactivepro.libnetwork.bean.response.WeatherDailyResultVO;
import com.syrenor.mactivepro.libnetwork.bean.response.WeatherResultVo;
import com.syrenor.mactivepro.libnetwork.constant.ServerApi;
import com.syrenor.mactivepro.libnetwork.http.OnResponseCallBack;
import com.syrenor.mactivepro.libnetwork.http.RetrofitUtil;
import com.syrenor.mactivepro.libnetwork.model.BaseModel;
import com.syrenor.mactivepro.mvp.ServerConst;
import com.syrenor.mactivepro.mvp.impl.ParamsRequest;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 天气数据
 */

public class WeatherModel extends BaseModel {

    /**
     * 获取当前天气
     *
     * @param location
     * @param response
     */
    public void weatherForecast(String location, OnResponseCallBack<WeatherResultVo> response) {
        // The location string is sent exactly as given, with no format check here.
        JSONObject obj = new JSONObject();
        try {
            obj.put("location", location);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = ParamsRequest.buildParams(obj, ServerConst.TOKEN_ID_GET_WEATHER_DATA);
        // The wrapping callback adds no behaviour, so a null result reaches the caller as null.
        request(RetrofitUtil.createApi(ServerApi.class).weatherForecast(body), new OnResponseCallBack<WeatherResultVo>() {
            @Override
            public void onSucceed(WeatherResultVo obj) {
                response.onSucceed(obj);
            }

            @Override
            public void onFailed(int code, String message) {
                response.onFailed(code, message);
            }
        });
    }

    /**
     * 获取一周天气
     *
     * @param location
     * @param response
     */
    public void weatherWeekForecast(String location, OnResponseCallBack<WeatherDailyResultVO> response) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("location", location);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Same body as the current-weather call; only the request id and endpoint differ, and the
        // reply is typed as daily results.
        RequestBody body = ParamsRequest.buildParams(obj, 3002);
        request(RetrofitUtil.createApi(ServerApi.class).weatherWeekForecast(body), new OnResponseCallBack<WeatherDailyResultVO>() {
            @Override
            public void onSucceed(WeatherDailyResultVO obj) {
                response.onSucceed(obj);
            }

            @Override
            public void onFailed(int code, String message) {
                // Failure codes and messages reach the caller unchanged.
                response.onFailed(code, message);
            }
        });
    }
}
