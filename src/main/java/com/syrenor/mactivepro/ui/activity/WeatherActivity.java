/*
 * Shows current weather and a daily forecast for the device's location. onCreate builds the
 * forecast list and then asks for location permission. Once it is granted, a location listener
 * shows the address and saves location, city and altitude to preferences. On the first callback
 * only, the listener requests current weather and the weekly forecast for a "longitude,latitude"
 * string. The network callbacks update the header views and the list adapter and store the weekly
 * result as JSON. The listener is kept in a field so onDestroy can stop it.
 */
package com.syrenor.mactivepro.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.entity.MLocationInfo;
import com.syrenor.mactivepro.libcommon.base.BaseApplication;
import com.syrenor.mactivepro.libcommon.utils.GsonUtils;
import com.syrenor.mactivepro.libcommon.utils.LogUtil;
import com.syrenor.mactivepro.libcommon.utils.NJJLog;
import com.syrenor.mactivepro.libcommon.utils.SPUtils;
import com.syrenor.mactivepro.libcommon.utils.permissions.PermissionsUtils;
import com.syrenor.mactivepro.libcommon.widget.ItemDecoration;
import com.syrenor.mactivepro.libmvp.BaseActivity;
import com.syrenor.mactivepro.libmvp.BasePresenter;
import com.syrenor.mactivepro.libnetwork.bean.response.WeatherDaily;
import com.syrenor.mactivepro.libnetwork.bean.response.WeatherDailyResultVO;
import com.syrenor.mactivepro.libnetwork.bean.response.WeatherResultVo;
import com.syrenor.mactivepro.libnetwork.http.OnResponseCallBack;
import com.syrenor.mactivepro.manager.MLocationManager;
import com.syrenor.mactivepro.mvp.impl.HomeDataImpl;
import com.syrenor.mactivepro.mvp.model.WeatherModel;
import com.syrenor.mactivepro.ui.adapter.WeatherAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;

public class WeatherActivity extends BaseActivity {


