/*
 * Shows one watch-face entry taken from the launching intent, lets the user unlock it by payment
 * or a rewarded ad, and installs it on the connected watch. Installing downloads the file into the
 * disk cache through DownloadUtil, then onDownloadSuccess picks one transfer path by watch
 * protocol: HuiDing and HeTang through AsyncTasks, NJY through PushRyDataHelper after sending any
 * chosen time zone, and TJD through a direct Bluetooth link that lists, deletes and then creates
 * watch files. pushOTAStart, pushOTASuccess and pushOTAFail drive the shared progress button and
 * the back-navigation lock while a push runs. Time-zone picks arrive as EventBus events, and
 * onDestroy releases the per-protocol resources and reconnects the watch.
 */
package com.syrenor.mactivepro.ui.activity;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jieli.bluetooth_connect.bean.ble.BleScanMessage;
import com.jieli.jl_bt_ota.util.BluetoothUtil;
import com.jieli.jl_fatfs.interfaces.OnFatFileProgressListener;
import com.jieli.jl_fatfs.model.FatFile;
import com.jieli.jl_fatfs.utils.FatUtil;
import com.jieli.jl_rcsp.interfaces.watch.OnWatchCallback;
import com.jieli.jl_rcsp.interfaces.watch.OnWatchOpCallback;
import com.jieli.jl_rcsp.model.base.BaseError;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.base.BaseData;
import com.syrenor.mactivepro.libble.BLESDKLocalData;
import com.syrenor.mactivepro.libble.callback.CallBackManager;
import com.syrenor.mactivepro.libble.callback.SendImageCallBack;
import com.syrenor.mactivepro.libble.manage.ht.HeTangSDKManage;
import com.syrenor.mactivepro.libble.manage.huiding.HuiDingSDKManage;
import com.syrenor.mactivepro.libble.manage.jieli.jieli.ota.bluetooth.BluetoothEventListener;
import com.syrenor.mactivepro.libble.manage.jieli.jieli.ota.bluetooth.BluetoothHelper;
import com.syrenor.mactivepro.libble.manage.jieli.jieli.ota.data.WatchInfo;
import com.syrenor.mactivepro.libble.manage.jieli.jieli.ota.upgrade.WatchManager;
import com.syrenor.mactivepro.libble.manage.tjd.TJDSdkManage;
import com.syrenor.mactivepro.libble.protocol.ProtocolUtil;
import com.syrenor.mactivepro.libchannel.constant.ChannelBuildConstant;
import com.syrenor.mactivepro.libcommon.entity.DialDataSort;
import com.syrenor.mactivepro.libcommon.entity.DialPayDetailEntity;
import com.syrenor.mactivepro.libcommon.entity.RespTimeZoneData;
import com.syrenor.mactivepro.libcommon.http.glide.GlideUtils;
import com.syrenor.mactivepro.libcommon.imp.MUNADRewardedListener;
import com.syrenor.mactivepro.libcommon.imp.router.UNADRewardedImp;
import com.syrenor.mactivepro.libcommon.ui.activity.BaseActivity;
import com.syrenor.mactivepro.libcommon.utils.LogUtil;
import com.syrenor.mactivepro.libcommon.utils.SpannableStringUtil;
import com.syrenor.mactivepro.libcommon.widget.CommonTopView;
import com.syrenor.mactivepro.libcommon.widget.FilletButton;
import com.syrenor.mactivepro.manager.PushRyDataHelper;
import com.syrenor.mactivepro.mcwear.view.activity.device.DialPayActivity;
import com.syrenor.mactivepro.mvp.model.DialInfoModel;
import com.syrenor.mactivepro.util.DownloadUtil;
import com.syrenor.mactivepro.util.NetworkStateUtil;
import com.syrenor.mactivepro.util.ToastUtil;
import com.syrenor.mactivepro.util.UiThreadHandler;
import com.syrenor.mactivepro.util.download.DownloadConfirmHelper;
import com.syrenor.mactivepro.util.dp.Utils;
import com.syrenor.mactivepro.util.eventbus.TimeZoneEvent;
import com.syrenor.mactivepro.widget.FlikerProgressBar;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DialDetailActivity extends BaseActivity {


    /**
     * Not bound by annotation; initView assigns it with findViewById, so it is null until then,
     * which is why the pushOTA helpers check it before use.
     */
    FlikerProgressBar fgbInstall;
    @BindView(R.id.iv_dial_image)
    ImageView ivDialImage;
    @BindView(R.id.tv_install_num)
    TextView tvInstallNum;
    @BindView(R.id.tv_free_title)
    TextView tvFreeTitle;
    @BindView(R.id.fl_dial_free_obtain)
    FilletButton flDialFreeObtain;
    @BindView(R.id.fl_dial_price)
    FilletButton flDialPrice;
    @BindView(R.id.ll_dial_deal_with)
    LinearLayout llDialDealWith;
    @BindView(R.id.tools_Bar)
    CommonTopView toolsBar;
    @BindView(R.id.tv_time_zone)
    TextView tvTimeZone;
    @BindView(R.id.ll_time_zone)
    LinearLayout llTimeZone;
    private static final String TAG = DialDetailActivity.class.getSimpleName();
    /**
     * Used only by addInstallationRecords, which runs before every download.
     */
    private final DialInfoModel model = new DialInfoModel();

    /**
     * The default is replaced by the last segment of the file URL in download and again in
     * onDownloadSuccess.
     */
    private String mFileName = "CLK99";                //表盘名称
    /**
     * Set in initView from DownloadUtil.getDiskCacheDir; the local dial path is this string with
     * the file name appended directly, with no separator added here.
     */
    private String mClock_path = "";                                //表盘存放地址
    private int mReqId = 0;                                  //请求ID
    private boolean mIsDial = true;
    /**
     * getWatchList ignores watch files whose names are not longer than mLen + 2, which is 7
     * characters with the value 5.
     */
    private int mLen = 5;//文件名长度
    public boolean onBackClickable = true;//是否可以back事件,ota升级过程这个值为false
    public boolean isDelete = false;
    private boolean mBCurrentWatch = true; //true 设置为当前表盘，false 激活自定义背景
    private String mExWatch = ""; //APP端读取到手表端表盘列表解析得到的某个路径名

    /**
     * Created lazily by initUNADInterstitial, which runs only for unpaid dials whose ad flag and
     * the channel advert switch are both set; otherwise it stays null.
     */
    private UNADRewardedImp rewarded;
    DownloadUtil.OnDownloadListener mOnDownloadListener = new DownloadUtil.OnDownloadListener() {
        @Override
        public void onDownloadSuccess() {
            if (getActivity() == null) return;
            // The URL's last path segment becomes the file name: a URL ending in /d/face01.bin
            // gives face01.bin, and a URL with no slash is used whole because lastIndexOf returns
            // -1 and -1 + 1 is 0.
            mFileName = dialData.getFileUrl().substring(dialData.getFileUrl().lastIndexOf("/") + 1);
            String path = mClock_path + mFileName;
            // The dispatch runs on the UI handler and the first matching protocol wins; a watch
            // matching none of the four only gets the sending label.
            UiThreadHandler.post(() -> {
                fgbInstall.setPrepare(getString(R.string.str_push_sending));
                if (ProtocolUtil.getInstance().isHuiDingWatch()) {
                    // pushOTAStart locks the UI first, then the HuiDing SDK push runs on the
                    // task's background thread.
                    pushOTAStart();
                    mTransferHuiDingDialTask.execute(path);
                } else if (ProtocolUtil.getInstance().isWatchForH()) {
                    pushOTAStart();
                    mTransferHtDialTask.execute(path);
                } else if (ProtocolUtil.getInstance().isNJYWatch()) {
                    // A fresh helper is made for each install; onDestroy destroys whichever one is
                    // current.
                    helper = new PushRyDataHelper(1);
                    // Sends the zone picked in TimeZoneActivity before the dial; does nothing if
                    // none was picked.
                    setTimeZone();
                    startRYDial(path);
                } else if (ProtocolUtil.getInstance().isTJDWatch()) {
                    // Drops the regular link and opens a direct one; the rest of the TJD flow
                    // starts from onWatchSystemInit.
                    loadTJD();
                    mBCurrentWatch = true;
                    LogUtil.d("DIAL_BIN path--->" + path);
                    // Kept in a field because pushDial and getError run later from callbacks and
                    // need it.
                    mFilePath = path;
                    // Starts the poll that waits for the delete step; its first check is 1.5 s
                    // after the connect request.
                    UiThreadHandler.postDelayed(mGetgetWatchInfoRun, 1500);
                }
            });
        }

        @Override
        public void onDownloading(final int progress) {
            // Shows progress as text while downloading, e.g. 42 gives the downloading label
            // followed by 42%.
            UiThreadHandler.post(new Runnable() {
                @Override
                public void run() {
                    LogUtil.d("Dlginstall OnDownloadListener: " + progress);
                    if (getActivity() == null) return;
                    fgbInstall.setPrepare(getString(R.string.str_dlg_install_downloading) + progress + "%");
                }
            });
        }

        @Override
        public void onDownloadFailed() {
            UiThreadHandler.post(new Runnable() {
                @Override
                public void run() {
                    LogUtil.e(Thread.currentThread().getName());
                    LogUtil.d("onDownloadFailed: ");
                    if (getActivity() == null) return;
                    // A download failure makes the button clickable again so the user can retry
                    // the install.
                    fgbInstall.setFail(true);
                    fgbInstall.setClickable(true);
                }
            });
        }
    };
    private PushRyDataHelper helper;
    /**
     * Progress, end and fail events from the shared send-image callback feed the same button and
     * back-lock helpers as the other push paths.
     */
    private SendImageCallBack.ICallBack mSendDialCallBack = new SendImageCallBack.ICallBack() {
        @Override
        public void onSuccess(boolean bIsWatch, int reqId) {
            // Stores the request id from the callback before forwarding the success.
            mReqId = reqId;
            if (mIsDial) {
                handleSendDial();
            }
        }

        @Override
        public void onFail(int reqId) {
            pushOTAFail();
        }

        @Override
        public void onEnd(int reqId) {
            // The end of a transfer is reported as success.
            pushOTASuccess();
        }

        @Override
        public void onProgress(int progress) {
            fgbInstall.setProgress(progress);
        }
    };
    private String mFilePath;
    private String mHTPath;
    private String mHuiDingPath;
    private BluetoothHelper mBluetoothHelper;
    private WatchManager mWatchManager;

    private void handleSendDial() {


    }

    /**
     * 推送表盘任务（汇鼎）
     */
    private AsyncTask<String, Void, Void> mTransferHuiDingDialTask = new AsyncTask<String, Void, Void>() {
        @Override
        protected Void doInBackground(String... strings) {
            String path = strings[0];
            // An exception here is shown as a failed push, which unlocks back navigation.
            try {
                mHuiDingPath = path;
                HuiDingSDKManage.getInstance().pushSingleDial(mHuiDingPath);
            } catch (Exception e) {
                e.printStackTrace();
                pushOTAFail();
            }
            return null;
        }
    };


    /**
     * 推送表盘任务（HeTang）
     */
    private AsyncTask<String, Void, Void> mTransferHtDialTask = new AsyncTask<String, Void, Void>() {
        @Override
        protected Void doInBackground(String... strings) {
            String path = strings[0];
            try {
                // Only stores the path and posts mStartHT with a 30 ms delay, so the HeTang SDK
                // call runs on the UI handler rather than on this background thread.
                mHTPath = path;
                UiThreadHandler.postDelayed(mStartHT, 30);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    };

    private Runnable mStartHT = new Runnable() {
        @Override
        public void run() {
            // Reads mHTPath, which the HeTang task stores just before posting this runnable.
            HeTangSDKManage.getInstance().startSyncDial(getActivity(), mHTPath);
        }
    };


    /**
     * Only logs; the TJD push continues from onWatchCallback, not from these connection events.
     */
    private final BluetoothEventListener mEventListener = new BluetoothEventListener() {
        @Override
        public void onConnection(BluetoothDevice device, int status) {
            super.onConnection(device, status);
            LogUtil.d("-------------------->连接status--->" + status);
            // Status 2 is only logged as a successful connection; no action depends on it.
            if (status == 2) {
                LogUtil.d("################ 连接成功 ################");
            }
        }

        @Override
        public void onAdapterStatus(boolean bEnabled) {
            LogUtil.d("onAdapterStatus---->" + bEnabled);
        }

        @Override
        public void onBtDiscoveryStatus(boolean bStart, boolean discoverySuccess) {
            LogUtil.d("onBtDiscoveryStatus---->" + bStart);
        }

        @Override
        public void onBtDiscovery(BluetoothDevice device, BleScanMessage bleScanMessage) {
            LogUtil.d("onBtDiscovery---->" + device.getAddress());
        }
    };


    /**
     * Entry point of the TJD flow once loadTJD has connected: status 0 starts listing watch files,
     * and any other status tears the link down and reconnects, which leads to another init
     * callback.
     */
    private final OnWatchCallback onWatchCallback = new OnWatchCallback() {
        @Override
        public void onWatchSystemInit(int watchStatus) {
            if (watchStatus == 0) {
                getWatchList();
                LogUtil.e("手表初始化成功");
            } else {
                LogUtil.e("手表初始化失败");
                reconnectDevice();
            }
        }
    };


    /**
     * TJD pushes wait here: every 500 ms this checks isDelete, which only deleteWatchFile's onStop
     * sets, and then pushDial starts. Within this class isDelete is only ever set to true, so
     * besides that only onDestroy stops this loop.
     */
    private Runnable mGetgetWatchInfoRun = new Runnable() {
        @Override
        public void run() {
            if (isDelete) {
                pushDial(mFilePath);
            } else {
                UiThreadHandler.postDelayed(mGetgetWatchInfoRun, 500);
            }
        }
    };


    @Override
    protected int getLayoutResID() {
        return R.layout.activity_dial_detailctivity;
    }


    private DialDataSort.DialData dialData;
    private RespTimeZoneData respTimeZoneData;

    @Override
    protected void initDatas() {
        // EventBus is registered before anything else so a time-zone event is delivered to this
        // screen; initView then reads dialData, so the intent must carry the serializable dialData
        // extra.
        EventBus.getDefault().register(this);
        dialData = (DialDataSort.DialData) getIntent().getSerializableExtra("dialData");
        initView();
        CallBackManager.getInstance().registerSendImageCallBack(mSendDialCallBack);
        // Auto reconnect is turned off for TJD so the SDK does not take back the link that loadTJD
        // opens; onDestroy turns it on again.
        if (ProtocolUtil.getInstance().isTJDWatch()) {
            TJDSdkManage.getInstance().setAutoReConnect(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault() != null) {
            EventBus.getDefault().unregister(this);
        }
        // Registered in initDatas for every watch, so released here for every watch.
        CallBackManager.getInstance().unregisterSendImageCallBack(mSendDialCallBack);
        // HeTang DFU work is cancelled and released, and the watch is reconnected if it is no
        // longer connected.
        if (ProtocolUtil.getInstance().isWatchForH()) {
            CallBackManager.getInstance().unregisterSendImageCallBack(mSendDialCallBack);
            HeTangSDKManage.getInstance().cancelDfuManager();
            HeTangSDKManage.getInstance().releaseDfuManager();
            if (!ProtocolUtil.getInstance().isConnected()) {
                ProtocolUtil.getInstance().reConnectHDevice();
            }
        } else if (ProtocolUtil.getInstance().isHuiDingWatch()) {
            //这里手动释放
            CallBackManager.getInstance().unregisterSendImageCallBack(mSendDialCallBack);
        } else if (ProtocolUtil.getInstance().isNJYWatch()) {
            if (helper != null) {
                helper.destroyHelper();
                helper = null;
            }
        } else if (ProtocolUtil.getInstance().isTJDWatch()) {
            // Stops the delete poll, closes the direct link and releases the watch manager, then
            // hands the connection back to the TJD SDK.
            UiThreadHandler.removeCallbacks(mGetgetWatchInfoRun);
            if (mBluetoothHelper != null) {
                mBluetoothHelper.disconnectDevice(BluetoothUtil.getRemoteDevice(BLESDKLocalData.getInstance().getMacAddress()));
                mBluetoothHelper.removeBluetoothEventListener(mEventListener);
                mBluetoothHelper.destroy();
            }
            if (mWatchManager != null) {
                mWatchManager.unregisterOnWatchCallback(onWatchCallback);
                mWatchManager.release();
            }
            TJDSdkManage.getInstance().setAutoReConnect(true);
            if (!ProtocolUtil.getInstance().isConnected()) {
                TJDSdkManage.getInstance().reConnectDevice();
            }
        }
        if (rewarded != null) rewarded.destroy();
    }

    @OnClick({R.id.fgb_install, R.id.fl_dial_free_obtain, R.id.fl_dial_price, R.id.tv_time_zone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_time_zone:
                toTargetActivity(TimeZoneActivity.class);
                break;
            // Install is refused unless Bluetooth is on, the stored battery level is at least 26
            // (25 is rejected, 26 passes) and, for time-zone dials, a zone has arrived through
            // onEvent.
            case R.id.fgb_install: //安装
                if (!ProtocolUtil.getInstance().isBluetoothOpen()) {
                    ToastUtil.showToast(R.string.disconnecting, 1);
                    return;
                }

                if (BLESDKLocalData.getInstance().getBatteryLevel() < 26) {
                    ToastUtil.showToast(R.string.trigger_failed_due_to_low_battery, 1);
                    return;
                }
                if (dialData.getIsTimeZone() == 1 && respTimeZoneData == null) {
                    com.syrenor.mactivepro.libcommon.utils.ToastUtil.show(this, R.string.str_please_select_time_zone);
                    return;
                }
                Log.i(TAG, "onViewClicked: ");
                updateDial();
                break;
            case R.id.fl_dial_free_obtain: //免费获取
                // A reward, handled in onReward, unlocks the install button without payment.
                if (rewarded.isAdValid()) {
                    rewarded.show(getActivity());
                } else {
                    LogUtil.e("失效");
                }
                break;
            case R.id.fl_dial_price: //付费
                // A negative login type gets the tourist tip instead of the payment screen.
                if (BaseData.getUser().getLoginType() < 0) {
                    ToastUtil.showToast(R.string.str_tourist_login_tip, 1);
                } else {
                    toPay(dialData);
                }
                break;

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts on RESULT_OK for any request code: it passes OK back to the caller and swaps the
        // purchase row for the install button.
        if (resultCode == RESULT_OK) {
            LogUtil.e("订单支付成功回调");
            setResult(RESULT_OK);
            llDialDealWith.setVisibility(View.GONE);
            fgbInstall.setVisibility(View.VISIBLE);
        }
    }

    private void initView() {
        fgbInstall = findViewById(R.id.fgb_install);
        tvInstallNum.setText(dialData.getCounting() + getString(R.string.people));
        // A positive price with status 0 hides the install button behind the purchase row, e.g.
        // price 6.00 and status 0; price 0 or any other status leaves install visible. A null or
        // non-numeric price throws here.
        if (Double.parseDouble(dialData.getPrice()) > 0 && dialData.getStatus() == 0) {
            fgbInstall.setVisibility(View.GONE);
            llDialDealWith.setVisibility(View.VISIBLE);
            tvFreeTitle.setText(getString(R.string.pay) + "  " + getString(R.string.free_members));
            // The free option needs both the dial's ad flag and the channel advert switch;
            // otherwise the free button is hidden.
            if (dialData.getIsAD() == 1 && ChannelBuildConstant.advertFeedDisplay) {
                loadIAD();
            } else {
                flDialFreeObtain.setVisibility(View.GONE);
            }
            // Language mode 1 shows the yuan price and any other mode the USD price; an empty
            // price leaves the button text unchanged.
            if (Utils.getLanguageht() == 1) {
                if (!TextUtils.isEmpty(dialData.getPrice()))
                    flDialPrice.setText(getFormatStr2("¥", dialData.getPrice()).toString());
            } else {
                if (!TextUtils.isEmpty(dialData.getUsaPrice()))
                    flDialPrice.setText(getFormatStr2("$", dialData.getUsaPrice()).toString());
            }
        }

        // The time-zone row is shown only for dials flagged as time-zone dials, which the install
        // check also requires a zone for.
        if (dialData.getIsTimeZone() == 1) {
            llTimeZone.setVisibility(View.VISIBLE);
        } else {
            llTimeZone.setVisibility(View.GONE);
        }
        // Download target directory, fixed once per screen.
        mClock_path = DownloadUtil.getDiskCacheDir(getActivity());
        GlideUtils.showRoundImage(getActivity(), dialData.getIamgeUrl(), ivDialImage, Utils.dp2px(getActivity(), 15), R.drawable.dial_default, R.drawable.dial_default);

    }

    public SpannableStringBuilder getFormatStr2(String str1, String str2) {
        // Builds a price label with the currency sign at 0.8 relative size and the amount at full
        // size, e.g. "$" followed by "2.99".
        return SpannableStringUtil.create().setText(str1).setRelativeSize(0.8f).setText(str2).setRelativeSize(1f).build();

    }

    //增加安装记录
    public void addInstallationRecords(int id) {
        // Recorded before the download starts, so an install whose download then fails is still
        // recorded.
        model.AddInstallationRecords(id);
    }

    //调起支付页面
    public void toPay(DialDataSort.DialData detailEntity) {
        // Builds a new order payload with status 2 and an empty order id and opens DialPayActivity
        // for a result with request code 16384; onActivityResult handles the outcome.
        DialPayDetailEntity dialPayDetailEntity = new DialPayDetailEntity();
        dialPayDetailEntity.setStatus(2);
        dialPayDetailEntity.setImageUrl(detailEntity.getIamgeUrl());
        dialPayDetailEntity.setPrice(detailEntity.getPrice());
        dialPayDetailEntity.setUsaPrice(detailEntity.getUsaPrice());
        dialPayDetailEntity.setOrderId("");
        dialPayDetailEntity.setId(detailEntity.getId());
        Bundle bundle = new Bundle();
        bundle.putSerializable("detail_entity", dialPayDetailEntity);
        bundle.putInt("type", 0);
        Intent intent = new Intent(getActivity(), DialPayActivity.class);
        intent.putExtras(bundle);
        startActivityForResult(intent, 16384);
    }

    //加载激励广告
    public void loadIAD() {
        // Creates the ad service if needed and starts loading; onADReceive reveals the free button
        // when the ad arrives.
        initUNADInterstitial();
        rewarded.loadAD();
    }

    private void initUNADInterstitial() {
        // The service is looked up through ARouter and initialised only once per screen, while the
        // download-confirm listener is set on every call.
        if (rewarded == null) {
            rewarded = (UNADRewardedImp) ARouter.getInstance().build("/service/advertRewarded").navigation();
            rewarded.initUNADRewarded(this, "YOUR_AD_UNIT_ID", new MUNADRewardedListener() {
                @Override
                public void onADReceive() {
                    LogUtil.e("onAdLoaded:==+广告加载成功");
                    // The activity check keeps a late ad callback from touching views after the
                    // screen is gone.
                    if (getActivity() != null)
                        flDialFreeObtain.setVisibility(View.VISIBLE);
                }

                @Override
                public void onADPresent() {
                    LogUtil.e("onADPresent:==");
                }

                @Override
                public void onReward(Map<String, Object> map) {
                    // A reward has the same effect on the views as a payment, without setting an
                    // activity result.
                    llDialDealWith.setVisibility(View.GONE);
                    fgbInstall.setVisibility(View.VISIBLE);
                    LogUtil.e("onReward:== 得到了奖励");
                }

                @Override
                public void onADClicked() {
                    LogUtil.e("onADClicked:==");
                }

                @Override
                public void onVideoComplete() {
                    LogUtil.e("onVideoComplete:==");
                }

                @Override
                public void onClose() {
                    LogUtil.e("onClose:==");
                }

                @Override
                public void onADError() {
                    LogUtil.e("onADError:==code:");
                }
            });
        }
        rewarded.setDownloadConfirmListener(DownloadConfirmHelper.DOWNLOAD_CONFIRM_LISTENER);

    }

    private void updateDial() {
        // Without a connected network, neither the install record nor the download is started.
        if (NetworkStateUtil.isNetworkAvailableAndConnected(getActivity())) {
            addInstallationRecords(dialData.getId());
            download();
        } else {
            ToastUtil.showToast(R.string.network_unavailable, 1);
        }
    }

    private void download() {
        String fileUrl = dialData.getFileUrl();
        mFileName = fileUrl.substring(fileUrl.lastIndexOf("/") + 1);
        DownloadUtil.getInstance().download(fileUrl, mClock_path, mOnDownloadListener);
        // In this class only a download failure makes the button clickable again.
        fgbInstall.setClickable(false);
    }

    private void pushOTAStart() {
        // Not posted to a handler, so it runs on the caller's thread; callers here reach it from
        // the UI handler. It locks both the toolbar back button and onBackPressed until success or
        // failure.
        LogUtil.e(Thread.currentThread().getName());
        if (fgbInstall != null) {
            fgbInstall.setStart(true);
            fgbInstall.setClickable(false);
        }
        if (toolsBar != null) {
            toolsBar.setBackClickable(false);
        }
        onBackClickable = false;
    }

    private void pushOTAFail() {
        // Posted to the UI handler because the HuiDing task and SDK callbacks call it from other
        // threads; it unlocks back navigation but leaves the button unclickable.
        UiThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                if (fgbInstall != null) {
                    fgbInstall.setFail(true);
                    fgbInstall.setClickable(false);
                }
                if (toolsBar != null) {
                    toolsBar.setBackClickable(true);
                }
                onBackClickable = true;
            }
        });
    }

    private void pushOTASuccess() {
        // Posted like pushOTAFail; it finishes the button's loading state and unlocks back
        // navigation.
        UiThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                LogUtil.e(Thread.currentThread().getName());
                if (fgbInstall != null) {
                    fgbInstall.finishLoad();
                }
                if (toolsBar != null) {
                    toolsBar.setBackClickable(true);
                }
                onBackClickable = true;
            }
        });
    }

    private void startRYDial(String path) {
        // Locks the UI, then lets PushRyDataHelper's listener report progress, success and errors.
        pushOTAStart();
        helper.startPushDial(path, new PushRyDataHelper.PushListener() {
            @Override
            public void onPushStart() {
            }

            @Override
            public void onPushSuccess() {
                pushOTASuccess();
            }

            @Override
            public void onPushError(int errorCode, String errorMsg) {
                LogUtil.e("推送失败" + errorCode);
                pushOTAFail();
            }

            @Override
            public void onPushProgress(int progress) {
                fgbInstall.setProgress(progress);
            }
        });

    }

    private void setTimeZone() {
        // Skipped when no zone was picked, so the NJY watch keeps its current time zone.
        if (respTimeZoneData == null) return;
        ProtocolUtil.getInstance().setDualTimeZone(respTimeZoneData.timeZone);
    }


    /**
     * The regular protocol link is dropped first, and both listeners are registered before
     * connecting so the init callback reaches onWatchCallback.
     */
    private void loadTJD() {

        ProtocolUtil.getInstance().disConnectDevice();

        mWatchManager = WatchManager.getInstance();
        mBluetoothHelper = BluetoothHelper.getInstance();
        mBluetoothHelper.addBluetoothEventListener(mEventListener);
        mWatchManager.registerOnWatchCallback(onWatchCallback);

        LogUtil.d("-------------------->连接--->" + BLESDKLocalData.getInstance().getMacAddress());
        mBluetoothHelper.connectDevice(BluetoothUtil.getRemoteDevice(BLESDKLocalData.getInstance().getMacAddress()));
    }

    private void getWatchList() {

        LogUtil.d("--------getWatchList-----------" + mExWatch);
        mWatchManager.listWatchFileList(new OnWatchOpCallback<ArrayList<WatchInfo>>() {
            @Override
            public void onSuccess(ArrayList<WatchInfo> watchInfoList) {

                LogUtil.e("--------表盘列表" + watchInfoList.toString());
                for (WatchInfo watchInfo : watchInfoList) {
                    // Picks the first entry whose name is longer than mLen + 2 characters, e.g.
                    // with mLen 5 a 7-character name is skipped and an 8-character one chosen; if
                    // none qualifies, mExWatch keeps its earlier value.
                    if (watchInfo != null && watchInfo.getName().length() > (mLen + 2)) {
                        mExWatch = watchInfo.getName();
                        //首先先只要有一个就可以了
                        break;
                    }
                }

                // The chosen file is deleted from the watch root before the new dial is created.
                deleteWatchFile("/" + mExWatch);
            }

            @Override
            public void onFailed(BaseError error) {
                LogUtil.e("--------获取表盘列表失败" + error.toString());
                // Only error code 0 triggers a reconnect; other failures are only logged and the
                // delete poll keeps waiting.
                if (error.getCode() == 0) {
                    LogUtil.e("getWatchList onFailed--------reconnectDevice-------------");
                    reconnectDevice();
                }
            }
        });
    }

    private void deleteWatchFile(String filePath) {
        mWatchManager.deleteWatchFile(filePath, new OnFatFileProgressListener() {
            @Override
            public void onStart(String filePath) {
                LogUtil.d("删除开始..." + filePath);
            }

            @Override
            public void onStop(int what) {
                // Codes 0 and 4 only log different messages; every result sets isDelete, so the
                // push goes ahead even when deletion did not succeed.
                if (what == 0) {
                    LogUtil.d("删除成功...");
                } else if (what == 4) {
                    LogUtil.d("不存在这个表盘");
                }
                LogUtil.d(mFilePath + " 删除了..." + what);
                isDelete = true;
            }

            @Override
            public void onProgress(float progress) {
            }
        });
    }

    private void enableFatFile(String path) {
        // mBCurrentWatch is set true before each TJD push, so the new file is made the current
        // watch face; either outcome is only logged.
        if (mBCurrentWatch) {
            mWatchManager.setCurrentWatchInfo(path, new OnWatchOpCallback<FatFile>() {
                @Override
                public void onSuccess(FatFile fatFile) {
                    LogUtil.d("表盘" + String.format(Locale.getDefault(), "----设置当前表盘----\n结果: 成功，路径：%s", fatFile.getPath()));
                }

                @Override
                public void onFailed(BaseError error) {
                    LogUtil.e("表盘" + String.format(Locale.getDefault(), "----设置当前表盘----\n结果: 失败，发送异常，%s", error.getMessage()));
                }
            });
        } else {
            mWatchManager.enableCustomWatchBg(path, new OnWatchOpCallback<FatFile>() {
                @Override
                public void onSuccess(FatFile fatFile) {
                    LogUtil.d("背景" + String.format(Locale.getDefault(), "----激活自定义表盘----\n结果: 成功，路径：%s", fatFile.getPath()));
                }

                @Override
                public void onFailed(BaseError error) {
                    LogUtil.e("背景" + String.format(Locale.getDefault(), "----激活自定义表盘----\n结果: 失败，发送异常，%s", error.getMessage()));
                }
            });
        }
    }


    private void pushDial(final String path) {
        // Locks the UI, creates the file on the watch from the local path and hands onStop's
        // result code to getError with type 1, so a successful file is also activated.
        pushOTAStart();
        mWatchManager.createWatchFile(path, true, new OnFatFileProgressListener() {
            @Override
            public void onStart(String filePath) {
                LogUtil.d("onStart....." + filePath);
            }

            @Override
            public void onStop(int what) {
                // Code 33 also starts a reconnect before the code is passed on.
                if (what == 33) {
                    reconnectDevice();
                }
                getError(what, 1);
            }

            @Override
            public void onProgress(float progress) {
                LogUtil.d("onProgress-->" + progress);
                fgbInstall.setProgress(Utils.getFloatScale(2, progress));
            }
        });
    }

    private void getError(int err, int type) {

        // Code 0 derives the watch-side path of mFilePath with FatUtil, activates it when type is
        // 1 and reports success; code 20 changes nothing here; any other code reports failure with
        // FatUtil's message.
        if (err == 0) {
            String filePath = FatUtil.getFatFilePath(mFilePath);
            LogUtil.d("推送成功....." + filePath);
            //此处说明推送成功了
            if (type == 1) {
                enableFatFile(filePath);
            }
            pushOTASuccess();
        } else if (err != 20) {
            LogUtil.e("推送失败:" + err + "-->" + FatUtil.getFatFsErrorCodeMsg(err));
            pushOTAFail();
        }
    }

    /**
     * Order matters: the old listener and helper are torn down and the manager released before
     * getInstance is called again, and the listener and the watch callback are re-added before
     * connecting.
     */
    private void reconnectDevice() {
        mBluetoothHelper.removeBluetoothEventListener(mEventListener);
        mBluetoothHelper.destroy();

        mWatchManager.release();
        mWatchManager = WatchManager.getInstance();
        mBluetoothHelper = BluetoothHelper.getInstance();
        mBluetoothHelper.addBluetoothEventListener(mEventListener);
        mWatchManager.registerOnWatchCallback(onWatchCallback);
        mBluetoothHelper.connectDevice(BluetoothUtil.getRemoteDevice(BLESDKLocalData.getInstance().getMacAddress()));
    }

    @Override
    public void onBackPressed() {
        Log.i(TAG, "onBackPressed: " + onBackClickable);
        // While a push runs, back presses are swallowed; pushOTASuccess or pushOTAFail lifts the
        // lock.
        if (onBackClickable) {
            super.onBackPressed();
        }
    }

    /**
     * Runs on the main thread; stores the zone for setTimeZone and the install check, and shows
     * key plus "/" and sdKey when sdKey is non-empty, e.g. K and S give K/S, while K with an empty
     * sdKey gives K.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TimeZoneEvent baseEvent) {
        if (baseEvent == null) return;
        respTimeZoneData = baseEvent.respTimeZoneData;
        String code = respTimeZoneData.key;
        String signCode = respTimeZoneData.sdKey;
        String key = code + (TextUtils.isEmpty(signCode) ? "" : "/" + signCode);
        tvTimeZone.setText(key);
    }

}
