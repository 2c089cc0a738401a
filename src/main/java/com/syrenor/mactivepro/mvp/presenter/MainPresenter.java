/*
 * Main-screen presenter that fetches remote data, caches it in SPUtils preferences and notifies
 * the view or other listeners. weather() fires two independent requests, current and weekly
 * forecast, and stores each response as JSON before calling the matching WeatherUtil sync; only
 * the current-forecast path records a fetch time and posts a WeatherEvent. download() schedules a
 * delayed check that fetches EPO_07.DAT into the disk cache directory when the last successful
 * download is over five hours old, and the listener writes that timestamp. getAPKInfo passes its
 * result to the view, while getDFUInfo uses dfuHashMap to show the update dialog once per firmware
 * version.
 */
package com.syrenor.mactivepro.mvp.presenter;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.syrenor.mactivepro.libcommon.base.BaseApplication;
import com.syrenor.mactivepro.libcommon.base.Config;
import com.syrenor.mactivepro.libcommon.mvp.BasePresenter;
import com.syrenor.mactivepro.libcommon.utils.GsonUtils;
import com.syrenor.mactivepro.libcommon.utils.LogUtil;
import com.syrenor.mactivepro.libcommon.utils.SPUtils;
import com.syrenor.mactivepro.libnetwork.bean.response.ApkResultVo;
import com.syrenor.mactivepro.libnetwork.bean.response.DFUResultVo;
import com.syrenor.mactivepro.libnetwork.bean.response.WeatherDailyResultVO;
import com.syrenor.mactivepro.libnetwork.bean.response.WeatherResultVo;
import com.syrenor.mactivepro.libnetwork.http.OnResponseCallBack;
import com.syrenor.mactivepro.mvp.model.UserInfoModel;
import com.syrenor.mactivepro.mvp.model.WeatherModel;
import com.syrenor.mactivepro.mvp.view.IMainView;
import com.syrenor.mactivepro.util.DownloadUtil;
import com.syrenor.mactivepro.util.UiThreadHandler;
import com.syrenor.mactivepro.util.WeatherUtil;
import com.syrenor.mactivepro.util.eventbus.WeatherEvent;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class MainPresenter extends BasePresenter<IMainView> {
    private UserInfoModel userInfoModel = new UserInfoModel();
    /**
     * Keyed by firmware version; a true entry means the DFU dialog was already shown for that
     * version, so getDFUInfo skips the request.
     */
    public HashMap<String, Boolean> dfuHashMap = new HashMap<>();
    private WeatherModel weatherModel = new WeatherModel();

    /**
     * Resolved once when the presenter is built; used both as the EPO download target and in the
     * success log.
     */
    private String mClock_path = DownloadUtil.getDiskCacheDir(BaseApplication.getContext());

    @Override
    public void onCreate(LifecycleOwner owner) {
        super.onCreate(owner);
    }

    public void weather(String aid) {
        // Both forecast requests are sent without waiting for each other and may complete in
        // either order; failures are ignored, leaving earlier cached values in place.
        weatherModel.weatherForecast(aid, new OnResponseCallBack<WeatherResultVo>() {

            @Override
            public void onSucceed(WeatherResultVo weatherResultVo) {
                if (weatherResultVo != null) {
                    try {
                        String ret_code_str = GsonUtils.toJsonString(weatherResultVo);
                        // The JSON is written before syncWeather() runs and before the
                        // WeatherEvent is posted.
                        SPUtils.getInstance().putString("com.syrenor.mactivepro.location", ret_code_str);
                        LogUtil.d("获取天气信息-->" + ret_code_str);
                        WeatherUtil.syncWeather();

                        long last_time_date = System.currentTimeMillis();
                        // Time of the last successful current-weather fetch; a failed request does
                        // not update it.
                        SPUtils.getInstance().putLong("LOADIME_WEATHER", last_time_date);
                        EventBus.getDefault().post(new WeatherEvent());

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailed(int httpCode, String msg) {

            }
        });

        weatherModel.weatherWeekForecast(aid, new OnResponseCallBack<WeatherDailyResultVO>() {

            @Override
            public void onSucceed(WeatherDailyResultVO weatherResultVo) {
                if (weatherResultVo != null) {
                    try {
                        String ret_code_str = GsonUtils.toJsonString(weatherResultVo);
                        // The weekly forecast is stored under its own key; this path records no
                        // timestamp and posts no event.
                        SPUtils.getInstance().putString("com.syrenor.mactivepro.mcwear.get_fota_info_action", ret_code_str);
                        LogUtil.d("获取天气信息-->" + ret_code_str);
                        WeatherUtil.syncWeekWeather();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailed(int httpCode, String msg) {

            }
        });

    }

    public void download() {
        // Runs the throttle check 100 ms later through UiThreadHandler rather than immediately.
        UiThreadHandler.postDelayed(mStartEpodownload, 100);
    }


    private Runnable mStartEpodownload = new Runnable() {
        @Override
        public void run() {
            long loadtime = SPUtils.getInstance().getLong("LOADIME_EPO_07.DAT");
            // Five hours is 18,000,000 ms. If the last success was 4 hours ago, the difference is
            // 14,400,000, so nothing is downloaded. At 6 hours it is 21,600,000, which triggers a
            // download.
            if (System.currentTimeMillis() - loadtime > (1000 * 60 * 60 * 5)) {//5小时
                DownloadUtil.getInstance().download(Config.getEpoURL() + "EPO_07.DAT", mClock_path, mOnDownloadListener);
            }
        }
    };


    DownloadUtil.OnDownloadListener mOnDownloadListener = new DownloadUtil.OnDownloadListener() {
        @Override
        public void onDownloadSuccess() {
            long last_time_date = System.currentTimeMillis();
            LogUtil.d(last_time_date + " EPO->onDownloadSuccess: " + mClock_path);
            // Only a successful download refreshes the timestamp, so after a failure the next
            // download() call retries.
            SPUtils.getInstance().putLong("LOADIME_EPO_07.DAT", last_time_date);
        }

        @Override
        public void onDownloading(int progress) {
            LogUtil.d("MainPresenter EPO OnDownloadListener: " + progress);
        }

        @Override
        public void onDownloadFailed() {
            LogUtil.d("onDownloadFailed EPO: ");
        }
    };


    public void getAPKInfo(String version) {

        userInfoModel.getApkInfo(version, new OnResponseCallBack<ApkResultVo>() {

            @Override
            public void onSucceed(ApkResultVo apkResultVo) {
                // The result goes to the view as received; on failure the view gets no callback.
                mView.getApkInfo(apkResultVo);
                LogUtil.d("getApkInfo onSucceed-->" + apkResultVo.toString());
            }

            @Override
            public void onFailed(int httpCode, String msg) {
                LogUtil.d("getApkInfo onFailed-->" + msg);
            }
        });
    }


    public void getDFUInfo(String version) {
        // A null or empty version sends no request.
        if (TextUtils.isEmpty(version)) {
            return;
        }

        Boolean isDfuShown = dfuHashMap.get(version);
        // A missing entry or a false entry lets the request go ahead.
        if (isDfuShown != null && isDfuShown) {
            return;
        }

        userInfoModel.getDFUVersion(version, new OnResponseCallBack<DFUResultVo>() {

            @Override
            public void onSucceed(DFUResultVo dfuResultVo) {
                LogUtil.d("getDFUInfo onSucceed-->" + dfuResultVo);
                // An updateFlag of 0 or above counts as an available update, and a negative flag
                // does nothing. The version is marked before the dialog is shown, so later calls
                // with the same version return early.
                if (dfuResultVo != null && dfuResultVo.getUpdateFlag() >= 0) {
                    dfuHashMap.put(version, true);
                    getView().showDfuDialog();
                }
            }

            @Override
            public void onFailed(int httpCode, String msg) {
                LogUtil.d("getDFUInfo onFailed-->" + msg);
            }
        });
    }
}
