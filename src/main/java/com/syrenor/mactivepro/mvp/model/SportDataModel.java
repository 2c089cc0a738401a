/*
 * Syncs a wearable's health records with a remote server: local database entities (steps,
 * workouts, home real-time totals, sleep, blood oxygen, blood pressure, heart rate) are turned
 * into JSON, wrapped by ParamsRequest.buildParams with a per-operation token id, and sent through
 * BaseModel.request on a Retrofit ServerApi. The download methods send an updateTime/endUpdateTime
 * range; their success callbacks either hand the result to the SportDataImpl handlers, write it to
 * the database through HomeData or DbHelper, or only pass it on. The ...ByNet methods run first
 * against the local database to pick the range start, using the time of the first record their
 * query returns or a fixed earliest date string when there is none. The range always ends at
 * today's date. Apart from the singletons it calls, the class keeps no state of its own.
 */
package com.syrenor.mactivepro.mvp.model;

import android.text.TextUtils;
import android.util.Log;

import com.inuker.bluetooth.library.utils.ListUtils;
import com.syrenor.mactivepro.base.BaseData;
import com.syrenor.mactivepro.libble.BLESDKLocalData;
import com.syrenor.mactivepro.libble.protocol.ProtocolUtil;
import com.syrenor.mactivepro.libble.protocol.entity.DeviceInfo;
import com.syrenor.mactivepro.libcommon.utils.GsonUtils;
import com.syrenor.mactivepro.libcommon.base.BaseApplication;
import com.syrenor.mactivepro.libcommon.utils.LogUtil;
import com.syrenor.mactivepro.libdatabase.DbHelper;
import com.syrenor.mactivepro.libdatabase.entity.BloodOxyData;
import com.syrenor.mactivepro.libdatabase.entity.BloodPressure;
import com.syrenor.mactivepro.libdatabase.entity.HeartData;
import com.syrenor.mactivepro.libdatabase.entity.SleepInfo;
import com.syrenor.mactivepro.libdatabase.entity.SportDetailData;
import com.syrenor.mactivepro.libdatabase.entity.StepData;
import com.syrenor.mactivepro.libnetwork.bean.response.HeartVo;
import com.syrenor.mactivepro.libnetwork.bean.response.OxyVo;
import com.syrenor.mactivepro.libnetwork.bean.response.PressVo;
import com.syrenor.mactivepro.libnetwork.bean.response.RealtimedataVo;
import com.syrenor.mactivepro.libnetwork.bean.response.RunDataServer;
import com.syrenor.mactivepro.libnetwork.bean.response.SleepVo;
import com.syrenor.mactivepro.libnetwork.bean.response.SportTypeVo;
import com.syrenor.mactivepro.libnetwork.bean.response.StepDataServer;
import com.syrenor.mactivepro.libnetwork.bean.response.User;
import com.syrenor.mactivepro.libnetwork.constant.ServerApi;
import com.syrenor.mactivepro.libnetwork.http.OnResponseCallBack;
import com.syrenor.mactivepro.libnetwork.http.RetrofitUtil;
import com.syrenor.mactivepro.libnetwork.model.BaseModel;
import com.syrenor.mactivepro.mcwear.db.dao.HomeData;
import com.syrenor.mactivepro.mcwear.db.entity.HomeDataInfo;
import com.syrenor.mactivepro.mcwear.view.utils.SportConvertUtils;
import com.syrenor.mactivepro.mvp.ServerConst;
import com.syrenor.mactivepro.mvp.impl.ParamsRequest;
import com.syrenor.mactivepro.mvp.impl.SportDataImpl;
import com.syrenor.mactivepro.util.dp.Utils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has no fields, so each call is independent; every network method ends in the inherited
 * request(call, callback), which runs the Retrofit call and reports the outcome through the
 * callback.
 */
public class SportDataModel extends BaseModel {

