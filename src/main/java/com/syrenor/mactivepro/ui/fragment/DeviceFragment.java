/*
 * Drives the watch page of the app: it shows either a bound layout (device picture, name, battery,
 * connection state, a dial grid and a function grid) or an unbound layout with scan and bind
 * entries. It also hosts ads and mini-game entry points. DevicePresenter fetches data and calls
 * back through the IDeviceView methods. Those callbacks refill two lists the fragment owns and
 * shares with its two adapters, then notify the adapters. Taps are routed to other activities,
 * mostly only while ProtocolUtil reports a live connection. Scan, bind and unbind go through a
 * location check and a runtime-permission flow that initialises ProtocolUtil before acting.
 * initDatas must build the adapters before presenter callbacks land, and the BLE callbacks it
 * registers are released in onDetach and onDestroyView.
 */
package com.syrenor.mactivepro.ui.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.util.Consumer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.base.BaseData;
import com.syrenor.mactivepro.base.BleDataCache;
import com.syrenor.mactivepro.ble.notification.NJJNoticeService;
import com.syrenor.mactivepro.entity.DeviceDataBean;
import com.syrenor.mactivepro.entity.WatchVo;
import com.syrenor.mactivepro.entity.WomanHealthData;
import com.syrenor.mactivepro.libble.BLESDKLocalData;
import com.syrenor.mactivepro.libble.callback.BleNameCallback;
import com.syrenor.mactivepro.libble.callback.CallBackManager;
import com.syrenor.mactivepro.libble.callback.DeviceInfoCallBack;
import com.syrenor.mactivepro.libble.protocol.ProtocolUtil;
import com.syrenor.mactivepro.libble.protocol.entity.DeviceInfo;
import com.syrenor.mactivepro.libchannel.constant.ChannelBuildConstant;
import com.syrenor.mactivepro.libcommon.constants.AdType;
import com.syrenor.mactivepro.libcommon.http.glide.GlideUtils;
import com.syrenor.mactivepro.libcommon.imp.router.splash.UNADFeedAdImp;
import com.syrenor.mactivepro.libcommon.ui.fragment.MvpBaseFragment;
import com.example.basic.utils.CommonUtils;
import com.syrenor.mactivepro.libcommon.utils.DateUtil;
import com.syrenor.mactivepro.libcommon.utils.DeviceSPUtils;
import com.syrenor.mactivepro.libcommon.utils.GsonUtils;
import com.syrenor.mactivepro.libcommon.utils.LanguageUtil;
import com.syrenor.mactivepro.libcommon.utils.LogUtil;
import com.syrenor.mactivepro.libcommon.utils.NJJLog;
import com.syrenor.mactivepro.libcommon.utils.SPUtils;
import com.syrenor.mactivepro.libcommon.utils.ToastUtil;
import com.syrenor.mactivepro.libcommon.utils.permissions.PermissionsDialog;
import com.syrenor.mactivepro.libcommon.utils.permissions.PermissionsUtils;
import com.syrenor.mactivepro.libcommon.widget.ReboundScrollView;
import com.syrenor.mactivepro.libcommon.widget.dialog.BaseDialog;
import com.syrenor.mactivepro.libnetwork.bean.response.DeviceAdapterBean;
import com.syrenor.mactivepro.libnetwork.bean.response.HotDialVo;
import com.syrenor.mactivepro.libnetwork.bean.response.User;
import com.syrenor.mactivepro.libnetwork.utils.RxTimer;
import com.syrenor.mactivepro.manager.WatchHeadImageManage;
import com.syrenor.mactivepro.mcwear.view.activity.device.AppListActivity;
import com.syrenor.mactivepro.mcwear.view.activity.device.DialActivity;
import com.syrenor.mactivepro.mvp.impl.MineDataImpl;
import com.syrenor.mactivepro.mvp.model.AdInfoModel;
import com.syrenor.mactivepro.mvp.model.H5BannerModel;
import com.syrenor.mactivepro.mvp.model.H5GameControlModel;
import com.syrenor.mactivepro.mvp.presenter.DevicePresenter;
import com.syrenor.mactivepro.mvp.view.IDeviceView;
import com.syrenor.mactivepro.ui.MainActivity;
import com.syrenor.mactivepro.ui.activity.AlarmClockActivity;
import com.syrenor.mactivepro.ui.activity.AlbumDeviceActivity;
import com.syrenor.mactivepro.ui.activity.BindDeviceActivity;
import com.syrenor.mactivepro.ui.activity.CommonSetActivity;
import com.syrenor.mactivepro.ui.activity.ContactSettingActivity;
import com.syrenor.mactivepro.ui.activity.EBookActivity;
import com.syrenor.mactivepro.ui.activity.FemaleHealthTypeActivity;
import com.syrenor.mactivepro.ui.activity.FindWatchActivity;
import com.syrenor.mactivepro.ui.activity.FirmWareUpdateActivity;
import com.syrenor.mactivepro.ui.activity.FirmwareOTAActivity;
import com.syrenor.mactivepro.ui.activity.HealthRemindActivity;
import com.syrenor.mactivepro.ui.activity.MarketActivity;
import com.syrenor.mactivepro.ui.activity.MensesActivity;
import com.syrenor.mactivepro.ui.activity.MoodRecordActivity;
import com.syrenor.mactivepro.ui.activity.MusicActivity;
import com.syrenor.mactivepro.ui.activity.ProtocolTextActivity;
import com.syrenor.mactivepro.ui.activity.QRCardActivity;
import com.syrenor.mactivepro.ui.activity.RecordingActivity;
import com.syrenor.mactivepro.ui.activity.ScanQRCodeActivity;
import com.syrenor.mactivepro.ui.activity.ScheduleActivity;
import com.syrenor.mactivepro.ui.activity.SplashActivity;
import com.syrenor.mactivepro.ui.activity.StockActivity;
import com.syrenor.mactivepro.ui.activity.SyncQRCodeActivity;
import com.syrenor.mactivepro.ui.activity.TakePhotoActivity;
import com.syrenor.mactivepro.ui.activity.ThemeBackgroundActivity;
import com.syrenor.mactivepro.ui.activity.WeatherSettingActivity;
import com.syrenor.mactivepro.ui.activity.WebViewActivity;
import com.syrenor.mactivepro.ui.activity.WorshipActivity;
import com.syrenor.mactivepro.ui.activity.map.SearchMapActivity;
import com.syrenor.mactivepro.ui.adapter.DeviceDiaAdapter;
import com.syrenor.mactivepro.ui.adapter.DeviceFunctionAdapter;
import com.syrenor.mactivepro.util.BleUtil;
import com.syrenor.mactivepro.util.DialogUtil;
import com.syrenor.mactivepro.util.GPSUtils;
import com.syrenor.mactivepro.util.Utils;
import com.syrenor.mactivepro.util.eventbus.BleNameEvent;
import com.syrenor.mactivepro.util.eventbus.DfuUpdateCleanEvent;
import com.syrenor.mactivepro.util.eventbus.StartLyricEvent;
import com.syrenor.mactivepro.util.notifaction.NotificationUtil;
import com.syrenor.mactivepro.widget.TipsDialog;
import com.brinotor.smlibrary.utils.SMGameClient;

