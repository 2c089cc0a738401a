/*
 * Drives the home dashboard: it loads the card list from HomeDataImpl, shows today's steps,
 * distance and duration from device step data, and writes today's steps, heart and kcal values
 * into a per-date HomeDataInfo row. Every BLE listener (real-time step, heart, oxygen, blood
 * pressure, and sync end) leads into refreshLocalData, which reloads the list, redraws the header,
 * stores heart and kcal values and re-renders weather. Network work goes through the weather,
 * family and ad models; weather responses are cached in SPUtils, and updateWeather draws only from
 * that cache. The sync listener is registered in onCreate and the four real-time listeners in
 * onStart, and all are removed in onDestory.
 */
package com.syrenor.mactivepro.mvp.presenter;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.base.BaseData;
import com.syrenor.mactivepro.entity.HomeDataBean;
import com.syrenor.mactivepro.libble.BLESDKLocalData;
import com.syrenor.mactivepro.libble.callback.CallBackManager;
import com.syrenor.mactivepro.libble.callback.RealTimeBloodPressureCallBack;
import com.syrenor.mactivepro.libble.callback.RealTimeHeartRateCallBack;
import com.syrenor.mactivepro.libble.callback.RealTimeOxyDataCallBack;
import com.syrenor.mactivepro.libble.callback.RealTimeStepCallBack;
import com.syrenor.mactivepro.libble.callback.SyncDataCallBack;
import com.syrenor.mactivepro.libble.protocol.ProtocolUtil;
import com.syrenor.mactivepro.libcommon.utils.GsonUtils;
import com.syrenor.mactivepro.libchannel.constant.ChannelBuildConstant;
import com.syrenor.mactivepro.libcommon.base.BaseApplication;
import com.syrenor.mactivepro.libcommon.mvp.BasePresenter;
import com.syrenor.mactivepro.libcommon.utils.LogUtil;
import com.syrenor.mactivepro.libcommon.utils.SPUtils;
import com.syrenor.mactivepro.libcommon.utils.TimeUtil;
import com.syrenor.mactivepro.libdatabase.entity.StepData;
import com.syrenor.mactivepro.libnetwork.bean.response.FamilyIndexData;
import com.syrenor.mactivepro.libnetwork.bean.response.FastBean;
import com.syrenor.mactivepro.libnetwork.bean.response.SyncMedalBean;
import com.syrenor.mactivepro.libnetwork.bean.response.User;
import com.syrenor.mactivepro.libnetwork.bean.response.WeatherDailyResultVO;
import com.syrenor.mactivepro.libnetwork.bean.response.WeatherResultVo;
import com.syrenor.mactivepro.libnetwork.http.OnResponseCallBack;
import com.syrenor.mactivepro.mcwear.db.dao.HomeData;
import com.syrenor.mactivepro.mcwear.db.entity.HomeDataInfo;
import com.syrenor.mactivepro.mvp.impl.HomeDataImpl;
import com.syrenor.mactivepro.mvp.model.AdInfoModel;
import com.syrenor.mactivepro.mvp.model.FamilyHomeModel;
import com.syrenor.mactivepro.mvp.model.WeatherModel;
import com.syrenor.mactivepro.mvp.view.IHomeView;
import com.syrenor.mactivepro.ui.MainActivity;
import com.syrenor.mactivepro.util.WeatherUtil;
import com.syrenor.mactivepro.util.dp.Utils;
import com.brinotor.smlibrary.utils.SMGameClient;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class HomePresenter extends BasePresenter<IHomeView> {
    /**
     * Latest card list, replaced by every init and refreshLocalData call; refreshLocalData passes
     * it to updateHeartCal for persisting.
     */
    private List<HomeDataBean> localList;
    /**
     * Network models, created once per presenter and used by the weather, family, location, medal,
     * light-fast and ad calls.
     */
    private WeatherModel weatherModel = new WeatherModel();
    private FamilyHomeModel familyHomeModel = new FamilyHomeModel();
    private AdInfoModel adInfoModel = new AdInfoModel();

    /**
     * 实时步数回调
     */
    private final RealTimeStepCallBack.ICallBack mRealTimeStepCallback = data -> {
        // The step payload is ignored and the header is rebuilt from cached step data;
        // refreshLocalData then redraws the header a second time along with the list.
        rereshHeadData();
        refreshLocalData();
    };

    /**
     * Shows today's steps, distance and duration and inserts or updates them in today's
     * HomeDataInfo row; a missing record, missing timestamp or timestamp from another day shows
     * zeros instead.
     */
    private void rereshHeadData() {


        // Latest step record from the protocol layer; its timeMill is in seconds, hence the
        // multiplication by 1000 before formatting.
        StepData stepRealTimeData = ProtocolUtil.getInstance().getRealTimeStepData();

        // The displayed step count comes from a second source, the step JSON kept in
        // BLESDKLocalData, and is used only if its timestamp falls on today's date.
        String data = BLESDKLocalData.getInstance().getRealTimeStep();
        String timeDay = "";

        if (!TextUtils.isEmpty(data)) {
            StepData realTimeStep = GsonUtils.parserJsonToArrayBean(data, StepData.class);
            // Seconds become milliseconds, and the first 10 characters (the yyyy-MM-dd part) are
            // compared with today's date.
            String time = Utils.long2String(realTimeStep.getTimeMill() * 1000L, "yyyy-MM-dd HH:mm:ss").substring(0, 10);
            if (TimeUtil.formatTime("yyyy-MM-dd").equals(time)) {
                timeDay = realTimeStep.getStepNum();
            }
        }

        // Any null or parse error inside this block is caught and printed, so the view may be left
        // partly updated instead of the listener throwing.
        try {
            if (stepRealTimeData == null) {
                getView().setSteps("" + 0);
                getView().setDistance("" + 0);
                getView().setDuration("" + 0);
            } else {
                Integer getTimeMile = stepRealTimeData.getTimeMill();
                if (getTimeMile == null) {
                    getView().setSteps("" + 0);
                    getView().setDistance("" + 0);
                    getView().setDuration("" + 0);
                    return;
                }
                // The first 10 characters of the formatted timestamp are compared with today's
                // yyyy-MM-dd string below.
                String todyTime = Utils.long2String(getTimeMile * 1000L).substring(0, 10);
                String time = TimeUtil.formatTime("yyyy-MM-dd");

                // A zero count in the protocol record overrides the stored count, so the header
                // shows 0 steps, and 0 duration below, even if BLESDKLocalData held a higher
                // number.
                if (stepRealTimeData.getStepNum().equals("0")) {
                    timeDay = stepRealTimeData.getStepNum();
                }
                LogUtil.d("realTimeStepData.getDistance(): " + stepRealTimeData.getDistance());
                if (time.equals(todyTime)) {
                    // timeDay is still empty here when the stored JSON was absent or not from
                    // today and the protocol count is nonzero.
                    getView().setSteps(timeDay);
                    getView().setDuration(stepRealTimeData.getDuration());
                    if (stepRealTimeData.getStepNum().equals("0")) {
                        getView().setDuration("0");
                    }
                    HomeData homeData = new HomeData();
                    String date = Utils.date2String(new Date());
                    // Today's row is looked up first, so the write below is an insert on the first
                    // update of the day and an update after that.
                    HomeDataInfo localData = homeData.getDataByDate(BaseApplication.getContext(), date);
                    HomeDataInfo homeDataInfo = new HomeDataInfo();
                    //公里数
                    double km = new BigDecimal(stepRealTimeData.getDistance()).divide(new BigDecimal(1000)).setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
                    getView().setDistance("" + km);
                    String getDuration = stepRealTimeData.getDuration();
                    // Duration may arrive as null or as the literal text "null"; both become "0"
                    // so BigDecimal can parse it.
                    if (getDuration == null || getDuration.equals("null")) {
                        getDuration = "0";
                    }
                    // Rounded half-up to a whole number: "12.5" becomes 13 and "12.4" becomes 12.
                    int duration = new BigDecimal(getDuration).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
                    //步数
                    if (stepRealTimeData.getStepNum() != null) {
                        homeDataInfo.setSteps(Integer.valueOf(stepRealTimeData.getStepNum()));
                    }
                    homeDataInfo.setDistance(km);
                    homeDataInfo.setDuration(duration);
                    homeDataInfo.setDate(date);
                    homeDataInfo.setTimeMill(System.currentTimeMillis());
                    if (localData == null) {
                        homeData.insert(BaseApplication.getContext(), homeDataInfo);
                    } else {
                        homeData.updateSportData(BaseApplication.getContext(), homeDataInfo);
                    }
                } else {
                    getView().setSteps("" + 0);
                    getView().setDistance("" + 0);
                    getView().setDuration("" + 0);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * 获取实时心率
     */
    private final RealTimeHeartRateCallBack.ICallBack mRealTimeCallback = data -> refreshLocalData();

    /**
     * 获取实时血氧
     */
    private final RealTimeOxyDataCallBack.ICallBack mRealTimeOxyCallback = data -> refreshLocalData();

    /**
     * 获取实时血压
     */
    private final RealTimeBloodPressureCallBack.ICallBack mRealTimeBloodPressureCallback = (highPressure, lowPressure) -> refreshLocalData();


    /**
     * Each start reloads the cards and header and registers the four real-time listeners. It then
     * redraws cached weather, posts the saved location and requests family data.
     */
    @Override
    public void onStart(LifecycleOwner owner) {
        super.onStart(owner);
        init();
        CallBackManager.getInstance().registerRealTimeHeartRateCallBack(mRealTimeCallback);
        CallBackManager.getInstance().registerRealTimeStepCallBack(mRealTimeStepCallback);
        CallBackManager.getInstance().registerRealTimeOxyCallBack(mRealTimeOxyCallback);
        CallBackManager.getInstance().registerRealTimeBloodPressureCallBack(mRealTimeBloodPressureCallback);
        updateWeather();
        sendLocation();
        getFamilySportData();
    }

    /**
     * Posts the saved "lat,lng" preference; with nothing saved, the default "0,0" sends lat "0"
     * and lng "0". Both response handlers are empty, so the view never sees the result. A value
     * with no comma makes str[1] throw.
     */
    private void sendLocation() {
        String strs = SPUtils.getInstance().getString("user_location", "0,0");
        if (!TextUtils.isEmpty(strs)) {
            String[] str = strs.split(",");
            String lat = str[0], lng = str[1];
            familyHomeModel.familyLocationModel(lat, lng, new OnResponseCallBack<User>() {
                @Override
                public void onSucceed(User data) {

                }

                @Override
                public void onFailed(int code, String errorMessage) {

                }
            });
        }
    }

    /**
     * 同步数据回调
     */
    private SyncDataCallBack.ICallBack mSyncCallBack = new SyncDataCallBack.ICallBack() {
        @Override
        public void onProgress(int syncProgress) {
            LogUtil.i("服务中回调同步进度 = " + syncProgress);

        }

        @Override
        public void onSyncEnd() {
            LogUtil.i("服务中回调同步成功 ");
            // A finished sync reloads everything from local storage; refreshLocalData also ends
            // the refresh indicator.
            refreshLocalData();
        }

        @Override
        public void onFail(String err) {
            LogUtil.i("服务中回调同步失败:" + err);
            // On failure only the refresh indicator is stopped; the data on screen stays as it
            // was.
            getView().refreshFinish();
        }
    };

    @Override
    public void onCreate(LifecycleOwner owner) {
        super.onCreate(owner);
        // The sync listener spans create to destroy, unlike the real-time listeners, which are
        // added in onStart.
        CallBackManager.getInstance().registerSyncDataCallBack(mSyncCallBack);
    }

    @Override
    public void onDestory(LifecycleOwner owner) {
        super.onDestory(owner);
        CallBackManager.getInstance().unregisterSyncDataCallBack(mSyncCallBack);
        CallBackManager.getInstance().unregisterRealTimeHeartRateCallBack(mRealTimeCallback);
        CallBackManager.getInstance().unregisterRealTimeStepCallBack(mRealTimeStepCallback);
        CallBackManager.getInstance().unregisterRealTimeOxyCallBack(mRealTimeOxyCallback);
        CallBackManager.getInstance().unregisterRealTimeBloodPressureCallBack(mRealTimeBloodPressureCallback);
    }

    /**
     * Does nothing without an attached view; otherwise it loads the cards and the step goal, which
     * defaults to 10000 when none is saved, and draws the header.
     */
    public void init() {
        if (!isViewAttached()) {
            return;
        }

        localList = HomeDataImpl.getLocalList();
        getView().updateData(localList);

        int target_step_num = SPUtils.getInstance().getInt("target_step_num_data", 10000);
        getView().setTargetStepNum(String.valueOf(target_step_num));
        rereshHeadData();
    }

    /**
     * Manual refresh. With no connected device it shows a tip and ends the refresh at once.
     * Otherwise it clears the last sync time to 0 and starts the device sync; the refresh
     * indicator is later ended by mSyncCallBack's onSyncEnd or onFail.
     */
    public void userRefresh() {
        if (!ProtocolUtil.getInstance().isConnected()) {
            getView().showTips(BaseApplication.getContext().getResources().getString(R.string.str_nodevice));
            getView().refreshFinish();
            return;
        }
        BLESDKLocalData.getInstance().setLastSyncTime(0L);
        ProtocolUtil.getInstance().syncDeviceData();

        getFamilySportData();

        // Medals are fetched only in builds where ChannelBuildConstant.medalDisplay is true.
        if (ChannelBuildConstant.medalDisplay) {
            getMedalData();
        }

        WeatherUtil.syncWeather();

        WeatherUtil.syncWeekWeather();

        WeatherUtil.syncAltitude();
    }

    /**
     * Hands the medal list to the view on success; failures are ignored.
     */
    private void getMedalData() {
        familyHomeModel.syncMedal(new OnResponseCallBack<List<SyncMedalBean>>() {
            @Override
            public void onSucceed(List<SyncMedalBean> list) {
                mView.syncMedalData(list);
            }

            @Override
            public void onFailed(int code, String errorMessage) {
            }
        });
    }


    /**
     * Central redraw used by all BLE listeners. It ends the refresh indicator, reloads the cards,
     * redraws the header, stores today's heart and kcal values and re-renders weather from the
     * cache, without making any network request.
     */
    public void refreshLocalData() {
        if (!isViewAttached()) {
            return;
        }

        getView().refreshFinish();
        localList = HomeDataImpl.getLocalList();
        getView().updateData(localList);
        rereshHeadData();
        updateHeartCal(localList);

        updateWeather();
    }

    /**
     * On failure the view gets an empty avatar list and 0 messages in place of server data.
     */
    private void getFamilySportData() {
        familyHomeModel.getFamilyDataIndex(new OnResponseCallBack<FamilyIndexData>() {
            @Override
            public void onSucceed(FamilyIndexData data) {
                getView().setFamilyDataIndex(data.getHeadImgList(), data.getMsgNum());
            }

            @Override
            public void onFailed(int code, String errorMessage) {
                getView().setFamilyDataIndex(new ArrayList<>(0), 0);
            }
        });
    }

    /**
     * 创建家庭
     */
    public void createFamily() {
        // Only success reaches the view; a failed creation shows nothing.
        familyHomeModel.createFamilyModel(new OnResponseCallBack<User>() {
            @Override
            public void onSucceed(User data) {
                getView().createFamilySucces();
            }

            @Override
            public void onFailed(int code, String errorMessage) {

            }
        });
    }

    /**
     * Saves today's values from the cards: type 5 cards are stored as heart readings and type 0
     * cards as kcal, each merged into today's HomeDataInfo row. Null cards, empty values and
     * out-of-range numbers are skipped.
     */
    private void updateHeartCal(List<HomeDataBean> localList) {
        HomeData absData = new HomeData();
        for (int i = 0; i < localList.size(); i++) {
            HomeDataBean homeDataBean = localList.get(i);
            if (homeDataBean != null) {
                if (homeDataBean.getType() == 5 && homeDataBean.getData() != null && homeDataBean.getData().length() > 0) {
                    double newHeart = 0;
                    if (homeDataBean.getData() != null) {
                        newHeart = Double.valueOf(homeDataBean.getData());
                    }
                    // Only heart values strictly between 55 and 210 are stored.
                    if (newHeart <= 55 || newHeart >= 210) {
                        continue;
                    }
                    String date = Utils.date2String(new Date());
                    HomeDataInfo localData = absData.getDataByDate(BaseApplication.getContext(), date);
                    HomeDataInfo homeDataInfo = new HomeDataInfo();
                    homeDataInfo.setHearts(homeDataBean.getData());
                    homeDataInfo.setDate(date);
                    if (localData == null) {
                        absData.insert(BaseApplication.getContext(), homeDataInfo);
                    } else {
                        // When the row has no hearts yet, the single value is written through
                        // updateSportData's type 5 path.
                        if (localData.getHearts() == null) {
                            absData.updateSportData(BaseApplication.getContext(), homeDataInfo, 5);
                            continue;
                        }
                        // Hearts are kept as one comma-separated string, and a value is appended
                        // only if that exact text is absent: "72,80" plus "80" stays unchanged,
                        // while plus "75" becomes "72,80,75".
                        if (!Arrays.asList(localData.getHearts().split(",")).contains(homeDataBean.getData())) {
                            homeDataInfo.setHearts(localData.getHearts() + "," + homeDataBean.getData());
                            absData.updateSportData(BaseApplication.getContext(), homeDataInfo, 5);
                        }
                    }
                } else if (homeDataBean.getType() == 0 && homeDataBean.getData() != null && homeDataBean.getData().length() > 0) {
                    // A "0" value is skipped, so a zero kcal reading is not written.
                    if (homeDataBean.getData() == null || homeDataBean.getData().equals("0")) {
                        continue;
                    }
                    // Integer.valueOf throws on text such as "12.5", and nothing in this method
                    // catches it, so the exception reaches the caller.
                    int kcalInt = Integer.valueOf(homeDataBean.getData()).intValue();
                    // Kcal outside 0 to 10000 is ignored.
                    if (kcalInt > 10000 || kcalInt < 0) {
                        continue;
                    }
                    String date = Utils.date2String(new Date());
                    HomeDataInfo localData = absData.getDataByDate(BaseApplication.getContext(), date);
                    HomeDataInfo homeDataInfo = new HomeDataInfo();
                    homeDataInfo.setKcal(kcalInt);
                    homeDataInfo.setDate(date);
                    if (localData == null) {
                        absData.insert(BaseApplication.getContext(), homeDataInfo);
                    } else {
                        // Unlike hearts, kcal is passed as a single value through the type 0 path
                        // rather than merged with the stored one.
                        absData.updateSportData(BaseApplication.getContext(), homeDataInfo, 0);
                    }
                }
            }
        }
    }

    /**
     * Draws weather only from the cached forecast JSON; a string of 10 characters or fewer is
     * treated as absent and leaves the icon and temperature unchanged. Unit preference 0 shows the
     * stored value with ℃; any other value converts it through HomeDataImpl.getCToF and shows ℉.
     */
    public void updateWeather() {
        String weatherResultVo = SPUtils.getInstance().getString("com.syrenor.mactivepro.location");
        if (!TextUtils.isEmpty(weatherResultVo)) {
            if (weatherResultVo.length() > 1) {

                if (weatherResultVo.length() > 10) {
                    WeatherResultVo byUserForecast = GsonUtils.parserJsonToArrayBean(weatherResultVo, WeatherResultVo.class);

                    int userDataTempUnit = SPUtils.getInstance().getInt("user_data_temp_unit", 0);

                    int iconResId = HomeDataImpl.getIconRes(Integer.parseInt(byUserForecast.getIconCode()));
                    getView().setIcon(iconResId);

                    if (userDataTempUnit == 0) {
                        getView().setTemp(byUserForecast.getTemp() + "℃");
                    } else {
                        getView().setTemp(HomeDataImpl.getCToF(Float.parseFloat(byUserForecast.getTemp())) + "℉");
                    }

                }
            }
        }

    }


    /**
     * Issues the current and weekly forecast requests one after the other for the saved location.
     * Each success caches its JSON in SPUtils and runs the matching WeatherUtil sync. With no
     * saved location nothing is requested, and failures are ignored.
     */
    public void weather() {
        String strs = SPUtils.getInstance().getString("user_location");
        if (!TextUtils.isEmpty(strs)) {
            weatherModel.weatherForecast(strs, new OnResponseCallBack<WeatherResultVo>() {
                @Override
                public void onSucceed(WeatherResultVo data) {
                    if (data != null) {
                        try {
                            String s = com.syrenor.mactivepro.libcommon.utils.GsonUtils.toJsonString(data);
                            // updateWeather reads this key, so the write has to come before the
                            // updateWeather call below.
                            SPUtils.getInstance().putString("com.syrenor.mactivepro.location", s);
                            LogUtil.d("信息中时间超出4小时后，需要获取天气信息-->" + s);
                            WeatherUtil.syncWeather();

                            long longTime = System.currentTimeMillis();
                            // Only the current-forecast path records its fetch time.
                            SPUtils.getInstance().putLong("LOADIME_WEATHER", longTime);//用户获取天气信息的时间

                            updateWeather();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailed(int code, String errorMessage) {

                }
            });

            weatherModel.weatherWeekForecast(strs, new OnResponseCallBack<WeatherDailyResultVO>() {
                @Override
                public void onSucceed(WeatherDailyResultVO data) {
                    if (data != null) {
                        try {
                            String s = com.syrenor.mactivepro.libcommon.utils.GsonUtils.toJsonString(data);
                            // The weekly forecast has its own key, separate from the current
                            // forecast that updateWeather reads.
                            SPUtils.getInstance().putString("com.syrenor.mactivepro.mcwear.get_fota_info_action", s);
                            LogUtil.d("获取天气信息-->" + s);
                            WeatherUtil.syncWeekWeather();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailed(int code, String errorMessage) {

                }
            });
        }

    }

    /**
     * Reads year, month and day from positions 0-4, 5-7 and 8-10 of today's date string, which
     * parse only if it has the yyyy-MM-dd layout. It then requests that day's sleep details and
     * calls syncSleepData with 3.
     */
    public void syncSleepData() {
        String date = Utils.date2String(new Date());
        ProtocolUtil.getInstance().syncSleepDetailData(Integer.valueOf(date.substring(0, 4)), Integer.valueOf(date.substring(5, 7)), Integer.valueOf(date.substring(8, 10)));
        ProtocolUtil.getInstance().syncSleepData(3);
    }


    /**
     * 上传广告信息
     *
     * @param position 广告位置
     */
    public void uploadADInfo(int position, int consumerId) {
        // Passes position and consumerId to the ad model with no callback, so the presenter never
        // learns the result.
        this.adInfoModel.uploadADInfo(position, consumerId);
    }


    /**
     * Passes the cached user's id, name and avatar to the game client, with empty strings for a
     * missing name or avatar. It sets "zh" when Utils.getLanguageht() returns 1 and "en"
     * otherwise, then opens the game list from the given activity.
     */
    public void toSMGame(MainActivity activity) {
        User user = BaseData.getUser();
        long uid = user.getUid();
        String name = TextUtils.isEmpty(user.getName()) ? "" : user.getName();
        String headImage = !TextUtils.isEmpty(user.getHeadImage()) ? user.getHeadImage() : "";
        SMGameClient.getInstance().setUserInfo(String.valueOf(uid), name, headImage);

        //设置语言
        int languageht = Utils.getLanguageht();
        if (languageht == 1) { //中文
            SMGameClient.getInstance().setLanguage("zh");
        } else { //其他
            SMGameClient.getInstance().setLanguage("en");
        }

        SMGameClient.getInstance().startGameList(activity);
    }


    /**
     * The caller's callback receives the result; the view is not involved.
     */
    public void getLightFast(OnResponseCallBack<FastBean> callback) {
        familyHomeModel.getLightFast(callback);
    }
}
