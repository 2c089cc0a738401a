/*
 * Main tab bar. Each RadioButton id maps to one fragment, created on first selection and
 * afterwards switched by hide and show. Channel flags hide the Game and Find buttons; channel
 * flags and stored settings hide Mall. On start it registers on the event bus, starts AppService
 * and asks MainPresenter for a download and the app version. When the watch is connected it also
 * asks for firmware info; results come back through getApkInfo and showDfuDialog. Location for the
 * weather is requested at start when the channel allows it, and again whenever a
 * WeatherPermissionMessage arrives.
 */
package com.syrenor.mactivepro.ui;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.syrenor.mactivepro.BuildConfig;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.entity.MLocationInfo;
import com.syrenor.mactivepro.entity.UpdateBean;
import com.syrenor.mactivepro.libble.BLESDKLocalData;
import com.syrenor.mactivepro.libble.protocol.ProtocolUtil;
import com.syrenor.mactivepro.libchannel.constant.ChannelBuildConstant;
import com.syrenor.mactivepro.libcommon.base.BaseApplication;
import com.syrenor.mactivepro.libcommon.eventbus.EventBusUtil;
import com.syrenor.mactivepro.libcommon.ui.activity.MvpBaseActivity;
import com.syrenor.mactivepro.libcommon.utils.SPUtils;
import com.syrenor.mactivepro.libcommon.utils.permissions.PermissionsUtils;
import com.syrenor.mactivepro.libnetwork.bean.response.ApkResultVo;
import com.syrenor.mactivepro.manager.MLocationManager;
import com.syrenor.mactivepro.mvp.presenter.MainPresenter;
import com.syrenor.mactivepro.mvp.view.IMainView;
import com.syrenor.mactivepro.ui.fragment.DeviceFragment;
import com.syrenor.mactivepro.ui.fragment.FindFragment;
import com.syrenor.mactivepro.ui.fragment.GameFragment;
import com.syrenor.mactivepro.ui.fragment.HomeFragment;
import com.syrenor.mactivepro.ui.fragment.MallFragment;
import com.syrenor.mactivepro.ui.fragment.MineFragment;
import com.syrenor.mactivepro.ui.service.AppService;
import com.syrenor.mactivepro.util.eventbus.ConnectEventMessage;
import com.syrenor.mactivepro.util.eventbus.DfuUpdateCleanEvent;
import com.syrenor.mactivepro.util.eventbus.WeatherPermissionMessage;
import com.syrenor.mactivepro.widget.CustomDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.function.Consumer;

/**
 * 主页: the bottom tabs Home, Device, Mine and, where the channel shows them, Game (the ad find
 * page), Find (ad video feeds) and Mall (the web mall that AppService stores under KEY_MALL_URL).
 * Through MainPresenter it also checks for app and firmware updates, fetches the weather for the
 * stored location and downloads the EPO file.
 */
public class MainActivity extends MvpBaseActivity<IMainView, MainPresenter> implements IMainView {