import io.reactivex.disposables.Disposable;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 佩戴页
 */
public class DeviceFragment extends MvpBaseFragment<IDeviceView, DevicePresenter> implements IDeviceView {
    /**
     * Request code for the notification-listener settings screen. onActivityResult matches it to
     * post a StartLyricEvent when the user returns.
     */
    private static final int NOTIFICATION_SETTINGS_REQUEST_CODE = 10100;
    private static final String TAG = "DeviceFragment";
    @BindView(R.id.ll_bind_device)
    LinearLayout llBindDevice;
    @BindView(R.id.rl_device_unbind)
    RelativeLayout rlDeviceUnbind;
    @BindView(R.id.rv_device_function)
    RecyclerView rvDeviceFunction;
    @BindView(R.id.rv_device_dial)
    RecyclerView rvDeviceDial;
    @BindView(R.id.ad_container)
    ViewGroup ad_container;
    //未绑定状态--蓝牙
    @BindView(R.id.iv_right_sub_img)
    ImageView ivRightSubImg;
    @BindView(R.id.tv_device_connect)
    TextView tvDeviceConnect;
    /**
     * 设备名
     */
    @BindView(R.id.tv_device_name)
    TextView tvDeviceName;
    @BindView(R.id.tv_device_power)
    TextView tvDeviceBattery;
    @BindView(R.id.iv_device)
    ImageView ivDevice;
    @BindView(R.id.rl_edit_ble)
    View rl_edit_ble;
    /**
     * 独立小游戏
     */
    @BindView(R.id.iv_h5_games)
    ImageView iv_h5_games;
    /**
     * Shared by reference with DeviceDiaAdapter, so it is only ever cleared and refilled in place,
     * never reassigned after initRecycleView.
     */
    private List<HotDialVo> mDialDatas;
    private DeviceDiaAdapter mDeviceDialAdapter;
    private DeviceFunctionAdapter mDeviceFunctionAdapter;
    /**
     * Obtained through ARouter only when the channel enables ads, and stays null otherwise, which
     * is why every lifecycle forward checks it.
     */
    private UNADFeedAdImp unadFeedAdImp;
    @BindView(R.id.iv_more_games)
    ImageView ivMoreGames;
    @BindView(R.id.scroll_show_device_info)
    ReboundScrollView scrollView;
    /**
     * 解绑Button
     */
    @BindView(R.id.btnGoUnBind)
    TextView btnGoUnBind;
    /**
     * 已绑定展示功能开关
     */
    private List<DeviceDataBean> mDeviceDataBeans;
    /**
     * 连接
     */
    private Dialog connectDialog;
    /**
     * Ten-second fallback that hides the progress dialog if a rename never reports back. It is
     * disposed and restarted on each rename and disposed in onDestroyView.
     */
    private Disposable connectingDialogTimer;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    /**
     * 小游戏父布局
     */
    @BindView(R.id.ll_more_games)
    View llMoreGames;
    /**
     * 独立小游戏
     */
    @BindView(R.id.ll_h5_games)
    View ll_h5_games;
    /**
     * Runs when the watch reports its info. It takes name and version from BLESDKLocalData rather
     * than from the deviceInfo argument, then asks the presenter for adapter data only when none
     * is cached.
     */
    private DeviceInfoCallBack.ICallBack callBack = new DeviceInfoCallBack.ICallBack() {
        @Override
        public void onSuccess(DeviceInfo deviceInfo) {
            setDeviceName(BLESDKLocalData.getInstance().getDeviceName());
            setDeviceFiramWareVersion(BLESDKLocalData.getInstance().getDeviceVersion());
            // An empty cached string under this key means no adapter description is stored yet, so
            // the network request is made. A non-empty value skips it.
            String string = SPUtils.getInstance().getString("key_device_adapter_info", "");
            if (string.isEmpty()) {
                mPresenter.getAdapterDevice(getContext());
            }
        }

        @Override
        public void onFail() {
        }
    };
    /**
     * Rename success handler. It stores the new name locally, broadcasts BleNameEvent so other
     * screens refresh, and closes the dialog that bleRename opened.
     */
    private BleNameCallback.ICallBack bleNameCallback = s -> {
        Log.i(TAG, ": bleNameCallback" + s);
        BLESDKLocalData.getInstance().setDeviceName(s);
        EventBus.getDefault().post(new BleNameEvent());
        ToastUtil.customToast(getContext(), getResources().getString(R.string.str_ble_name_success_after));
        hideProgress();
    };
    /**
     * Starts true, so openSetting returns at once. The bind-now button sets it false, and
     * openSetting sets it back to true after launching the Bluetooth settings.
     */
    private boolean mBOpenSetting = true;

    @Override
    protected DevicePresenter createPresenter() {
        return new DevicePresenter();
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_device;
    }

    /**
     * Forwards the resume to the feed ad and redraws the dial grid; mDeviceDialAdapter must
     * already exist from initDatas.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (unadFeedAdImp != null) {
            unadFeedAdImp.onResume();
        }
        LogUtil.d("DeviceFragment刷新数据onResume");
        mDeviceDialAdapter.notifyData();
    }

    @Override
    public void onPause() {
        super.onPause();

        if (unadFeedAdImp != null) {
            unadFeedAdImp.onPause();
        }
    }

    /**
     * Order matters here: mDeviceDataBeans is created before initRecycleView hands it to the
     * function adapter. The BLE callbacks are registered before any requests that could trigger
     * them.
     */
    @Override
    protected void initDatas() {
        mDeviceDataBeans = new ArrayList<>();
        mPresenter.init(getResources());
        mPresenter.registerEventBus();
        CallBackManager.getInstance().registerDeviceInfoCallBack(callBack);
        CallBackManager.getInstance().registerBleNameCallback(bleNameCallback);
        mPresenter.getDialClassInfoSort();
        mPresenter.getDeviceFunction(getContext());
        //初始化小游戏
        initH5GameControl();
        initSMGameControl();

        initNativeExpressAD();
        Glide.with(this).load(R.mipmap.watch).into(ivDevice);
        initRecycleView();
        // A stored MAC address means a device was bound before, so the BLE permissions are checked
        // at start-up to let ProtocolUtil initialise without user action.
        if (!TextUtils.isEmpty(BLESDKLocalData.getInstance().getMacAddress())) {
            checkBluetoothPermission();
        }
    }