    @BindView(R.id.fr_right)
    FrameLayout frRight;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_weather_address)
    TextView tvWeatherAddress;

    @BindView(R.id.iv_weather_logo)
    ImageView ivWeatherLogo;
    @BindView(R.id.tv_weather_type)
    TextView tvWeatherType;
    @BindView(R.id.tv_weather_tp)
    TextView tvWeatherTp;
    @BindView(R.id.rv_weather)
    RecyclerView rvWeather;
    @BindView(R.id.fl_back)
    FrameLayout flBack;

    /**
     * Initially empty list handed to the forecast adapter.
     */
    List<WeatherDaily> weatherDailies = new ArrayList<>();
    private WeatherModel weatherModel = new WeatherModel();
    private WeatherAdapter weatherAdapter;
    /**
     * Kept so onDestroy can stop location updates for this listener.
     */
    private Consumer<MLocationInfo> mLocationConsumer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    private void initView() {

        rvWeather.setLayoutManager(new LinearLayoutManager(this));
        // White dividers between forecast rows.
        rvWeather.addItemDecoration(new ItemDecoration(Color.parseColor("#FFFFFF"), 1, 1));
        //设置适配器
        weatherAdapter = new WeatherAdapter(weatherDailies);
        rvWeather.setAdapter(weatherAdapter);
    }

    private void initData() {

        requestLocationPermission();

        // 初始化query
        InputtipsQuery inputquery = new InputtipsQuery("邵阳", null);
        Inputtips inputTips = new Inputtips(getApplicationContext(), inputquery);
        inputTips.setInputtipsListener(new Inputtips.InputtipsListener() {
            @Override
            public void onGetInputtips(List<Tip> list, int rCode) {
                if (rCode != 1000) {
                    LogUtil.e("rCode" + "=" + rCode);
                }
            }
        });
        inputTips.requestInputtipsAsyn();
    }

    private void requestLocationPermission() {
        PermissionsUtils.checkPermission(this, list -> {
            // Makes sure weather is fetched once per permission callback, however many location
            // fixes arrive afterwards.
            AtomicBoolean isLocationComplete = new AtomicBoolean(false);
            Consumer<MLocationInfo> locationConsumer = new Consumer<MLocationInfo>() {
                @Override
                public void accept(MLocationInfo mLocationInfo) {
                    NJJLog.i(TAG, " location:" + mLocationInfo);
                    // Updates stop only when latitude, longitude and altitude are all non-zero, so
                    // a fix with zero altitude keeps the listener running.
                    if (mLocationInfo.getLatitude() != 0 && mLocationInfo.getLongitude() != 0 && mLocationInfo.getAltitude() != 0) {
                        MLocationManager.getInstance(BaseApplication.getContext()).stopLocation(this);
                    }
                    if (!isLocationComplete.get()) {
                        isLocationComplete.set(true);
                        //地址变
                        tvWeatherAddress.setText(mLocationInfo.getAddress());

                        //获取location
                        double longitude = mLocationInfo.getLongitude();
                        double latitude = mLocationInfo.getLatitude();
                        // Longitude comes first, for example longitude 120.5 and latitude 30.2
                        // give "120.5,30.2", which is also saved as user_location.
                        String location = longitude + "," + latitude;

                        SPUtils.getInstance().putString("user_location", location);
                        SPUtils.getInstance().putString("user_city", mLocationInfo.getCity());
                        //查询天气数据
                        Weather(location);
                    }
                    //海拔
                    double altitude = mLocationInfo.getAltitude();
                    // Altitude is saved on every callback and cut toward zero, for example 45.9 is
                    // stored as 45.
                    SPUtils.getInstance().putLong("user_altitude", (long) altitude);
                }
            };
            mLocationConsumer = locationConsumer;
            MLocationManager.getInstance(BaseApplication.getContext()).requestLocation(locationConsumer);
        }, new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"});
    }

    private void Weather(String location) {
        // Two independent requests use the same location string, and a failure in either one
        // leaves the views unchanged.
        weatherModel.weatherForecast(location, new OnResponseCallBack<WeatherResultVo>() {
            @Override
            public void onSucceed(WeatherResultVo result) {
                //更新头部天气
                tvWeatherTp.setText(result.getTemp() + "°");
                //天气图标
                int weatherIconRes = HomeDataImpl.getWeatherIconRes(Integer.parseInt(result.getIconCode()));
                ivWeatherLogo.setImageResource(weatherIconRes);
            }

            @Override
            public void onFailed(int code, String desc) {

            }
        });


        weatherModel.weatherWeekForecast(location, new OnResponseCallBack<WeatherDailyResultVO>() {
            @Override
            public void onSucceed(WeatherDailyResultVO result) {
                if (result != null) {
                    try {

                        // get(0) throws on an empty daily list; the catch then skips both the
                        // adapter update and the save.
                        WeatherDaily weatherDailyResultVO = result.getDaily().get(0);
                        weatherAdapter.setNewData(result.getDaily());
                        //存储到本地
                        String json = GsonUtils.toJsonString(result);
                        // The whole weekly result is stored as JSON under this preference key.
                        SPUtils.getInstance().putString("com.syrenor.mactivepro.mcwear.get_fota_info_action",json);
                        LogUtil.d("获取天气信息-->"+json);
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailed(int code, String desc) {

            }
        });
    }



    @OnClick({R.id.fl_back,R.id.fr_right})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.fl_back:

                break;
            case R.id.fr_right:

                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Stops only a listener that was actually registered, since the permission callback may
        // never have run.
        if (mLocationConsumer != null) {
            MLocationManager.getInstance(BaseApplication.getContext()).stopLocation(mLocationConsumer);
            mLocationConsumer = null;
        }
        super.onDestroy();
    }

    @Override
    protected BasePresenter bindPresenter() {
        // No presenter is used by this screen.
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_weather;
    }
}
