/*
 * Builds JSON parameter objects for two server calls, wraps each one with
 * ParamsRequest.buildParams and a numeric request code, and hands the RequestBody and the caller's
 * callback to BaseModel.request. updatePassword sends the new password with its verification code.
 * getGames derives the game ids and the screen size from the BLE device capabilities held in
 * BleDataCache, so that cache must be filled before getGames is called.
 */
package com.syrenor.mactivepro.mvp.model;

import com.syrenor.mactivepro.base.BleDataCache;
import com.syrenor.mactivepro.libble.entity.BleDeviceFun;
import com.syrenor.mactivepro.libnetwork.bean.response.GameDataBean;
import com.syrenor.mactivepro.libnetwork.bean.response.User;
import com.syrenor.mactivepro.libnetwork.constant.ServerApi;
import com.syrenor.mactivepro.libnetwork.http.OnResponseCallBack;
import com.syrenor.mactivepro.libnetwork.http.RetrofitUtil;
import com.syrenor.mactivepro.libnetwork.model.BaseModel;
import com.syrenor.mactivepro.mvp.ServerConst;
import com.syrenor.mactivepro.mvp.impl.ParamsRequest;

import java.util.List;

import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MarketModel extends BaseModel {


    public void updatePassword(String password, String code, OnResponseCallBack<User> responseCallBack) {
        JSONObject map = new JSONObject();
        try {
            // A JSONException is only printed; the request below is still sent with whatever keys
            // were added before the failure.
            map.put("password", password);
            map.put("verifyCode", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody requestBody = ParamsRequest.buildParams(map, ServerConst.TOKEN_ID_SEND_UPDATE_PASSWORD);

        request(RetrofitUtil.createApi(ServerApi.class).login(requestBody), responseCallBack);
    }

    /**
     * 获取游戏列表数据
     *
     * @param responseCallBack
     */
    public void getGames(OnResponseCallBack<List<GameDataBean>> responseCallBack) {
        BleDeviceFun bleDeviceFun = BleDataCache.getInstance().getDeviceFunction();
        JSONObject map = new JSONObject();
        try {
            JSONArray jsonArray = new JSONArray();
           // A null game list is skipped, so gameIds goes out as an empty array.
           List<Integer> list = bleDeviceFun.getGames();
           if(list != null){
               for (int i = 0; i < list.size(); i++){
                  // Only status values 1 or 3 select a game, and its id is the 1-based position in
                  // the list: for [0, 1, 3, 2] the ids sent are [2, 3].
                  if(list.get(i) == 1 || list.get(i) == 3){
                      jsonArray.put(i + 1);
                  }
               }
           }
            map.put("gameIds", jsonArray);
            // Screen size is sent as width*height text, e.g. 240 and 280 give "240*280".
            map.put("size", bleDeviceFun.getLcdWidth() + "*" + bleDeviceFun.getLcdHeight());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = ParamsRequest.buildParams(map, 9301);
        request(RetrofitUtil.createApi(ServerApi.class).getGames(requestBody), responseCallBack);
    }
}