    /**
     * When the channel disables H5 games both entries are hidden for good. Otherwise the cached
     * switch is applied at once, then refreshed from the server and applied again.
     */
    private void initH5GameControl() {
        if (!ChannelBuildConstant.h5GameOpened) {
            ll_h5_games.setVisibility(View.GONE);
            iv_h5_games.setVisibility(View.GONE);
            return;
        }
        h5GameControl();
        //获取控制H5小游戏的开关
        H5GameControlModel.getInstance().getH5GameControl(null, 1, data -> {
            if (data == null) {
                return;
            }
            // The status and URL are saved before the lifecycle check, so a reply that arrives
            // after the view is gone still updates what the next launch shows.
            SPUtils.getInstance().putInt("KEY_H5GAME_CONTROL", data.status);
            SPUtils.getInstance().putString("KEY_H5GAME_URL", data.url);

            // The request is asynchronous; touching views after the fragment lost its view or
            // context would fail, so the view update is skipped in that case.
            if (getContext() == null || getView() == null) {
                return;
            }
            h5GameControl();
        }, Throwable::printStackTrace);
    }

    /**
     * Only a stored status of exactly 1 shows the two H5 entry views; any other stored value hides
     * both.
     */
    private void h5GameControl() {
        int anInt = SPUtils.getInstance().getInt("KEY_H5GAME_CONTROL");
        boolean b = (anInt == 1);
        ll_h5_games.setVisibility(b ? View.VISIBLE : View.GONE);
        iv_h5_games.setVisibility(b ? View.VISIBLE : View.GONE);
    }

    /**
     * Loads the first banner image for the current language as an animated GIF into the more-games
     * icon. Whether that icon is visible is decided separately in gameMakePolicy.
     */
    private void initSMGameControl() {
        //判断中英文
        H5BannerModel.BannerType bannerType = LanguageUtil.isEN(getResources())
                ? H5BannerModel.BannerType.GAME_GIF_EN : H5BannerModel.BannerType.GAME_GIF_ZH;
        //获取bannel小游戏图片，跑马灯
        H5BannerModel.getInstance().getBanner(null, bannerType, list -> {
            // Skips the load when the view is gone, or when the server returned no banner at all,
            // since list.get(0) needs at least one item.
            if ((getContext() == null || getView() == null) || list == null || list.isEmpty()) {
                return;
            }
            Glide.with(getContext()).asGif().load(list.get(0).imageUrl).into(ivMoreGames);
        }, Throwable::printStackTrace);

    }

    /**
     * Builds the feed ad only when the channel shows ads. Overseas builds resolve a different
     * ARouter path, and both results are cast to UNADFeedAdImp.
     */
    private void initNativeExpressAD() {
        if (!ChannelBuildConstant.advertSplashDisplay) {
            return;
        }
        if (ChannelBuildConstant.overseas){
            unadFeedAdImp = (UNADFeedAdImp) ARouter.getInstance().build("/splashGoogleService/advertFeedAd").navigation();
        }else {
            unadFeedAdImp = (UNADFeedAdImp) ARouter.getInstance().build("/splashService/advertFeedAd").navigation();
        }

        AdInfoModel adInfoModel = new AdInfoModel();
        // The two callbacks report to AdInfoModel with the same first argument, 2, and second
        // arguments 2 and 1 respectively.
        unadFeedAdImp.showUNADFeedAd(AdType.AD_DEVICE, getActivity(), ad_container
                , 0, unVoid -> {
                    adInfoModel.uploadADInfo(2, 2);
                }, unVoid -> {
                    adInfoModel.uploadADInfo(2, 1);
                });
    }