    private RadioGroup rgMain;
    private Fragment currentFragment;
    /**
     * The latest location listener, kept so onDestroy can stop it if no usable fix has come. Each
     * requestWeather callback replaces it.
     */
    private Consumer<MLocationInfo> locationListener;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_main;
    }

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter();
    }

    @Override
    protected void initDatas() {
        // Unregistered in onDestroy; the three @Subscribe methods below depend on this
        // registration.
        EventBusUtil.register(this);
        startService(new Intent(this, AppService.class));   // the watch's background service, see its KEY_MALL_URL
        rgMain = findViewById(R.id.rg_main);
        findViewById(R.id.rb_main_game).setVisibility(ChannelBuildConstant.advertSplashDisplay ? View.VISIBLE : View.GONE);
        findViewById(R.id.rb_main_find).setVisibility(ChannelBuildConstant.advertFeedDisplay ? View.VISIBLE : View.GONE);
        findViewById(R.id.rb_main_mall).setVisibility(isMallShown() ? View.VISIBLE : View.GONE);
        // The listener is set before Home is checked, so the setChecked call below runs showTab
        // and creates the Home fragment.
        rgMain.setOnCheckedChangeListener((group, checkedId) -> showTab(checkedId));
        ((RadioButton) findViewById(R.id.rb_main_home)).setChecked(true);

        mPresenter.download();
        mPresenter.getAPKInfo(BuildConfig.VERSION_NAME);
        // Firmware info needs the watch's version, so it is asked for only when connected;
        // onConnectEvent asks again after a later connection.
        if (ProtocolUtil.getInstance().isConnected()) {
            mPresenter.getDFUInfo(BLESDKLocalData.getInstance().getDeviceVersion());
        }
        if (ChannelBuildConstant.autoLocationPermission) {
            requestWeather();
        }
    }

    private boolean isMallShown() {
        // Mall shows only when the channel allows it, the stored control value is 1 (also the
        // default when absent) and a mall URL is stored. A control value of 0 or an empty URL
        // hides the tab.
        return ChannelBuildConstant.advertMallDisplay && SPUtils.getInstance().getInt("KEY_MALL_CONTROL", 1) == 1
                && !TextUtils.isEmpty(SPUtils.getInstance().getString("KEY_MALL_URL"));
    }

    /**
     * Each tab's fragment is made once, under the tab's id as its tag, and then only shown or
     * hidden, so a tab keeps its state while another is shown.
     */
    private void showTab(int checkedId) {
        String tag = String.valueOf(checkedId);
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Null only before the first tab is shown.
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        if (fragment == null) {
            fragment = createTab(checkedId);
            transaction.add(R.id.fl_main, fragment, tag);
        } else {
            transaction.show(fragment);
        }
        // Allowing state loss lets a tab switch go through even after the state has been saved, at
        // the cost that the switch may not survive a restore.
        transaction.commitAllowingStateLoss();
        currentFragment = fragment;
    }

    /**
     * Any id not matched below, including rb_main_home, yields HomeFragment.
     */
    private Fragment createTab(int checkedId) {
        if (checkedId == R.id.rb_main_device) {
            return new DeviceFragment();
        } else if (checkedId == R.id.rb_main_game) {
            return new GameFragment();
        } else if (checkedId == R.id.rb_main_find) {
            return new FindFragment();
        } else if (checkedId == R.id.rb_main_mall) {
            MallFragment mallFragment = new MallFragment();
            // The URL is read once, when the Mall fragment is first made; a URL stored later does
            // not reach an existing fragment.
            mallFragment.putArguments(SPUtils.getInstance().getString("KEY_MALL_URL"));
            return mallFragment;
        } else if (checkedId == R.id.rb_main_mine) {
            return new MineFragment();
        }
        return new HomeFragment();
    }

    /**
     * Asks for the location, stores it as user_location ("longitude,latitude", as AppService
     * does) and fetches the weather for it.
     */
    private void requestWeather() {
        PermissionsUtils.checkPermission(this, granted -> {
            // The listener is stored in locationListener at the moment it is handed to
            // requestLocation, so onDestroy can reach it.
            MLocationManager.getInstance(BaseApplication.getContext()).requestLocation(locationListener = new Consumer<MLocationInfo>() {
                @Override
                public void accept(MLocationInfo location) {
                    // A 0,0 fix counts as no fix. The listener stays registered and waits for the
                    // next update.
                    if (location.getLatitude() == 0 && location.getLongitude() == 0) {
                        return;
                    }
                    // Stopped after the first usable fix, so each request fetches the weather
                    // once.
                    MLocationManager.getInstance(BaseApplication.getContext()).stopLocation(this);
                    // Longitude comes first: longitude 113.9 and latitude 22.5 give "113.9,22.5".
                    // The same string is stored and passed to the presenter.
                    String locationValue = "" + location.getLongitude() + "," + location.getLatitude();
                    SPUtils.getInstance().putString("user_location", locationValue);
                    SPUtils.getInstance().putString("user_city", location.getCity());
                    mPresenter.weather(locationValue);
                }
            });
        }, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWeatherPermission(WeatherPermissionMessage message) {
        requestWeather();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConnectEvent(ConnectEventMessage message) {
        // The link state is checked again when the event is handled, and firmware info is
        // requested only if it is connected.
        if (ProtocolUtil.getInstance().isConnected()) {
            mPresenter.getDFUInfo(BLESDKLocalData.getInstance().getDeviceVersion());
        }
    }

    /**
     * The watch was unbound: a firmware version may be offered again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDfuUpdateClean(DfuUpdateCleanEvent event) {
        mPresenter.dfuHashMap.clear();
    }

    @Override
    protected void onDestroy() {
        EventBusUtil.unregister(this);
        // Null when no location request has reached its callback.
        if (locationListener != null) {
            MLocationManager.getInstance(BaseApplication.getContext()).stopLocation(locationListener);
        }
        super.onDestroy();
    }

    @Override
    public void getSearchSuccess() {
    }

    /**
     * The Device tab shows the firmware dialog itself once it exists.
     */
    @Override
    public void showDfuDialog() {
        // Looked up by the same tag that showTab uses. If the Device tab was never opened, nothing
        // is found and no dialog appears.
        Fragment device = getSupportFragmentManager().findFragmentByTag(String.valueOf(R.id.rb_main_device));
        if (device instanceof DeviceFragment) {
            ((DeviceFragment) device).showDfuDialog();
        }
    }

    /**
     * UserInfoModel has stored the answer already; a flag of 0 or more offers the download, and
     * 1 makes it compulsory (as AboutActivity does).
     */
    @Override
    public void getApkInfo(ApkResultVo apkResultVo) {
        // A negative flag means no update. Nothing is shown on a null answer or while the activity
        // is finishing.
        if (apkResultVo == null || apkResultVo.getUpdateFlag() < 0 || isFinishing()) {
            return;
        }
        UpdateBean entity = new UpdateBean(apkResultVo.getUrl(), apkResultVo.getUpdateFlag(), apkResultVo.getAppVersion(), apkResultVo.getConfigDial());
        CustomDialog dialog = new CustomDialog.Builder(this).setPositiveButton(entity, (d, which) -> {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(entity.url)));
            d.dismiss();
        }).create();
        // With flag 1, neither the back key nor an outside tap dismisses the dialog.
        dialog.setCancelable(entity.updateFlag != 1);
        dialog.setCanceledOnTouchOutside(entity.updateFlag != 1);
        dialog.show();
    }
}