    // 计步
    public void uploadStepData(List<StepData> stepData, OnResponseCallBack<List> response) {
        // Builds one JSON object per StepData, but only for records whose duration is non-null; a
        // record with a null duration is dropped from the upload entirely.
        JSONArray jsonObject2 = new JSONArray();
        for (int i = 0, len = stepData.size(); i < len; i++) {
            StepData data = stepData.get(i);
            String stepNum = data.getStepNum();
            String distance = data.getDistance();
            String calData = data.getCalData();
            String duration = data.getDuration();

            if (duration != null) {
                if (duration != null) {
                    // Commas are stripped so formatted numbers reach the server as plain digits,
                    // e.g. "1,234" becomes "1234".
                    duration = duration.replace(",", "");
                }

                if (distance != null) {
                    distance = distance.replace(",", "");
                }

                JSONObject jsonObject = new JSONObject();
                try {
                    // On Android, JSONObject.put with a null value removes the key, so a record
                    // with a null step count or calories is sent without that key instead of with
                    // a null.
                    jsonObject.put("step", stepNum);
                    // Empty or null distance and duration are sent as the string "0"; all values
                    // here stay strings, unlike the numeric fields in uploadHomeRealTimeData.
                    jsonObject.put("distance", TextUtils.isEmpty(distance) ? "0" : distance);
                    jsonObject.put("calories", calData);
                    jsonObject.put("duration", TextUtils.isEmpty(duration) ? "0" : duration);
                    jsonObject.put("details", "");
                    jsonObject.put("timeStamp", data.getTimeMill());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // A record whose put threw JSONException is still appended, carrying only the keys
                // written before the failure.
                jsonObject2.put(jsonObject);
            }
        }
        // The server expects the records under a single "data" key; an empty input list still
        // sends {"data":[]}.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("data", jsonObject2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody params = ParamsRequest.buildParams(jsonObject, ServerConst.TOKEN_ID_UPLOAD_STEP_DATA);
        // The callback is used without a null check, so callers of uploadStepData must pass a
        // non-null response.
        request(RetrofitUtil.createApi(ServerApi.class).uploadSport(params), new OnResponseCallBack<List>() {
            @Override
            public void onSucceed(List data) {
                response.onSucceed(data);
            }

            @Override
            public void onFailed(int code, String error) {
                response.onFailed(code, error);
            }
        });
    }

    /**
     * Convenience form that passes a null callback; the three-argument version checks for null, so
     * here the result is only logged and then discarded.
     */
    public void getStepDataFromServer(String startTime, String endTime){
        getStepDataFromServer(startTime,endTime,null);
    }

    public void getStepDataFromServer(String startTime, String endTime, OnResponseCallBack<List<StepDataServer>> responseCallBack) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Start and end are passed through as given; getStepListDataByNet supplies them as
            // strings from Utils.date2String.
            jsonObject.put("updateTime", startTime);
            jsonObject.put("endUpdateTime", endTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody params = ParamsRequest.buildParams(jsonObject, ServerConst.TOKEN_ID_GET_STEP_DATA);



        request(RetrofitUtil.createApi(ServerApi.class).getStepData(params), new OnResponseCallBack<List<StepDataServer>>() {
            @Override
            public void onSucceed(List<StepDataServer> data) {
                // Only logs; storing the downloaded steps is left to the caller's callback, as
                // getStepListDataByNet does.
                LogUtil.e("计步同步成功");
                if (responseCallBack != null) {
                    responseCallBack.onSucceed(data);
                }
            }

            @Override
            public void onFailed(int code, String error) {
                LogUtil.e("计步同步失败");
                if (responseCallBack != null) {
                    responseCallBack.onFailed(code, error);
                }
            }
        });
    }


    // 获取运动类型
    public void getSportTypeData(OnResponseCallBack<List<SportTypeVo>> responseCallBack) {
        // The device version string stored by the BLE layer is sent unchanged as "device".
        String device = BLESDKLocalData.getInstance().getDeviceVersion();

        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("device", device);
            String json = BLESDKLocalData.getInstance().getDeviceInfo();
            DeviceInfo deviceInfo = null;
            // The stored device-info JSON is parsed only when non-empty; otherwise deviceInfo
            // stays null and no raw version can be sent.
            if (!TextUtils.isEmpty(json)) {
                deviceInfo = GsonUtils.parserJsonToArrayBean(json, DeviceInfo.class);
            }
            // Three outcomes for hardwareInfo: for the two watch families checked here it is
            // "hardwareInfo=" followed by the raw version (a raw version v gives
            // "hardwareInfo=v"), or the key is left out when no raw version is known; every other
            // device sends an empty string.
            if (ProtocolUtil.getInstance().isWatchForH() || ProtocolUtil.getInstance().isNJYWatch()) {
                if (deviceInfo != null && deviceInfo.getRawVersion() != null) {
                    jsonObject.put("hardwareInfo", "hardwareInfo=" + deviceInfo.getRawVersion());
                }
            } else {
                jsonObject.put("hardwareInfo", "");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The token id here is a literal rather than a ServerConst constant, so a change to it
        // must be made at this line.
        RequestBody params = ParamsRequest.buildParams(jsonObject, 2112);
        request(RetrofitUtil.createApi(ServerApi.class).getSportType(params), new OnResponseCallBack<List<SportTypeVo>>() {
            @Override
            public void onSucceed(List<SportTypeVo> data) {
                if (responseCallBack != null) {
                    responseCallBack.onSucceed(data);
                }
            }

            @Override
            public void onFailed(int code, String error) {
                if (responseCallBack != null) {
                    responseCallBack.onFailed(code, error);
                }
            }
        });
    }


    // 构建单条运动数据
    private JSONObject uploadSportDataByType(int type, String duration, String step, String heartRate, String pace, String speed, String cadence, String stride, String maxStride,
                                             String minStride, String calories, String distance, String altitude, String speedArr, String cadenceArr,
                                             String strideArr, String heartRateArr, String stepArr, String paceArr, String coordinateArr,
                                             String dateTime, int timestamp, int source) {
        // Writes every argument under its server key in one object; all metrics arrive as strings,
        // except the int fields type, timeStamp and source.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", type);
            jsonObject.put("duration", duration);
            jsonObject.put("step", step);
            jsonObject.put("heartRate", heartRate);
            jsonObject.put("pace", pace);
            jsonObject.put("speed", speed);
            jsonObject.put("cadence", cadence);
            jsonObject.put("stride", stride);
            jsonObject.put("maxStride", maxStride);
            jsonObject.put("minStride", minStride);
            jsonObject.put("calories", calories);
            jsonObject.put("distance", distance);
            jsonObject.put("altitude", altitude);
            jsonObject.put("speedArr", speedArr);
            jsonObject.put("cadenceArr", cadenceArr);
            jsonObject.put("strideArr", strideArr);
            jsonObject.put("heartRateArr", heartRateArr);
            jsonObject.put("stepArr", stepArr);
            jsonObject.put("paceArr", paceArr);
            jsonObject.put("coordinateArr", coordinateArr);
            jsonObject.put("dateTime", dateTime);
            jsonObject.put("timeStamp", timestamp);
            jsonObject.put("source", source);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    public void uploadRunData(List<SportDetailData> runDatas, OnResponseCallBack<List> response) {
        JSONArray jsonObject2 = new JSONArray();

        // Builds one object per SportDetailData through uploadSportDataByType, in list order.
        for (int i = 0, len = runDatas.size(); i < len; i++) {
            SportDetailData data = runDatas.get(i);
            // GPS 运动固定以来源 1 上传
            int source = SportConvertUtils.isGPSSport((data.getSportType())) ? 1 : data.getDataSource();
            // Stride and minStride are always sent as "0" and strideArr and stepArr as empty
            // strings; the long start time is narrowed to int for timeStamp, which keeps
            // second-based values up to 2,147,483,647 intact.
            JSONObject jsonObject = uploadSportDataByType(data.getSportType(), String.valueOf(data.getDuration()), String.valueOf(data.getStep()),
                    String.valueOf(data.getHeartRate()), String.valueOf(data.getPace()), data.getSpeed(), String.valueOf(data.getCadence()), "0",
                    String.valueOf(data.getMaxStride()), "0", String.valueOf(data.getCalories()), String.valueOf(data.getDistance()),
                    String.valueOf(data.getAltitude()), data.getSpeedArr(), data.getCadenceArr(), "", data.getHeartRateArr(), "", data.getPaceArr(), data.getCoordinateArr(), data.getDateTime(),
                    (int) data.getStartTime(), source);
            jsonObject2.put(jsonObject);
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("data", jsonObject2);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody params = ParamsRequest.buildParams(jsonObject, ServerConst.TOKEN_ID_UPLOAD_SPORT_DATA);
        // The upload response is a raw List; on success every record sent in this batch is updated
        // locally, but only when that list is non-empty.
        request(RetrofitUtil.createApi(ServerApi.class).uploadSport(params), new OnResponseCallBack<List>() {
            @Override
            public void onSucceed(List data) {
                //更新本地数据 设置为已上传
                if (data.size() > 0) {
                    // Takes the first response element as the server's id for the batch; the cast
                    // needs that element to be a Double, and any fraction is truncated (57.0
                    // becomes 57). All records in the batch receive this same feelId.
                    int feelId = (int) ((double) data.get(0));
                    for (SportDetailData sportDetailData : runDatas) {
                        sportDetailData.setFeelId(feelId);
                        sportDetailData.setIsUpload(true);
                        // Persists the new feelId and the uploaded flag for each record;
                        // getListDataByNet also stores the server id in feelId, so both paths keep
                        // that field holding the server's id.
                        DbHelper.getInstance().updateNewSportIsUpload(sportDetailData);
                    }
                }
                // Unlike most upload methods here, a null callback is allowed.
                if (response != null)
                    response.onSucceed(data);
            }

            @Override
            public void onFailed(int code, String error) {
                if (response != null)
                    response.onFailed(code, error);
            }
        });
    }


    // 上传运动实时数据
    public void uploadHomeRealTimeData(List<HomeDataInfo> homeDataInfos, OnResponseCallBack<User> response) {
        // Values go out with their Java types (numbers stay numbers), and every HomeDataInfo is
        // included; no record is skipped.
        JSONArray jsonObject2 = new JSONArray();
        for (int i = 0, len = homeDataInfos.size(); i < len; i++) {
            HomeDataInfo data = homeDataInfos.get(i);
            int stepNum = data.getSteps();
            double distance = data.getDistance();
            int calData = data.getKcal();
            int duration = data.getDuration();
            String hearts = data.getHearts();
            String date = data.getDate();
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("step", stepNum);
                jsonObject.put("distance", distance);
                jsonObject.put("calories", calData);
                jsonObject.put("duration", duration);
                jsonObject.put("hearts", hearts);
                jsonObject.put("date", date);
                jsonObject.put("timeStamp", data.getTimeMill());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            jsonObject2.put(jsonObject);
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("data", jsonObject2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody params = ParamsRequest.buildParams(jsonObject, ServerConst.TOKEN_ID_UPLOAD_HOME_REALTIME_DATA);
        // The callback is used without a null check, so a non-null response is required.
        request(RetrofitUtil.createApi(ServerApi.class).uploadRealTimeData(params), new OnResponseCallBack<User>() {
            @Override
            public void onSucceed(User data) {
                response.onSucceed(data);
            }

            @Override
            public void onFailed(int code, String error) {
                response.onFailed(code, error);
            }
        });
    }

    // 获取运动实时数据
    public void getHomeRealDataFromeServer(String startTime, String endTime){
        // Passes a null callback, so the downloaded data is stored in the database and logged but
        // not returned to anyone.
        getHomeRealFromeServer(startTime,endTime,null);
    }

    public void getHomeRealFromeServer(String startTime, String endTime, OnResponseCallBack<List<RealtimedataVo>> responseCallBack) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("updateTime", startTime);
            jsonObject.put("endUpdateTime", endTime);
            // Sends a fixed sportType of 0 along with the range.
            jsonObject.put("sportType", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody params = ParamsRequest.buildParams(jsonObject, ServerConst.TOKEN_ID_GET_HOME_REALTIME_DATA);
        request(RetrofitUtil.createApi(ServerApi.class).getRealTimeData(params), new OnResponseCallBack<List<RealtimedataVo>>() {
            @Override
            public void onSucceed(List<RealtimedataVo> data) {
                //存储到数据库
                if(data!=null&&data.size()>0){
                    HomeData homeDataTable = new HomeData();
                    List<HomeDataInfo> list = new ArrayList<>();
                    // Converts each server row into a HomeDataInfo: intValue() truncates, so a
                    // duration of 59.9 becomes 59, and a null distance, duration, step or
                    // timestamp throws NullPointerException inside this callback.
                    data.forEach(realtimedataVo ->
                        list.add(HomeDataInfo.builder()
                                .date(realtimedataVo.getDate())
                                .distance(realtimedataVo.getDistance().doubleValue())
                                .duration(realtimedataVo.getDuration().intValue())
                                .hearts(realtimedataVo.getHearts())
                                .kcal(new BigDecimal(String.valueOf(realtimedataVo.getCalories())).setScale(0, BigDecimal.ROUND_HALF_UP).intValue())
                                .steps(realtimedataVo.getStep().intValue())
                                .timeMill(realtimedataVo.getTimeStamp().longValue())
                                .build())
                    );
                    // The whole converted list is written in one call, using the application
                    // context because this callback has no Activity.
                    homeDataTable.insertDataFromNetwork(BaseApplication.getContext(),list);
                }
                LogUtil.e("实时数据同步成功");
                if (responseCallBack != null) {
                    responseCallBack.onSucceed(data);
                }
            }

            @Override
            public void onFailed(int code, String error) {
                LogUtil.e("实时数据同步失败");
                if (responseCallBack != null) {
                    responseCallBack.onFailed(code, error);
                }
            }
        });
    }


    // 上传睡眠数据
    public void uploadSleepData(List<SleepInfo> sleepD, OnResponseCallBack<User> response) {
        JSONArray jsonObject2 = new JSONArray();
        for (int i = 0, len = sleepD.size(); i < len; i++) {
            SleepInfo data = sleepD.get(i);
            // The end_time field is sent as dateTime below.
            int sumTime = data.getEnd_time();
            int realSleepTime = data.getSleep_time();
            //深沉睡眠时长
            int deepMinute = data.getDeep_sleep_time();
            //浅睡时长
            int shallowMinute = data.getLight_sleep_time();
            // Example: sleep_time 0, deep 120 and light 240 give a sleepDuration of 360; a
            // non-zero sleep_time is sent as it is.
            realSleepTime = realSleepTime == 0 ? deepMinute + shallowMinute : realSleepTime;

            // awakeTime is filled from the record's sleep_quality field and fallSleepTime from its
            // date field.
            String awakeTime = data.getSleep_quality();
            String fallSleepTime = data.getDate();

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("fallSleepTime", fallSleepTime);//入睡时间
                jsonObject.put("awakeTime", awakeTime);//起床时间
                jsonObject.put("dateTime", sumTime);
                jsonObject.put("deepDuration", deepMinute);//深睡时长
                jsonObject.put("sleepDuration", realSleepTime);//睡觉总时长  为 0 时取深睡+浅睡
                jsonObject.put("lightDuration", shallowMinute);//浅睡时长
                jsonObject.put("dateTime", fallSleepTime);//日期
                jsonObject.put("timeStamp", data.getTimeMill());//时间戳
            } catch (JSONException e) {
                e.printStackTrace();
            }
            jsonObject2.put(jsonObject);
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("data", jsonObject2);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody params = ParamsRequest.buildParams(jsonObject, ServerConst.TOKEN_ID_UPLOAD_SLEEP_DATA);
        // The callback is used without a null check, so callers must pass one.
        request(RetrofitUtil.createApi(ServerApi.class).uploadSleepData(params), new OnResponseCallBack<User>() {
            @Override
            public void onSucceed(User data) {
                response.onSucceed(data);
            }

            @Override
            public void onFailed(int code, String error) {
                response.onFailed(code, error);
            }
        });
    }

    // 获取睡眠数据
    public void getSleepDataFromServer(String startTime, String endTime){
        // Passes a null callback; results are still stored through SportDataImpl.handleSleepData.
        getSleepFromServer(startTime,endTime,null);
    }

    public void getSleepFromServer(String startTime, String endTime, OnResponseCallBack<List<SleepVo>> responseCallBack) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("updateTime", startTime);
            jsonObject.put("endUpdateTime", endTime);
            // The code 202 here also goes to handleSleepData below and to getSportDataByType in
            // getSleepListByNet; the three must stay equal for the stored sleep records to be
            // found again.
            jsonObject.put("sportType", 202);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody params = ParamsRequest.buildParams(jsonObject, ServerConst.TOKEN_ID_GET_SLEEP_DATA);
        request(RetrofitUtil.createApi(ServerApi.class).getSleepData(params), new OnResponseCallBack<List<SleepVo>>() {
            @Override
            public void onSucceed(List<SleepVo> data) {
                if(data!=null&&data.size()>0){
                    // Hands the non-empty list to SportDataImpl for storage before any caller sees
                    // it.
                    SportDataImpl.handleSleepData(202,data);
                }
                LogUtil.e("睡眠数据同步成功");
                if (responseCallBack != null) {
                    responseCallBack.onSucceed(data);
                }
            }

            @Override
            public void onFailed(int code, String error) {
                LogUtil.e("睡眠数据同步失败");
                if (responseCallBack != null) {
                    responseCallBack.onFailed(code, error);
                }
            }
        });
    }



// 上传血氧数据
    public void uploadOxyData(List<BloodOxyData> sleepD, OnResponseCallBack<User> response) {
        JSONArray jsonObject2 = new JSONArray();
        for (int i = 0, len = sleepD.size(); i < len; i++) {
            BloodOxyData data = sleepD.get(i);
            JSONObject jsonObject = new JSONObject();
            try {
                // getTimeMill() is in seconds; multiplying by 1000L forces long arithmetic, since
                // 1,600,000,000 × 1000 = 1.6e12 would overflow an int (maximum 2,147,483,647).
                String dateTime = Utils.long2String(data.getTimeMill() * 1000L, "yyyy-MM-dd HH:mm:ss");
                // Max and min are always sent as 0; the single reading travels as avg.
                jsonObject.put("max", 0);//最大值
                jsonObject.put("min", 0);//最小值
                jsonObject.put("avg", data.getBloodOxy());//平均值
                jsonObject.put("dateTime", dateTime);//当时的日期
                jsonObject.put("timeStamp", data.getTimeMill());//时间戳
            } catch (JSONException e) {
                e.printStackTrace();
            }
            jsonObject2.put(jsonObject);
        }


        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("data", jsonObject2);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody params = ParamsRequest.buildParams(jsonObject, ServerConst.TOKEN_ID_UPLOAD_OXY_DATA);
        // The callback is used without a null check, so a non-null response is required.
        request(RetrofitUtil.createApi(ServerApi.class).uploadOxyData(params), new OnResponseCallBack<User>() {
            @Override
            public void onSucceed(User data) {
                response.onSucceed(data);
            }

            @Override
            public void onFailed(int code, String error) {
                response.onFailed(code, error);
            }
        });
    }

    // 获取血氧数据
    public void getOxyDataFromServer(String startTime, String endTime){
        // Passes a null callback; downloaded readings are stored by handleOXYData and only logged
        // here.
        getOxyFromServer(startTime,endTime,null);
    }

    public void getOxyFromServer(String startTime, String endTime, OnResponseCallBack<List<OxyVo>> responseCallBack) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("updateTime", startTime);
            jsonObject.put("endUpdateTime", endTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody params = ParamsRequest.buildParams(jsonObject, ServerConst.TOKEN_ID_GET_OXY_DATA);
        request(RetrofitUtil.createApi(ServerApi.class).getOxyData(params), new OnResponseCallBack<List<OxyVo>>() {
            @Override
            public void onSucceed(List<OxyVo> data) {
                if(data!=null&&data.size()>0){
                    // Only non-empty results reach the storage handler.
                    SportDataImpl.handleOXYData(data);
                }
                LogUtil.e("血氧数据同步成功");
                if (responseCallBack != null) {
                    responseCallBack.onSucceed(data);
                }
            }

            @Override
            public void onFailed(int code, String error) {
                LogUtil.e("血氧数据同步失败");
                if (responseCallBack != null) {
                    responseCallBack.onFailed(code, error);
                }
            }
        });
    }



    // 上传血压数据
    public void uploadPressData(List<BloodPressure> sleepD, OnResponseCallBack<User> response) {
        JSONArray jsonObject2 = new JSONArray();
        for (int i = 0, len = sleepD.size(); i < len; i++) {
            BloodPressure data = sleepD.get(i);
            // Seconds are converted to milliseconds with long arithmetic before formatting, as in
            // uploadOxyData.
            String dateTime = Utils.long2String(data.getTimeMill() * 1000L, "yyyy-MM-dd HH:mm:ss");

            JSONObject jsonObject = new JSONObject();
            try {
                // All four extreme values are fixed at 0; only the reading's systolic and
                // diastolic values are sent, as averages.
                jsonObject.put("maxDBP", 0);//最大值 舒张压
                jsonObject.put("maxSBP", 0);//最大值 收缩
                jsonObject.put("minDBP", 0);//最小值 舒张压
                jsonObject.put("minSBP", 0);//最小值 收缩
                jsonObject.put("avgSBP", data.getSystolicPressure());//平均值
                jsonObject.put("avgDBP", data.getDiastolicPressure());//平均值
                jsonObject.put("dateTime", dateTime);//当时的日期
                jsonObject.put("timeStamp", data.getTimeMill());//时间戳
            } catch (JSONException e) {
                e.printStackTrace();
            }
            jsonObject2.put(jsonObject);
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("data", jsonObject2);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody params = ParamsRequest.buildParams(jsonObject, ServerConst.TOKEN_ID_UPLOAD_PRESS_DATA);
        // The callback is used without a null check.
        request(RetrofitUtil.createApi(ServerApi.class).uploadPressData(params), new OnResponseCallBack<User>() {
            @Override
            public void onSucceed(User data) {
                response.onSucceed(data);
            }

            @Override
            public void onFailed(int code, String error) {
                response.onFailed(code, error);
            }
        });
    }

    // 获取血压数据
    public void getPressDataFromServer(String startTime, String endTime){
        // Passes a null callback; handlePressData stores the data and the result is only logged.
        getPressFromServer(startTime,endTime,null);
    }

    public void getPressFromServer(String startTime, String endTime, OnResponseCallBack<List<PressVo>> responseCallBack) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("updateTime", startTime);
            jsonObject.put("endUpdateTime", endTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody params = ParamsRequest.buildParams(jsonObject, ServerConst.TOKEN_ID_GET_PRESS_DATA);
        request(RetrofitUtil.createApi(ServerApi.class).getPressData(params), new OnResponseCallBack<List<PressVo>>() {
            @Override
            public void onSucceed(List<PressVo> data) {
                if(data!=null&&data.size()>0){
                    // Only non-empty results are handed to SportDataImpl for storage.
                    SportDataImpl.handlePressData(data);
                }
                LogUtil.e("血压数据同步成功");
                if (responseCallBack != null) {
                    responseCallBack.onSucceed(data);
                }
            }

            @Override
            public void onFailed(int code, String error) {
                LogUtil.e("血压数据同步失败");
                if (responseCallBack != null) {
                    responseCallBack.onFailed(code, error);
                }
            }
        });
    }


    // 上传心率数据
    public void uploadHeartData(List<HeartData> sleepD, OnResponseCallBack<User> response) {
        JSONArray jsonObject2 = new JSONArray();
        for (int i = 0, len = sleepD.size(); i < len; i++) {
            HeartData data = sleepD.get(i);
            Utils.long2String(data.getTimeMill() * 1000L, "yyyy-MM-dd HH:mm:ss");
            JSONObject jsonObject = new JSONObject();
            try {
                // Each heart record carries only the reading as avg and its second-based
                // timestamp; no date string or min/max keys are sent.
                jsonObject.put("avg", data.getHeartRate());//平均值
                jsonObject.put("timeStamp", data.getTimeMill());//时间戳
            } catch (JSONException e) {
                e.printStackTrace();
            }
            jsonObject2.put(jsonObject);
        }
        // 定义了一个新的 JSONObject 对象
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("data", jsonObject2);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        // Uses the heart-rate token id; the callback below is used without a null check.
        RequestBody params = ParamsRequest.buildParams(jsonObject, ServerConst.TOKEN_ID_UPLOAD_HEARTRATE_DATA);
        request(RetrofitUtil.createApi(ServerApi.class).uploadPressData(params), new OnResponseCallBack<User>() {
            @Override
            public void onSucceed(User data) {
                response.onSucceed(data);
            }

            @Override
            public void onFailed(int code, String error) {
                response.onFailed(code, error);
            }
        });
    }

    // 获取心率数据
    public void getHeartDataFromServer(String startTime, String endTime){
        // Passes a null callback; results are stored through handleHeartData.
        getHeartFromServer(startTime,endTime,null);
    }

    public void getHeartFromServer(String startTime, String endTime, OnResponseCallBack<List<HeartVo>> responseCallBack) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("updateTime", startTime);
            jsonObject.put("endUpdateTime", endTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody params = ParamsRequest.buildParams(jsonObject, ServerConst.TOKEN_ID_GET_HEARTRATE_DATA);
        request(RetrofitUtil.createApi(ServerApi.class).getHeartData(params), new OnResponseCallBack<List<HeartVo>>() {
            @Override
            public void onSucceed(List<HeartVo> data) {
                if(data!=null&&data.size()>0){
                    // Only non-empty results are handed to SportDataImpl.
                    SportDataImpl.handleHeartData(data);
                }
                LogUtil.e("心率数据同步成功");
                if (responseCallBack != null) {
                    responseCallBack.onSucceed(data);
                }
            }

            @Override
            public void onFailed(int code, String error) {
                LogUtil.e("心率数据同步失败");
                if (responseCallBack != null) {
                    responseCallBack.onFailed(code, error);
                }
            }
        });
    }

    public void getListDataByNet() {
        // BaseData.getUser() must return a logged-in user, since getUid is called on it directly.
        long uid = BaseData.getUser().getUid();

        // The first stored workout returned for this user decides where the download range begins;
        // with none, a fixed earliest date string is used.
        List<SportDetailData> detailDatas = DbHelper.getInstance().getNewSportDataByUid(uid);
        String startTime;
        if (detailDatas.isEmpty()) {
            startTime = "2021-01-01";
        } else {
            SportDetailData data = detailDatas.get(0);
            long startTimeFromData = data.getStartTime();
            // startTime is in seconds; multiplying the long by 1000 gives the milliseconds Date
            // expects.
            startTime = Utils.date2String(new Date(startTimeFromData * 1000));
        }
        // The "0" is sent as the "source" key by getSportDataRecode, and the range ends at today's
        // date.
        getSportDataRecode("0",startTime, Utils.date2String(new Date()), new OnResponseCallBack<List<RunDataServer>>() {
            @Override
            public void onSucceed(List<RunDataServer> data) {
                // A null result writes nothing; an empty list simply skips the loop.
                if (data == null) return;
                for (RunDataServer server : data) {
                    SportDetailData sportData = new SportDetailData();
                    sportData.setSportType(server.getType());
                    // The server's timestamp becomes the local start time, in the same seconds
                    // unit that uploadRunData narrows to int.
                    sportData.setStartTime(server.getTimeStamp());
                    sportData.setUserId(uid);
                    sportData.setDataSource(server.getSource());
                    sportData.setDateTime(server.getDateTime());
                    sportData.setDistance(server.getDistance());
                    sportData.setStep(server.getStep());
                    sportData.setDuration(server.getDuration());
                    sportData.setCalories(server.getCalories());
                    sportData.setCoordinateArr(server.getCoordinateArr());
                    sportData.setHeartRate(server.getHeartRate());
                    sportData.setHeartRateArr(server.getHeartRateArr());
                    sportData.setPace(server.getPace());
                    sportData.setPaceArr(server.getPaceArr());
                    sportData.setCadenceArr(server.getCadenceArr());
                    sportData.setSpeedArr(server.getSpeedArr());
                    sportData.setFeel(server.getFeel());
                    // The server's row id is kept as feelId, matching what uploadRunData writes
                    // after a successful upload.
                    sportData.setFeelId(server.getId());
                    // Rows that come from the server are marked uploaded.
                    sportData.setIsUpload(true);
                    // Average steps per minute-unit is step × 60 / duration, e.g. 3000 × 60 / 1800
                    // = 100; the zero check avoids dividing by zero and leaves avgStep unset for
                    // such rows.
                    if (server.getDuration() != 0)
                        sportData.setAvgStep(server.getStep() * 60 / server.getDuration());
                    sportData.setMaxStride(server.getMaxStride());
                    // Each server row is inserted through DbHelper one at a time.
                    DbHelper.getInstance().addSportData(sportData);
                }
            }

            @Override
            public void onFailed(int code, String error) {
                // A failed download is only logged; no local data changes.
                Log.i("TAG", "onFailed: code:" + code);
            }
        });
    }

    /**
     * 跑步数据层
     *
     * @param sportType
     * @param startTime
     * @param endTime
     * @param response
     */
    public void getSportDataRecode(String sportType,String startTime, String endTime, OnResponseCallBack<List<RunDataServer>> response) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("updateTime", startTime);
            jsonObject.put("endUpdateTime", endTime);
            // The sportType argument is sent under "source", not under a type key.
            jsonObject.put("source", sportType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody params = ParamsRequest.buildParams(jsonObject, ServerConst.TOKEN_ID_GET_SPORT_DATA);
        // The callback is used without a null check, so a non-null response is required.
        request(RetrofitUtil.createApi(ServerApi.class).getSportData(params), new OnResponseCallBack<List<RunDataServer>>() {
            @Override
            public void onSucceed(List<RunDataServer> data) {
                response.onSucceed(data);
            }

            @Override
            public void onFailed(int code, String error) {
                response.onFailed(code, error);
            }
        });
    }

    public void getStepListDataByNet() {
        long uid = BaseData.getUser().getUid();

        // The list is raw; type code 200 must yield StepData objects, because the first element is
        // cast to StepData below.
        List stepDatas = DbHelper.getInstance().getSportDataByType(200, uid);
        String startTime;
        if (stepDatas.isEmpty()) {
            startTime = "2021-01-01";
        } else {
            StepData data = (StepData) stepDatas.get(0);
            long startTimeFromData = data.getTimeMill();
            // Adds 86,400 seconds (one day), so the range starts the day after the first returned
            // record; a record at second t starts the range at t + 86400.
            startTimeFromData += 3600 * 24;
            startTime = Utils.date2String(new Date(startTimeFromData * 1000));
        }
        // End date is today, formatted like the start through Utils.date2String.
        getStepDataFromServer(startTime, Utils.date2String(new Date()), new OnResponseCallBack<List<StepDataServer>>() {
            @Override
            public void onSucceed(List<StepDataServer> data) {
                if (data == null) return;
                for (StepDataServer server : data) {
                    StepData sportData = new StepData();
                    // Step count, distance and duration are stored as strings, matching how
                    // uploadStepData reads them back.
                    sportData.setStepNum(String.valueOf(server.getStep()));
                    sportData.setCalData(server.getCalories());
                    sportData.setUserId(uid);
                    sportData.setDistance(String.valueOf(server.getDistance()));
                    sportData.setDuration(String.valueOf(server.getDuration()));
                    // The server time is narrowed to int for the local record.
                    sportData.setTimeMill((int) server.getTimeMill());
                    // Downloaded rows are marked uploaded.
                    sportData.setIsUpload(true);
                    DbHelper.getInstance().addStepData(sportData);
                }
            }

            @Override
            public void onFailed(int code, String error) {
                // A failed step download is only logged.
                Log.i("TAG", "onFailed: code:" + code);
            }
        });
    }

    /**
     * 获取最近心率数据
     */
    public void getHeartRateListDataByNet() {
        long uid = BaseData.getUser().getUid();
        // The type code 201 must return HeartData objects, or the cast below fails.
        List heartDatas = DbHelper.getInstance().getSportDataByType(201,uid);
        String startTime;
        if (heartDatas.isEmpty()) {
            startTime = "2021-01-01";
        } else {
            HeartData data = (HeartData) heartDatas.get(0);
            long startTimeFromData = data.getTimeMill();
            // Unlike the step sync, no day is added, so the range starts on the day of the first
            // returned record.
            startTime = Utils.date2String(new Date(startTimeFromData * 1000));
        }
        // Uses the overload without a callback, so storing is left to handleHeartData.
        getHeartDataFromServer(startTime, Utils.date2String(new Date()));
    }

    /**
     * 获取最近血压数据
     */
    public void getPressDataListByNet() {
        long uid = BaseData.getUser().getUid();
        // The type code 63 must return BloodPressure objects for the cast below to succeed.
        List bloodPressures = DbHelper.getInstance().getSportDataByType(63,uid);
        String startTime;
        if (ListUtils.isEmpty(bloodPressures)) {
            startTime = "2021-01-01";
        } else {
            BloodPressure data = (BloodPressure) bloodPressures.get(0);
            long startTimeFromData = data.getTimeMill();
            startTime = Utils.date2String(new Date(startTimeFromData * 1000));
        }
        // Storing is done by handlePressData inside getPressFromServer; nothing is returned here.
        getPressDataFromServer(startTime, Utils.date2String(new Date()));
    }

    public void getSleepListByNet() {
        long uid = BaseData.getUser().getUid();
        // Uses the same 202 code as getSleepFromServer, and the returned objects must be
        // SleepInfo.
        List sleepInfos = DbHelper.getInstance().getSportDataByType(202,uid);
        String startTime;
        if (ListUtils.isEmpty(sleepInfos)) {
            startTime = "2021-01-01";
        } else {
            SleepInfo data = (SleepInfo) sleepInfos.get(0);
            long startTimeFromData = data.getTimeMill();
            startTime = Utils.date2String(new Date(startTimeFromData * 1000));
        }
        // Storing is left to handleSleepData in getSleepFromServer; this method returns before the
        // request completes.
        getSleepDataFromServer(startTime, Utils.date2String(new Date()));
    }

}