    /**
     * Dials use a three-column grid and functions a two-column grid. Both adapters wrap the
     * fragment's own lists, so later refills only need a notify call.
     */
    private void initRecycleView() {
        mDialDatas = new ArrayList<>();
        GridLayoutManager mDialLayoutManager = new GridLayoutManager(getActivity(), 3);
        mDeviceDialAdapter = new DeviceDiaAdapter(mDialDatas, getContext());
        rvDeviceDial.setLayoutManager(mDialLayoutManager);
        rvDeviceDial.setAdapter(mDeviceDialAdapter);
        // A dial tap opens the dial screen only while connected; otherwise it shows the no-device
        // tip.
        mDeviceDialAdapter.setOnClickLiner(() -> {
            if (!ProtocolUtil.getInstance().isConnected()) {
                showTips(getResources().getString(R.string.str_nodevice));
            } else {
                toTargetActivity(DialActivity.class);
            }
        });

        GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 2);
        rvDeviceFunction.setLayoutManager(mLayoutManager);
        mDeviceFunctionAdapter = new DeviceFunctionAdapter(getContext(), mDeviceDataBeans);
        mDeviceFunctionAdapter.setDeviceClickListener(position -> dealWithListener(position));
        rvDeviceFunction.setAdapter(mDeviceFunctionAdapter);
    }

    /**
     * Maps the tapped item's type to a destination. Type 6 is allowed without a connection; every
     * other type needs one, and a type with no case does nothing. Example: type 14 opens
     * FirmwareOTAActivity on an NJY watch, and otherwise asks the presenter to check for a DFU
     * package against the stored firmware version.
     */
    private void dealWithListener(int position) {
        int deviceType = mDeviceDataBeans.get(position).getItemType();
        // 查找手表不要求已连接
        if (ProtocolUtil.getInstance().isConnected() || deviceType == 6) {
            switch (deviceType) {
                case 0:
                    toTargetActivity(AppListActivity.class);
                    //判断通知服务是否开启了
                    if (!NotificationUtil.isEnabled(getActivity())) {
                        Intent localIntent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
                        startActivityForResult(localIntent, NOTIFICATION_SETTINGS_REQUEST_CODE);
                    }
                    break;
                case 8:
                    toTargetActivity(AlarmClockActivity.class);
                    break;
                case 1:
                    mPresenter.checkToSetDevicePage(2);
                    break;
                case 9:
                    mPresenter.checkToSetDevicePage(5);
                    break;
                case 17:
                    toTargetActivity(EBookActivity.class);
                    break;
                case 6:
                    FindWatchActivity.open(getContext());
                    break;
                case 16:
                    toTargetActivity(MusicActivity.class);
                    break;
                case 14:
                    if (ProtocolUtil.getInstance().isNJYWatch()) {
                        toTargetActivity(FirmwareOTAActivity.class);
                    } else {
                        mPresenter.getDFUInfoClick(BLESDKLocalData.getInstance().getDeviceVersion());
                    }
                    break;
                case 11:
                    mPresenter.checkToQRCardPage(0);
                    break;
                case 12:
                    mPresenter.checkToQRCardPage(1);
                    break;
                case 13:
                    toTargetActivity(ContactSettingActivity.class);
                    break;
                case 18:
                    toTargetActivity(RecordingActivity.class);
                    break;
                case 19:
                    toTargetActivity(ThemeBackgroundActivity.class);
                    break;
                case 20:
                    toTargetActivity(AlbumDeviceActivity.class);
                    break;
                case 7:
                    toTakePhotoActivity();
                    break;
                case 21:
                    toTargetActivity(SearchMapActivity.class);
                    break;

                case 10:
                    toTargetActivity(WeatherSettingActivity.class);
                    break;

                case 5:
                    Intent intent = new Intent(getActivity(), SyncQRCodeActivity.class);
                    intent.putExtra("key1", 2);
                    getActivity().startActivity(intent);
                    break;
                case 15:
                    mPresenter.toSMGame((MainActivity) getActivity());
                    break;
                case 2:
                    // On an NJY watch with no cached function set, it asks the watch for its
                    // functions and shows a sync alert instead of navigating. The user has to tap
                    // again once the data has arrived.
                    if (ProtocolUtil.getInstance().isNJYWatch() && BleDataCache.getInstance().getDeviceFunction() == null) {
                        ProtocolUtil.getInstance().getDeviceFun();
                        ToastUtil.show(getContext(), R.string.str_ecg_sync_alert);
                        return;
                    }
                    toTargetActivity(HealthRemindActivity.class);
                    break;
                case 26:
                    toTargetActivity(ScheduleActivity.class);
                    break;
                case 25:
                    StockActivity.open(getContext());
                    break;
                // Female-health entry; femaleHealth picks the page from the stored woman-health
                // settings.
                case 10000:
                    femaleHealth();
                    break;
                case 23://电子佛堂
                    WorshipActivity.open(getContext());
                    break;
                case 50://设备市场
                    // Same guard as the health-reminder case: the market needs the watch's
                    // function set cached first.
                    if (ProtocolUtil.getInstance().isNJYWatch() && BleDataCache.getInstance().getDeviceFunction() == null) {
                        ProtocolUtil.getInstance().getDeviceFun();
                        ToastUtil.show(getContext(), R.string.str_ecg_sync_alert);
                        return;
                    }
                    toTargetActivity(MarketActivity.class);
                    break;
                case 22:
                    Intent protocolIn = new Intent(getActivity(), ProtocolTextActivity.class);
                    protocolIn.putExtra("key1", 4);
                    startActivity(protocolIn);

                    break;
                case 24://心情记录
                    toTargetActivity(MoodRecordActivity.class);
                    break;
            }
        } else {
            showTips(getResources().getString(R.string.str_nodevice));
        }
    }

    /**
     * The storage permission set depends on the API level. API 29 and below add
     * WRITE_EXTERNAL_STORAGE. API 33 and up use READ_MEDIA_VIDEO, and others use
     * READ_EXTERNAL_STORAGE. Examples: API 28 asks WRITE plus READ, API 30 only READ, API 34 only
     * READ_MEDIA_VIDEO.
     */
    private void toTakePhotoActivity() {

        String[] permissionStr;
        List<String> permissionList = new ArrayList<>();
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (Build.VERSION.SDK_INT >= 33) {
            permissionList.add(Manifest.permission.READ_MEDIA_VIDEO);
        } else {
            permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);

        }
        permissionStr = permissionList.toArray(new String[0]);

        PermissionsUtils.checkPermission(this,
                res -> {
                    //获取权限回调
                    toTargetActivity(TakePhotoActivity.class);
                },
                null,
                res -> {
                    //禁止权限回调
                    PermissionsDialog.showDialog(getContext());
                }, permissionStr);
    }

    /**
     * Releases the presenter's EventBus subscription and the device-info callback. The BLE-name
     * callback is released in onDestroyView instead.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        mPresenter.unregisterEventBus();
        CallBackManager.getInstance().unregisterDeviceInfoCallBack(callBack);
    }

    /**
     * One handler for every clickable view; several ids share a branch.
     */
    @OnClick({R.id.iv_seach, R.id.tv_device_connect, R.id.rl_edit_ble, R.id.ll_dial, R.id.ll_more_games,
            R.id.iv_more_games, R.id.btn_bind_now, R.id.iv_right_sub_img, R.id.ll_bind_device,
            R.id.rl_device_unbind, R.id.btnGoUnBind, R.id.ll_h5_games, R.id.iv_h5_games})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnGoUnBind://解绑
            case R.id.ll_bind_device:
                goUnBind();
                break;
            case R.id.rl_edit_ble:
                if (!ProtocolUtil.getInstance().isConnected()) {
                    showTips(getResources().getString(R.string.str_nodevice));
                } else {
                    reNameDialog(BLESDKLocalData.getInstance().getDeviceName());
                }
                break;
            case R.id.btn_bind_now:
                // Unlike the plain search entries, the bind-now button also clears mBOpenSetting
                // so openSetting may launch the Bluetooth settings.
                findDevice();
                mBOpenSetting = false;
                break;
            case R.id.iv_seach:
            case R.id.rl_device_unbind:
                findDevice();
                break;
            case R.id.iv_h5_games:
            case R.id.ll_h5_games:

                // Uses whatever URL initH5GameControl last saved from the server.
                String h5Url = SPUtils.getInstance().getString("KEY_H5GAME_URL");
                WebViewActivity.open(getContext(), h5Url);
                break;
            case R.id.iv_right_sub_img:
                requestToScan();
                break;
            case R.id.ll_dial:
                if (!ProtocolUtil.getInstance().isConnected()) {
                    showTips(getResources().getString(R.string.str_nodevice));
                } else {
                    toTargetActivity(DialActivity.class);
                }
                break;
            case R.id.iv_more_games://SM游戏
            case R.id.ll_more_games:
                if (!ProtocolUtil.getInstance().isConnected()) {
                    showTips(getResources().getString(R.string.str_nodevice));
                } else {
                    mPresenter.toSMGame((MainActivity) getActivity());
                }
                break;
            // When disconnected this tries a reconnect through the presenter; when connected it
            // pushes the phone's time to the watch.
            case R.id.tv_device_connect:
                if (!ProtocolUtil.getInstance().isConnected()) {
                    unBindWear();
                    showTips(getResources().getString(R.string.str_device_tryconnect));
                    mPresenter.reConnectDevice();
                } else {
                    ProtocolUtil.getInstance().syncTime();
                    showTips(getResources().getString(R.string.str_device_connected));
                }
                break;
            default:
                break;
        }
    }

    //修改手表名称
    private void reNameDialog(String bleName) {
        AlertDialog.Builder inputDialog = new AlertDialog.Builder(getContext());
        inputDialog.setTitle(getString(R.string.str_dialog_ble_rename));
        final EditText et = new EditText(getContext());
        et.setInputType(1);
        et.setText(bleName);
        et.requestFocus();
        if (!TextUtils.isEmpty(bleName)) {
            et.setSelection(bleName.length());
        }
        inputDialog.setView(et);
        inputDialog.setPositiveButton(getString(R.string.ok),
                (dialog, which) -> {
                    // The raw text is passed on; validation happens in bleRename.
                    bleRename(et.getText().toString());
                });
        inputDialog.setNegativeButton(getString(R.string.cancel),
                (dialog, which) -> {

                });
        AlertDialog dialog = inputDialog.create();
        dialog.show();
        // The window is adjusted after show(). Its width is 95% of the display width, for example
        // 1026 px on a 1080 px screen, and the soft keyboard is forced open.
        Window window = dialog.getWindow();
        WindowManager windowManager = (WindowManager) dialog.getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = (int) (display.getWidth() * 0.95);
        lp.gravity = Gravity.CENTER; // 设置重力
        window.setAttributes(lp);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    /**
     * Rejects a name that Utils.isEmpry turns into an empty string, or one longer than 23 UTF-8
     * bytes. Example: 23 ASCII letters pass, while 8 CJK characters (3 bytes each, 24 bytes) are
     * refused.
     */
    private void bleRename(String newName) {
        String rename = Utils.isEmpry(newName);
        if (rename.equals("") || newName.length() < 1) {
            ToastUtil.customToast(getContext(), getResources().getString(R.string.nick_too_short));
            return;
        }

        byte[] newNameBytes = ((newName).getBytes(StandardCharsets.UTF_8));
        if (newNameBytes.length > 23) {
            ToastUtil.customToast(getContext(), getResources().getString(R.string.str_ble_name_max_tip));
            return;
        }
        // The progress dialog opens before the command is sent. It closes either in
        // bleNameCallback on success or when the ten-second timer fires.
        showConnectingDialog();

        // Any earlier timer is disposed so only the newest rename can close the dialog by timeout.
        if (connectingDialogTimer != null) connectingDialogTimer.dispose();
        connectingDialogTimer = RxTimer.timer(10 * 1000, l -> {
            hideProgress();
        }, null);
        ProtocolUtil.getInstance().modifyBleName(newNameBytes);
    }

    /**
     * Explains why camera and Bluetooth are needed. Only the positive button runs the consumer,
     * which starts the real permission request; cancel just closes.
     */
    private void showCmeraAndBLEPermissionTip(Consumer<Object> consumer) {

        new TipsDialog.Builder(getContext())
                .setTitle(getContext().getString(R.string.str_req_permission))
                .setMessage(getContext().getString(R.string.str_bluetooth_cmera_permissions))
                .setPositiveButton(getContext().getString(R.string.permission_open), view -> {
                    if (consumer != null) {
                        consumer.accept(null);
                    }
                })
                .setNegativeButton(getString(R.string.permission_cancel), view -> {
                })
                .create()
                .show();
    }

    /**
     * Same pattern as the camera tip, worded for Bluetooth alone.
     */
    private void showBlePermissionTip(Consumer<Object> consumer) {
        new TipsDialog.Builder(getContext())
                .setTitle(getContext().getString(R.string.str_req_permission))
                .setMessage(getContext().getString(R.string.str_bluetooth_permissions))
                .setPositiveButton(getContext().getString(R.string.permission_open), view -> {
                    if (consumer != null) {
                        consumer.accept(null);
                    }
                })
                .setNegativeButton(getString(R.string.permission_cancel), view -> {
                })
                .create()
                .show();
    }

    /**
     * On API 31 (S) and up it asks for the scan, advertise and connect permissions, and below that
     * for the legacy Bluetooth pair. Both location permissions are added in every case. Once
     * granted, ProtocolUtil is initialised, then type 0 binds and any other type unbinds through
     * the presenter.
     */
    private void requestBLEPermission(int type) {
        String[] permissionStr;
        List<String> permissionList = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            permissionList.add(Manifest.permission.BLUETOOTH_SCAN);
            permissionList.add(Manifest.permission.BLUETOOTH_ADVERTISE);
            permissionList.add(Manifest.permission.BLUETOOTH_CONNECT);

        } else {
            permissionList.add(Manifest.permission.BLUETOOTH);
            permissionList.add(Manifest.permission.BLUETOOTH_ADMIN);
        }
        permissionList.add(Manifest.permission.ACCESS_FINE_LOCATION);
        permissionList.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        permissionStr = permissionList.toArray(new String[0]);
        PermissionsUtils.checkPermission(this,
                res -> {
                    ProtocolUtil.getInstance().init(getActivity().getApplication());
                    if (type == 0) {
                        toBindDevice();
                    } else {
                        mPresenter.unBindDevice(getActivity());
                    }
                },
                null,
                res -> {
                    PermissionsDialog.showDialog(getContext());
                }, permissionStr);
    }

    /**
     * Scanning needs location services on, so without them the system location settings open
     * instead. Local BLE data and both card-range keys are reset before scanning starts.
     */
    private void requestToScan() {
        if (!GPSUtils.isLocationEnabled(getContext())) {
            showTips(getResources().getString(R.string.toast_notification_gps));
            Intent locationIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            getActivity().startActivity(locationIntent);
            return;
        }
        BLESDKLocalData.getInstance().clear();
        SPUtils.getInstance().putString("card_range", "");
        SPUtils.getInstance().putString("card_range_del", "");

        // When camera and Bluetooth are both already held, the request runs directly; it still
        // covers location. Otherwise the explanation dialog comes first.
        if (PermissionsUtils.hasPermission(getContext(), Manifest.permission.CAMERA) &&
                (PermissionsUtils.hasPermission(getContext(), Manifest.permission.BLUETOOTH_CONNECT) || PermissionsUtils.hasPermission(getContext(), Manifest.permission.BLUETOOTH))) {
            requestCmeraAndBLEPermission();
        } else {
            showCmeraAndBLEPermissionTip(integer -> {
                requestCmeraAndBLEPermission();
            });
        }
    }

    /**
     * Same permission set as requestBLEPermission plus CAMERA. After the grant it opens the
     * scanner only if Bluetooth is on, and otherwise shows a toast.
     */
    private void requestCmeraAndBLEPermission() {
        String[] permissionStr;
        List<String> permissionList = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            permissionList.add(Manifest.permission.BLUETOOTH_SCAN);
            permissionList.add(Manifest.permission.BLUETOOTH_ADVERTISE);
            permissionList.add(Manifest.permission.BLUETOOTH_CONNECT);
        } else {
            permissionList.add(Manifest.permission.BLUETOOTH);
            permissionList.add(Manifest.permission.BLUETOOTH_ADMIN);
        }
        permissionList.add(Manifest.permission.ACCESS_FINE_LOCATION);
        permissionList.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        permissionList.add(Manifest.permission.CAMERA);
        permissionStr = permissionList.toArray(new String[0]);
        PermissionsUtils.checkPermission(this,
                res -> {
                    ProtocolUtil.getInstance().init(getActivity().getApplication());
                    if (!ProtocolUtil.getInstance().isBluetoothOpen()) {
                        ToastUtil.show(getContext(), R.string.str_blecantopen);
                    } else {
                        toScan();
                    }
                },
                null,
                res -> {
                    //拒绝权限回调
                    PermissionsDialog.showDialog(getContext());
                }, permissionStr);
    }

    /**
     * Opens the QR scanner with key1 set to 3.
     */
    private void toScan() {
        Intent intent = new Intent(getActivity(), ScanQRCodeActivity.class);
        intent.putExtra("key1", 3);
        startActivity(intent);
    }

    /**
     * Same location and reset steps as requestToScan, but without the camera. The explanation
     * dialog is skipped only when Bluetooth and coarse location are both held; binding then always
     * runs through requestBLEPermission(0).
     */
    private void findDevice() {
        if (!GPSUtils.isLocationEnabled(getContext())) {
            showTips(getResources().getString(R.string.toast_notification_gps));
            Intent locationIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            getActivity().startActivity(locationIntent);
            return;
        }
        BLESDKLocalData.getInstance().clear();
        SPUtils.getInstance().putString("card_range", "");
        SPUtils.getInstance().putString("card_range_del", "");

        boolean blePermissionAllow = PermissionsUtils.hasPermission(getContext(), Manifest.permission.BLUETOOTH_CONNECT) || PermissionsUtils.hasPermission(getContext(), Manifest.permission.BLUETOOTH);
        boolean locationPermissionAllow = PermissionsUtils.hasPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION);

        if (!(blePermissionAllow && locationPermissionAllow)) {
            showBlePermissionTip(o -> requestBLEPermission(0));
        } else {
            requestBLEPermission(0);
        }

    }

    /**
     * 未绑定
     *
     * @param isShow 是否显示未绑定界面
     */
    @Override
    public void showUnbind(boolean isShow) {
        NJJLog.i(TAG, "isShow:" + isShow);
        setVisible(llBindDevice, !isShow);
        setVisible(rlDeviceUnbind, isShow);
        setVisible(ivRightSubImg, isShow);
        setVisible(btnGoUnBind, !isShow);
        if (!isShow) {
            if (mDialDatas.size() == 0) {
                mPresenter.getDialClassInfoSort();
            }
            mPresenter.getDeviceFunction(getContext());
        } else {//未绑定则清空数据
            mDialDatas.clear();
            mDeviceDialAdapter.notifyData();
            mDeviceDataBeans.clear();
            mDeviceFunctionAdapter.notifyDataSetChanged();
            DeviceSPUtils.getInstance().clear();
            setVisible(ivMoreGames, false);
            setVisible(llMoreGames, false);
            //清楚升级信息
            EventBus.getDefault().post(new DfuUpdateCleanEvent());
        }
        // A one-shot flag: the first time the bound view appears while it is set, the user profile
        // and step goal go to the watch, then the flag is cleared so later calls skip this.
        boolean uploadUserInfo = SPUtils.getInstance().getBoolean("KEY_FIRST_CONNECT_UPLOAD_USER_INFO");
        if (!isShow && uploadUserInfo) {
            NJJLog.i(TAG, "showUnbind upload UserInfo");
            sendUserInfo();
            setTargetStep();
            SPUtils.getInstance().putBoolean("KEY_FIRST_CONNECT_UPLOAD_USER_INFO", false);
        }
    }

    /**
     * Sends the saved daily step goal, or 10000 when none has been saved.
     */
    private void setTargetStep() {
        int stepNum = SPUtils.getInstance().getInt("target_step_num_data", 10000);
        NJJLog.i("setTargetStep stepNum" + stepNum);
        ProtocolUtil.getInstance().setTargetStep(stepNum);
    }

    /**
     * Does nothing without a logged-in user. Otherwise it sends the name first, then parses the
     * birthday as yyyy-MM-dd. Calendar months are zero-based, hence +1; for example "1990-03-15"
     * gives 1990, 3, 15.
     */
    private void sendUserInfo() {
        User user = BaseData.getUser();
        if (user == null) {
            return;
        }
        WatchHeadImageManage.getInstance().sendUserName(BaseData.getUser().getName());
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date customDate = DateUtil.getCustomDate(simpleDateFormat, user.getBirthday());
        int age = BleUtil.getAge(customDate);
        Calendar birthdayCalendar = Calendar.getInstance();
        birthdayCalendar.setTime(customDate);
        int yearBirth = birthdayCalendar.get(Calendar.YEAR);
        int monthBirth = birthdayCalendar.get(Calendar.MONTH) + 1;
        int dayOfMonthBirth = birthdayCalendar.get(Calendar.DAY_OF_MONTH);
        NJJLog.i(TAG, "user:" + user + " age:" + age + " yearBirth:" + yearBirth
                + " monthBirth:" + monthBirth + " dayOfMonthBirth:" + dayOfMonthBirth);

        ProtocolUtil.getInstance().sendUserInfo(user.getGender(), user.getHeight(),
                user.getWeight(), age, yearBirth, monthBirth, dayOfMonthBirth);


    }

    @Override
    public void setDeviceFiramWareVersion(String firmwareVersion) {
    }

    /**
     * Prefixes the name with the localized device-type label.
     */
    @Override
    public void setDeviceName(String name) {
        setText(tvDeviceName, getString(R.string.device_type) + ": " + name);
    }

    /**
     * The argument is a string resource id, not text.
     */
    @Override
    public void setConnectStatues(int stauts) {
        setText(tvDeviceConnect, getActivity().getResources().getString(stauts));
    }

    /**
     * Hides the ad slot and offers a restart. Confirming runs reStartApp.
     */
    @Override
    public void setAdGone() {
        if (ad_container != null) {
            ad_container.setVisibility(View.GONE);
        }
        showPermissionTip(unused -> reStartApp());

    }

    private void showPermissionTip(Consumer<Object> consumer) {

        new TipsDialog.Builder(getContext())
                .setTitle(getContext().getString(R.string.str_advert_restartapp_title))
                .setMessage(getContext().getString(R.string.str_advert_gone_restartapp_tip))
                .setPositiveButton(getContext().getString(R.string.str_advert_restartapp), view -> {
                    consumer.accept(null);
                })
                .setNegativeButton(getContext().getString(R.string.permission_cancel), view -> {
                })
                .create()
                .show();

    }

    /**
     * The splash activity is started in a new task before the current process is killed, so the
     * app comes back up fresh.
     */
    public void reStartApp() {
        Intent intent = new Intent(getActivity(), SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        Process.killProcess(Process.myPid());
    }


    /**
     * -1 is shown as "--". Any other value goes through the presenter's getBatteryLevel and gets a
     * percent sign.
     */
    @Override
    public void setBatteryLevel(int batteryLevel) {
        LogUtil.i("setBatteryLevel batteryLevel-->" + batteryLevel);
        String sbatteryLevel;
        if (batteryLevel == -1) {
            sbatteryLevel = "--";
        } else {
            sbatteryLevel = mPresenter.getBatteryLevel(batteryLevel) + "%";
        }
        LogUtil.i("setBatteryLevel sbatteryLevel-->" + sbatteryLevel);
        setText(tvDeviceBattery, sbatteryLevel);
        // If the view reports a text length of 1 after setText, the same string is set again
        // directly on the TextView.
        int length = tvDeviceBattery.length();
        LogUtil.i("tvDeviceBattery.length()-->" + length);
        if (length == 1) {
            tvDeviceBattery.setText(sbatteryLevel);
        }
    }

    @Override
    public void showTips(String msg) {
        showToastShort(msg);
    }

    @Override
    public void showTips(int res) {
        showToastShort(getActivity().getResources().getString(res));
    }

    /**
     * Swaps the connection icon and passes it as the first drawable argument of the helper,
     * leaving the other three null.
     */
    @Override
    public void showConnectIcon(boolean flag) {
        Drawable drawable = flag ? getResources().getDrawable(R.mipmap.bl_connect) :
                getResources().getDrawable(R.mipmap.bl_no_connect);
        setCompoundDrawables(tvDeviceConnect, drawable, null, null, null);
    }

    /**
     * Opens the shared settings screen, with the page selected by key1.
     */
    @Override
    public void toCommonSetPage(int type) {
        Intent intent = new Intent(getActivity(), CommonSetActivity.class);
        intent.putExtra("key1", type);
        startActivity(intent);

    }

    /**
     * Reads the secure setting that lists enabled notification listeners and looks for
     * NJJNoticeService's class name; a null setting counts as not enabled.
     */
    private boolean isHadNotificationServerPermission() {
        String enabledListeners = Settings.Secure.getString(getActivity().getContentResolver(), "enabled_notification_listeners");
        return enabledListeners != null && enabledListeners.contains(NJJNoticeService.class.getName());
    }

    /**
     * Unbinding runs through the BLE permission flow with type 1.
     */
    private void goUnBind() {
        requestBLEPermission(1);
    }

    /**
     * Bluetooth off shows a tip. When no device is bound the bind screen opens, and when one is
     * already bound nothing happens.
     */
    private void toBindDevice() {
        if (!ProtocolUtil.getInstance().isBluetoothOpen()) {
            showTips(getResources().getString(R.string.str_blecantopen));
            return;
        }
        if (!ProtocolUtil.getInstance().isBindDevice() && ProtocolUtil.getInstance().isBluetoothOpen()) {
            toTargetActivity(BindDeviceActivity.class);
            return;
        }


    }

    /**
     * For request code 1, a result_type of 1 with a result string longer than one character is
     * parsed as a WatchVo, and the presenter connects to its MAC and name.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.d("TAG", "reCode=" + requestCode + " resultCode=" + resultCode);
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (data != null) {
                int resultType = data.getIntExtra("result_type", 0);
                if (resultType == 1) {
                    String result = data.getStringExtra("result_string");
                    LogUtil.d("result----->" + result);
                    if (result != null && result.length() > 1) {
                        WatchVo watchVo = GsonUtils.parserJsonToArrayBean(result, WatchVo.class);
                        mPresenter.connectDevice(watchVo.getMac(), watchVo.getName());
                    }
                }
            }
        }
        // 通知权限设置
        if (requestCode == NOTIFICATION_SETTINGS_REQUEST_CODE
        ) {
            NJJLog.i("NOTIFICATION_SETTINGS_REQUEST_CODE");
            EventBus.getDefault().post(new StartLyricEvent());
        }
    }

    /**
     * The progress value is ignored; this only opens the connecting dialog.
     */
    @Override
    public void showProgress(int progress) {
        showConnectingDialog();

    }

    /**
     * Cancels any existing dialog first, so this fragment never stacks two connecting dialogs.
     */
    private void showConnectingDialog() {
        if (connectDialog != null) {
            connectDialog.cancel();
            connectDialog = null;
        }
        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_connecting_device, null);
        connectDialog = BaseDialog.createBaseDialog2(getActivity(), dialogView);
        connectDialog.show();
    }

    /**
     * 启动检测蓝牙权限
     */
    private void checkBluetoothPermission() {
        String[] permissionStr;
        List<String> permissionList = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            permissionList.add(Manifest.permission.BLUETOOTH_SCAN);
            permissionList.add(Manifest.permission.BLUETOOTH_ADVERTISE);
            permissionList.add(Manifest.permission.BLUETOOTH_CONNECT);
        } else {
            permissionList.add(Manifest.permission.BLUETOOTH);
            permissionList.add(Manifest.permission.BLUETOOTH_ADMIN);
        }
        permissionList.add(Manifest.permission.ACCESS_FINE_LOCATION);
        permissionList.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        permissionStr = permissionList.toArray(new String[0]);
        if (!PermissionsUtils.hasPermission(getActivity(), permissionStr)) {
            PermissionsUtils.checkPermission(this,
                    res -> {
                        ProtocolUtil.getInstance().init(getActivity().getApplication());
                    },
                    null,
                    res -> {
                        //禁止权限回调
                        PermissionsDialog.showDialog(getContext());
                    }, permissionStr);
        }


    }

    /**
     * The cancel is posted to the main thread so callers on other threads can use it. The
     * reference is kept, and showConnectingDialog clears it later.
     */
    @Override
    public void hideProgress() {
        CommonUtils.runOnMainThread(() -> {
            if (connectDialog != null) {
                connectDialog.cancel();
            }
        });
    }

    /**
     * 设备升级提示弹框
     */
    @Override
    public void showDfuDialog() {
        DialogUtil.showDfuDialog(getActivity(), new BaseDialog.ICallBack() {
            @Override
            public void onRight() {
                toTargetActivity(FirmWareUpdateActivity.class);
            }

            @Override
            public void onLeft() {

            }
        });
    }

    /**
     * 获取表盘数据
     *
     * @param mDialDatas
     */
    @Override
    public void getDialData(List<HotDialVo> mDialDatas) {
        if (this.mDialDatas.size() < mDialDatas.size()) {
            this.mDialDatas.clear();
            this.mDialDatas.addAll(mDialDatas);
            mDeviceDialAdapter.notifyData();
        }
    }

    /**
     * 获取已绑定功能开关
     *
     * @param mDeviceDataBeans
     */
    @Override
    public void getFunctionData(List<DeviceDataBean> mDeviceDataBeans) {
        gameMakePolicy(mDeviceDataBeans);
        this.mDeviceDataBeans.clear();
        this.mDeviceDataBeans.addAll(mDeviceDataBeans);
        mDeviceFunctionAdapter.notifyDataSetChanged();
        // Device picture: a server image URL wins, using the default watch as placeholder and
        // error image. Without one, a round or square icon follows isCircle. Without adapter data
        // the current image stays.
        DeviceAdapterBean deviceAdapterBean = BleDataCache.getInstance().getDeviceAdapterBean();
        if (deviceAdapterBean != null) {
            if (!TextUtils.isEmpty(deviceAdapterBean.getImageurl())) {
                GlideUtils.show(getContext(), deviceAdapterBean.getImageurl(), ivDevice, R.mipmap.watch, R.mipmap.watch);

            } else {
                if (deviceAdapterBean.isCircle()) {
                    ivDevice.setImageResource(R.mipmap.icon_device_circle_watch);
                } else {
                    ivDevice.setImageResource(R.mipmap.watch);
                }

            }
        }
        // The rename row shows only when adapter data exists and its editBlt is 1.
        boolean editBle = deviceAdapterBean != null && deviceAdapterBean.getEditBlt() == 1;
        rl_edit_ble.setVisibility(editBle ? View.VISIBLE : View.GONE);
    }

    /**
     * Removes the first type-15 entry from the caller's list. The loop breaks right after the
     * removal, so the iteration never continues over a changed list. It shows or hides both game
     * views and reports exposure when the game is present.
     */
    private void gameMakePolicy(List<DeviceDataBean> mDeviceDataBeans) {
        boolean isOpenSMGame = false;
        for (DeviceDataBean dataBean : mDeviceDataBeans) {
            if (dataBean.getType() == 15) {//SM小游戏
                isOpenSMGame = true;
                mDeviceDataBeans.remove(dataBean);
                break;
            }

        }

        llMoreGames.setVisibility(isOpenSMGame ? View.VISIBLE : View.GONE);
        ivMoreGames.setVisibility(isOpenSMGame ? View.VISIBLE : View.GONE);
        if (isOpenSMGame) {
            SMGameClient.getInstance().exposureReport(social_status -> {
                NJJLog.i(TAG, "exposureReport:" + social_status);
            });
        }
    }

    /**
     * 跳转到系统设置页面
     */
    private void openSetting() {
        if (mBOpenSetting) return;
        //直接跳到蓝牙设置
        Intent intent;
        intent = new Intent();
        intent.setAction("android.settings.BLUETOOTH_SETTINGS");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(intent);
            mBOpenSetting = true;
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void toQRCardPage(int type) {
        Intent intent = new Intent(getActivity(), QRCardActivity.class);
        intent.putExtra("key1", type);
        getActivity().startActivity(intent);
    }

    //女性健康跳转
    public void femaleHealth() {
        WomanHealthData womanHealthData = BaseData.getWomanHealthData();
        if (womanHealthData == null) {
            womanHealthData = MineDataImpl.getDefaultData();
        }

        boolean openWomanHealth = womanHealthData.isOpenWomanHealth();
        boolean change = womanHealthData.isChange();
        int type = womanHealthData.getType();
        if (!openWomanHealth) {//开关关闭
            toWomanHealthPage();
            return;
        }
        if (BaseData.getWomanHealthData().getType() != -1) {//进入经期页面
            toMensesActivity(BaseData.getWomanHealthData().getType());
            return;
        }
        switch (type) {
            // Types 0 and 2 go to the type picker until change is set, and then to the period
            // page.
            case 0:
            case 2:
                if (!change) {
                    toWomanHealthPage();
                } else {
                    toWomanPeriodPage();
                }
                break;
            // Type 1 goes to the fetal-date page until change is set, and then to the fetal page.
            case 1:
                if (!change) {
                    toWomanFetalDatePage();
                } else {
                    toWomanFetalPage();
                }
                break;
            default:
                toWomanHealthPage();
                break;
        }

    }

    /**
     * 女性健康类别
     */
    public void toWomanHealthPage() {
        // Opens the female-health type picker.
        toTargetActivity(FemaleHealthTypeActivity.class);
    }

    /**
     * 生理期
     */
    public void toWomanPeriodPage() {
        // Opens MensesActivity without a type extra.
        toTargetActivity(MensesActivity.class);//经期
    }

    /**
     * 怀孕期
     */
    public void toWomanFetalPage() {
        // Also opens MensesActivity without a type extra, the same target as the period page.
        toTargetActivity(MensesActivity.class);//孕期
    }

    /**
     * Opens MensesActivity with the given type as key1.
     */
    public void toMensesActivity(int type) {
        Intent intent = new Intent(getActivity(), MensesActivity.class);
        intent.putExtra("key1", type);
        startActivity(intent);
    }

    /**
     * 备孕期
     */
    public void toWomanFetalDatePage() {
        // Opens the type picker, the same target as toWomanHealthPage.
        toTargetActivity(FemaleHealthTypeActivity.class);//女性健康类别
    }

    /**
     * Destroys the ad and disposes the rename timer so it cannot hide a dialog after the view is
     * gone. It also releases the BLE-name callback registered in initDatas.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unadFeedAdImp != null) unadFeedAdImp.onDestroy();
        if (connectingDialogTimer != null) connectingDialogTimer.dispose();
        CallBackManager.getInstance().unregisterBleNameCallback(bleNameCallback);
    }

    private void unBindWear() {

    }
}
