/*
 * Drives a firmware update screen through a series of states. It checks the version against the
 * server, downloads the firmware file or files into the disk cache, pushes them to the watch, and
 * ends in success or failure. Each step writes the state field and calls refreshState, which
 * rewrites the title, the version texts and the bottom button; the button handler reads the same
 * state to pick the next action. When the stored DFU data has a firmware-type list, each entry is
 * downloaded and pushed in turn, tracked by position, before the top-level URL file. Results
 * arrive through the download listener, the push listeners and the DFU callback registered in
 * initAssembly.
 */
package com.syrenor.mactivepro.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.base.BaseData;
import com.syrenor.mactivepro.libble.BLESDKLocalData;
import com.syrenor.mactivepro.libble.callback.CallBackDfu;
import com.syrenor.mactivepro.libble.callback.CallBackManager;
import com.syrenor.mactivepro.libble.manage.njj.RuiYuSdkManage;
import com.syrenor.mactivepro.libble.protocol.ProtocolUtil;
import com.syrenor.mactivepro.libcommon.base.BaseApplication;
import com.syrenor.mactivepro.libcommon.utils.NJJLog;
import com.syrenor.mactivepro.libcommon.widget.CommonTopView;
import com.syrenor.mactivepro.libcommon.widget.FilletButton;
import com.syrenor.mactivepro.libmvp.BaseActivity;
import com.syrenor.mactivepro.libmvp.BasePresenter;
import com.syrenor.mactivepro.libnetwork.bean.response.DFUResultVo;
import com.syrenor.mactivepro.libnetwork.http.OnResponseCallBack;
import com.syrenor.mactivepro.manager.PushRyDataHelper;
import com.syrenor.mactivepro.mvp.model.UserInfoModel;
import com.syrenor.mactivepro.util.DownloadUtil;
import com.syrenor.mactivepro.util.NetworkStateUtil;
import com.syrenor.mactivepro.util.ToastUtil;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.navi.NaviLifecycle;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * 先检查版本，有新版本再下载新版本进行传输
 *
 *   检查版本在一下代码中 {@link #checkVersion}
 */
public class FirmwareOTAActivity extends BaseActivity {

    /**
     * Intent extra key; if it holds a State value, that value replaces the default starting state.
     */
    public static final String KEY_STATE = "KEY_STATE";

    @BindView(R.id.topView)
    CommonTopView topView;
    @BindView(R.id.tv_progress)
    TextView tvProgress;
    @BindView(R.id.ota_progress_bar)
    ProgressBar otaProgressBar;
    @BindView(R.id.tv_title_state)
    TextView tvTitleState;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.tv_version_content)
    TextView tvVersionContent;
    @BindView(R.id.tv_title_version_content)
    TextView tvTitleVersionContent;
    @BindView(R.id.tv_version_content_tip)
    TextView tvVersionContentTip;
    @BindView(R.id.fill_update_firm_ware)
    FilletButton fillUpdateFirmWare;
    @BindView(R.id.tv_test_ota)
    TextView tvTestOta;

    /**
     * Current step of the flow. Every handler writes it before calling refreshState, and the click
     * dispatcher and both back handlers read it.
     */
    private State state = State.CURRENT_VERSION;
    private UserInfoModel userInfoModel = new UserInfoModel();
    /**
     * Part of the current download URL after its last slash; appended to mClock_path to form the
     * path handed to the transfer.
     */
    private String mFileName;
    private List<DFUResultVo.FirmwareType> firmwareTypeList;
    /**
     * Index of the firmware-type list entry in progress; once it reaches the list size, the next
     * download uses the top-level URL instead.
     */
    private int position;
    /**
     * Cache directory used both as the download target and as the prefix of the transfer path.
     */
    private String mClock_path = DownloadUtil.getDiskCacheDir(BaseApplication.getContext());

    /**
     * Push helper for the current file. It is replaced for each file and destroyed on push error,
     * on JieLi success and in onDestroy.
     */
    private PushRyDataHelper pushRyDataHelper;

    @Override
    public int getContentViewId() {
        return R.layout.activity_firmware_ota;
    }

    @Override
    protected BasePresenter bindPresenter() {
        // No presenter; the version request goes straight through userInfoModel.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The intent state is read before initView so the first refreshState draws it; the
        // callback is registered before any download can start.
        getIntentData();
        initAssembly();
        initView();
    }

    private void getIntentData() {
        State getExtraState = (State) getIntent().getSerializableExtra(KEY_STATE);
        if (getExtraState != null) {
            state = getExtraState;
        }
    }

    private void initAssembly() {
        CallBackManager.getInstance().registerDfuCallBack(mCallBackDfu);
    }

    private void initView() {
        refreshState();
        // Back on the top bar is ignored while transferring, matching onBackPressed, so the screen
        // stays open during a push.
        topView.setOnBackListener(() -> {
            if (state != State.TRANSFERRING)
                finish();
        });
        fillUpdateFirmWare.setOnClickListener(onClickListener);
    }

    /**
     * Each case sets only the views it names; the rest keep earlier text. For example, tvVersion
     * set by NEW_VERSION_FOUND still shows through DOWNLOADING and TRANSFERRING.
     */
    private void refreshState() {
        switch (state) {
            case CURRENT_VERSION: {
                String version = BLESDKLocalData.getInstance().getDeviceVersion();
                tvTitleState.setText(R.string.str_current_version);
                tvVersion.setText(R.string.str_current_version);
                tvVersionContent.setText(version);

                tvTitleVersionContent.setText(null);
                tvVersionContentTip.setText(null);

                fillUpdateFirmWare.setText(R.string.str_bt_version_check);
                fillUpdateFirmWare.setCurrentClickable(true);
                fillUpdateFirmWare.refresh();
                break;
            }
            case VERSION_CHECK: {
                tvTitleState.setText(R.string.str_version_check);
                fillUpdateFirmWare.setCurrentClickable(false);
                fillUpdateFirmWare.refresh();
                break;
            }
            case IS_THE_LATEST_VERSION: {
                tvTitleState.setText(R.string.str_is_the_latest_version);
                fillUpdateFirmWare.setCurrentClickable(true);
                fillUpdateFirmWare.refresh();
                break;
            }
            case NEW_VERSION_FOUND: {
                // Reads the stored DFU data without a null check; checkVersion sets this state
                // only after isNewVersion found stored data with a URL.
                DFUResultVo dfuResultVo = BaseData.getDfuData();
                String newVersion = dfuResultVo.getVersion();

                tvVersion.setText(R.string.str_title_new_version);
                tvVersionContent.setText(newVersion);

                tvTitleState.setText(R.string.str_new_version_found);
                tvTitleVersionContent.setText(R.string.str_warm_reminder);
                tvVersionContentTip.setText(getString(R.string.str_version_content_tip) + getString(R.string
                        .str_version_content_tip4));

                fillUpdateFirmWare.setText(R.string.str_firmware_update);
                fillUpdateFirmWare.setCurrentClickable(true);
                fillUpdateFirmWare.refresh();
                break;
            }
            case DOWNLOADING: {
                tvTitleState.setText(R.string.str_version_downloading);
                fillUpdateFirmWare.setText(R.string.str_firmware_update);
                fillUpdateFirmWare.setCurrentClickable(false);
                fillUpdateFirmWare.refresh();
                break;
            }
            case TRANSFERRING: {
                String trafficStr;
                // The total is the list entries plus one for the top-level file pushed after them.
                // With two entries, position 0 shows "1/3" and position 2 shows "3/3".
                if (CollectionUtils.isNotEmpty(BaseData.getDfuData().getFirmwareTypeList())) {

                    trafficStr =
                            (position + 1) + "/" + (BaseData.getDfuData().getFirmwareTypeList().size() + 1) + " " +
                                    getString(R.string.str_version_transferring);
                } else {
                    trafficStr = getString(R.string.str_version_transferring);
                }
                tvTitleState.setText(trafficStr);
                fillUpdateFirmWare.setCurrentClickable(false);
                fillUpdateFirmWare.refresh();
                break;
            }
            case UPGRADE_SUCCEEDED: {
                tvTitleState.setText(R.string.str_version_upgrade_succeeded);
                fillUpdateFirmWare.setText(R.string.register_finish_btn_text);
                fillUpdateFirmWare.setCurrentClickable(true);
                fillUpdateFirmWare.refresh();
                break;
            }
            case UPGRADE_FAILED: {
                tvTitleState.setText(R.string.str_version_upgrade_failed);
                fillUpdateFirmWare.setText(R.string.family_pop_try);
                fillUpdateFirmWare.setCurrentClickable(true);
                fillUpdateFirmWare.refresh();
                break;
            }
        }
    }

    /**
     * Only the update button is wired to this listener.
     */
    private View.OnClickListener onClickListener = view -> {
        if (view.getId() == R.id.fill_update_firm_ware) {
            dispatchFirmWareClick();
        }
    };

    /**
     * 分发底部按钮事件
     */
    private void dispatchFirmWareClick() {
        // Check states run the server check, and success closes the screen. The found,
        // downloading, transferring and failed states all call downloadOTA, so a retry after
        // failure restarts from the first file.
        switch (state) {
            case CURRENT_VERSION:
            case VERSION_CHECK:
            case IS_THE_LATEST_VERSION:
                checkVersion();
                break;
            case NEW_VERSION_FOUND:
            case DOWNLOADING:
            case TRANSFERRING:
            case UPGRADE_FAILED:
                downloadOTA();
                break;
            case UPGRADE_SUCCEEDED:
                finish();
                break;
        }
    }

    /**
     * 检查版本
     */
    private void checkVersion() {
        // Sends the watch's current version. On success the next state comes from the stored DFU
        // data via isNewVersion, not from dfuVo; on failure the screen returns to CURRENT_VERSION.
        userInfoModel.getDFUVersion(BLESDKLocalData.getInstance().getDeviceVersion(),
                new OnResponseCallBack<DFUResultVo>() {
                    @Override
                    public void onSucceed(DFUResultVo dfuVo) {
                        NJJLog.i(TAG, "checkVersion getDFUVersion onSucceed-->" + dfuVo.toString());
                        state = isNewVersion() ? State.NEW_VERSION_FOUND : State.IS_THE_LATEST_VERSION;
                        refreshState();
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        NJJLog.i(TAG, "checkVersion getDFUVersion onFailed-->code:" + code + " message:" + message);
                        state = State.CURRENT_VERSION;
                        refreshState();
                    }
                });
    }

    /**
     * 是否有新版本
     */
    private boolean isNewVersion() {
        // A new version counts as present when stored DFU data exists and its URL is non-empty.
        // The DFU success callback saves null, so afterwards this returns false.
        DFUResultVo resultVo = BaseData.getDfuData();
        if (resultVo == null)
            return false;
        return !TextUtils.isEmpty(resultVo.getUrl());
    }

    /**
     * 下载OTA文件
     */
    private void downloadOTA() {
        // 检查网络
        if (!NetworkStateUtil.isNetworkAvailableAndConnected(BaseApplication.getContext())) {
            ToastUtil.showToast(R.string.network_unavailable, Toast.LENGTH_LONG);
            return;
        }

        // 电量检查为45，小于45要提示
        if (BLESDKLocalData.getInstance().getBatteryLevel() < 45) {
            ToastUtil.showToast(R.string.trigger_failed_due_to_low_battery, Toast.LENGTH_LONG);
            return;
        }

        // 固件bin文件检查
        if (!isNewVersion()) {
            // Without stored data and a URL there is nothing to download, so the upgrade-failed
            // message is shown.
            ToastUtil.showToast(R.string.str_version_upgrade_failed, Toast.LENGTH_LONG);
            return;
        }

        // 下载
        String mUrl;

        // With a firmware-type list, start at entry 0 and use its URL; otherwise download the
        // single top-level URL.
        if (CollectionUtils.isNotEmpty(BaseData.getDfuData().getFirmwareTypeList())) {
            firmwareTypeList = BaseData.getDfuData().getFirmwareTypeList();
            position = 0;
            mUrl = firmwareTypeList.get(position).getUrl();
        } else {
            mUrl = BaseData.getDfuData().getUrl();
        }

        NJJLog.i(TAG, "download url:" + mUrl);
        // For ".../fw/watch.bin" this gives "watch.bin"; a URL with no slash gives the whole
        // string, since lastIndexOf returns -1.
        mFileName = mUrl.substring(mUrl.lastIndexOf("/") + 1);
        DownloadUtil.getInstance().download(mUrl, mClock_path, mOnDownloadListener);

        // Set after the download starts, which disables the button until a download result
        // arrives.
        state = State.DOWNLOADING;
        refreshState();
    }

    DownloadUtil.OnDownloadListener mOnDownloadListener = new DownloadUtil.OnDownloadListener() {
        @Override
        public void onDownloadSuccess() {
            NJJLog.i(TAG, "onDownloadSuccess: " + mClock_path);

            // The block runs when subscribed, scheduled on the Android main thread, and the
            // lifecycle provider ends the subscription when the activity is destroyed.
            Observable.create(emitter -> {
                state = State.TRANSFERRING;
                refreshState();

                String path;
                // While position is inside the list, the file is a list entry and is pushed with
                // that entry's type; past the end it is the top-level firmware.
                if (CollectionUtils.isNotEmpty(BaseData.getDfuData().getFirmwareTypeList()) && BaseData.getDfuData()
                        .getFirmwareTypeList().size() > position) {
                    DFUResultVo.FirmwareType firmwareType =
                            BaseData.getDfuData().getFirmwareTypeList().get(position);

                    path = mClock_path + mFileName;
                    //传输文件
                    startOTAFile(firmwareType, path);
                } else {
                    // 开始升级
                    path = mClock_path + mFileName;

                    // JieLi watches get a fresh push helper; otherwise the path goes to
                    // RuiYuSdkManage.dfuUpdate, whose progress and result come back through
                    // mCallBackDfu.
                    if (ProtocolUtil.getInstance().isJieLiWatchOTA()) {
                        releasePushHelper();
                        pushRyDataHelper = new PushRyDataHelper(10);
                        startJieLiOta(path);
                    } else {

                    RuiYuSdkManage.getInstance().dfuUpdate(path);
                    }
                }
            }).subscribeOn(AndroidSchedulers.mainThread()).compose(NaviLifecycle.createActivityLifecycleProvider
                    (FirmwareOTAActivity.this).bindUntilEvent(ActivityEvent.DESTROY)).subscribe();
        }

        @Override
        public void onDownloading(int progress) {
            NJJLog.i(TAG, "onDownloading: " + progress);
            Observable.create(emitter -> {
                // Download percent shows only for the first file. Later downloads happen between
                // pushes, and the bar keeps showing push progress instead.
                if (position == 0) {
                    otaProgressBar.setProgress(progress);
                    tvProgress.setText(progress + "%");
                }
            }).subscribeOn(AndroidSchedulers.mainThread()).compose(NaviLifecycle.createActivityLifecycleProvider
                    (FirmwareOTAActivity.this).bindUntilEvent(ActivityEvent.DESTROY)).subscribe();
        }

        @Override
        public void onDownloadFailed() {
            NJJLog.i(TAG, "onDownloadFailed: ");
            Observable.create(emitter -> {
                state = State.UPGRADE_FAILED;
                refreshState();
            }).subscribeOn(AndroidSchedulers.mainThread()).compose(NaviLifecycle.createActivityLifecycleProvider
                    (FirmwareOTAActivity.this).bindUntilEvent(ActivityEvent.DESTROY)).subscribe();
        }
    };

    /**
     * Handles transfers reported through the DFU callback manager; registered in initAssembly and
     * unregistered in onDestroy.
     */
    private CallBackDfu.ICallBack mCallBackDfu = new CallBackDfu.ICallBack() {
        @Override
        public void onProgressChanged(int progress) {
            // State is set on every progress tick, so the title and back blocking follow the
            // transfer even if the screen started in another state.
            state = State.TRANSFERRING;
            refreshState();

            otaProgressBar.setProgress(progress);
            tvProgress.setText(progress + "%");
        }

        @Override
        public void onProgressResChanged(int resId, int perMille) {
        }

        @Override
        public void onError(int errorCode, int errorMsg) {
            state = State.UPGRADE_FAILED;
            refreshState();
        }

        @Override
        public void onSuccess() {
            state = State.UPGRADE_SUCCEEDED;
            // Clearing the stored data makes isNewVersion false, so a later tap on the button
            // cannot start the same upgrade again.
            BaseData.saveDfuData(null);
            refreshState();
        }

        @Override
        public void onStateChanged(int state, boolean needReboot) {
        }
    };

    /**
     * 传输文件
     */
    private void startOTAFile(DFUResultVo.FirmwareType firmwareType, String path) {
        // Any previous helper is destroyed before a new one is made for this file.
        releasePushHelper();
        pushRyDataHelper = new PushRyDataHelper(10);
        pushRyDataHelper.startFile(path, firmwareType.getType(), new PushRyDataHelper.PushListener() {
            @Override
            public void onPushStart() {

            }

            @Override
            public void onPushProgress(int pro) {
                otaProgressBar.setProgress(pro);
                tvProgress.setText(pro + "%");
            }

            @Override
            public void onPushError(int error, String des) {
                // Resetting position makes the next attempt begin at the first list entry;
                // downloadOTA also sets it to 0.
                position = 0;
                tvTitleState.setText("升级失败");
                NJJLog.d(TAG, "升级失败 error==" + error);
                state = State.UPGRADE_FAILED;
                if (pushRyDataHelper != null) {
                    pushRyDataHelper.destroyHelper();
                }
                refreshState();
            }

            @Override
            public void onPushSuccess() {
                otaProgressBar.setProgress(100);
                tvProgress.setText("100%");
                // Advance to the next entry and download it; the success callback then pushes it.
                // With two entries, after the second push position is 2, so the top-level URL is
                // fetched and onDownloadSuccess takes its non-list branch.
                position++;

                // 下载下一个文件
                String mUrl;

                if (CollectionUtils.isNotEmpty(BaseData.getDfuData().getFirmwareTypeList()) && BaseData.getDfuData()
                        .getFirmwareTypeList().size() > position) {
                    DFUResultVo.FirmwareType firmwareType =
                            BaseData.getDfuData().getFirmwareTypeList().get(position);
                    mUrl = firmwareType.getUrl();
                } else {
                    mUrl = BaseData.getDfuData().getUrl();
                }

                mFileName = mUrl.substring(mUrl.lastIndexOf("/") + 1);
                DownloadUtil.getInstance().download(mUrl, mClock_path, mOnDownloadListener);

                // Stays TRANSFERRING between files so back stays blocked and the title counter
                // moves to the new position.
                state = State.TRANSFERRING;
                refreshState();
            }
        });
    }

    /**
     * The caller must have created pushRyDataHelper already; this method only starts the push on
     * it.
     */
    private void startJieLiOta(String path) {
        pushRyDataHelper.startPushJieLiOTA(path, new PushRyDataHelper.PushListener() {
            @Override
            public void onPushStart() {
            }

            @Override
            public void onPushProgress(int pro) {
                otaProgressBar.setProgress(pro);
                tvProgress.setText(pro + "%");
            }

            @Override
            public void onPushError(int error, String des) {

                position = 0;
                tvTitleState.setText("升级失败");
                NJJLog.d(TAG, "升级失败 error==" + error);
                state = State.UPGRADE_FAILED;
                if (pushRyDataHelper != null) {
                    pushRyDataHelper.destroyHelper();
                }
                refreshState();

            }

            @Override
            public void onPushSuccess() {
                tvTitleState.setText("升级完成");
                NJJLog.d(TAG, "升级完成");
                otaProgressBar.setProgress(100);
                tvProgress.setText("100%");
                // On the JieLi path, push success ends the flow here directly instead of through
                // mCallBackDfu.
                state = State.UPGRADE_SUCCEEDED;
                if (pushRyDataHelper != null) {
                    pushRyDataHelper.destroyHelper();
                }
                refreshState();
            }
        });

    }

    /**
     * Does nothing when no helper exists, so it can be called more than once.
     */
    private void releasePushHelper() {
        if (pushRyDataHelper != null) {
            pushRyDataHelper.destroyHelper();
            pushRyDataHelper = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // JieLi case releases the helper with a log line; the releasePushHelper call below covers
        // every other case.
        if (ProtocolUtil.getInstance().isJieLiWatchOTA()) {
            if (pushRyDataHelper != null) {
                pushRyDataHelper.destroyHelper();
                pushRyDataHelper = null;
                Log.i(TAG, "onDestroy: destroyHelper");
            }

        }
        releasePushHelper();
        mOnDownloadListener = null;
        // Pairs with the registerDfuCallBack call in initAssembly.
        CallBackManager.getInstance().unregisterDfuCallBack(mCallBackDfu);
    }

    @Override
    public void onBackPressed() {
        if (state != State.TRANSFERRING)
            super.onBackPressed();
    }

    /**
     * Normal order is CURRENT_VERSION, then a check result, then NEW_VERSION_FOUND, DOWNLOADING,
     * TRANSFERRING, and finally UPGRADE_SUCCEEDED or UPGRADE_FAILED.
     */
    public enum State {
        CURRENT_VERSION,      // 当前版本
        VERSION_CHECK,        // 版本检查
        IS_THE_LATEST_VERSION, // 已是最新版本
        NEW_VERSION_FOUND,    // 新版本提示UI
        DOWNLOADING,          // 新版本下载中UI
        TRANSFERRING,         // 固件升级文件传输中UI
        UPGRADE_SUCCEEDED,    // 升级成功
        UPGRADE_FAILED,       // 升级失败
    }
}
