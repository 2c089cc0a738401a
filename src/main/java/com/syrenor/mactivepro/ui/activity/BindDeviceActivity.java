/*
 * Scans for BLE devices and lets the user pick one to connect, with a radar animation and status
 * texts showing whether a search is running. initDatas clears the current binding, starts the
 * radar and may load a feed advert whose lifecycle follows the activity's resume, pause and
 * destroy. The presenter reports back through IBindDeviceView: displayDevice fills the list,
 * showSearchLoding ends a search, and the connection callbacks show or hide a loading dialog and
 * open the next screen. mIsSearch tracks whether a search counts as running and is toggled by the
 * retry text.
 */
package com.syrenor.mactivepro.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.github.ybq.android.spinkit.SpinKitView;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libble.entity.BLEDevice;
import com.syrenor.mactivepro.libble.protocol.ProtocolUtil;
import com.syrenor.mactivepro.libchannel.constant.ChannelBuildConstant;
import com.syrenor.mactivepro.libcommon.constants.AdType;
import com.syrenor.mactivepro.libcommon.imp.router.splash.UNADFeedAdImp;
import com.syrenor.mactivepro.libcommon.ui.activity.MvpBaseActivity;
import com.example.basic.utils.CommonUtils;
import com.syrenor.mactivepro.libcommon.utils.SPUtils;
import com.syrenor.mactivepro.libcommon.widget.CommonTopView;
import com.syrenor.mactivepro.libcommon.widget.ScanRadar;
import com.syrenor.mactivepro.libcommon.widget.dialog.BaseDialog;
import com.syrenor.mactivepro.mvp.model.AdInfoModel;
import com.syrenor.mactivepro.mvp.presenter.BindDevicePresenter;
import com.syrenor.mactivepro.mvp.view.IBindDeviceView;
import com.syrenor.mactivepro.ui.adapter.DisplayDeviceAdapter;
import com.syrenor.mactivepro.ui.service.AppService;

import java.util.List;

public class BindDeviceActivity extends MvpBaseActivity<IBindDeviceView, BindDevicePresenter> implements IBindDeviceView {
    @BindView(R.id.rv_display_device)
    RecyclerView rvDisplayDevice;
    @BindView(R.id.topView)
    CommonTopView topView;
    @BindView(R.id.scan_radar)
    ScanRadar scanRadar;

    private DisplayDeviceAdapter adapter;
    private Dialog connectDialog;
    @BindView(R.id.ad_container)
    ViewGroup ad_container;//通用广告容器
    @BindView(R.id.spin_kit)
    SpinKitView spinKitView;
    @BindView(R.id.tv_bind_device_search_status)
    TextView tvBindSearchStatus;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.tv_bind_device_search_tip)
    TextView tvBindDeviceSearchTip;
    @BindView(R.id.btn_search)
    TextView mSearch;
    /**
     * Starts true to match the radar started in initDatas; showSearchLoding(false) clears it and
     * startSearch flips it.
     */
    boolean mIsSearch = true;
    /**
     * Stays null when splash adverts are disabled, which is why each lifecycle hook checks it
     * before use.
     */
    private UNADFeedAdImp unadFeedAdImp;

    @Override
    protected BindDevicePresenter createPresenter() {
        return new BindDevicePresenter();
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_bind_device;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (unadFeedAdImp != null) {
            unadFeedAdImp.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (unadFeedAdImp != null) {
            unadFeedAdImp.onPause();
        }
    }

    @Override
    protected void initDatas() {
        topView.setIvRightImage(R.mipmap.help);
        // The help icon in the top bar asks the presenter to show its tips dialog.
        topView.setOnRightClickListener(v -> mPresenter.showTipsDialog(getActivity()));

        rvDisplayDevice.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        adapter = new DisplayDeviceAdapter(null);
        rvDisplayDevice.setAdapter(adapter);

        // Only the bind button inside a row reacts. The search is stopped before connecting to the
        // device at that index, and any exception from either call is printed and then ignored.
        adapter.setOnItemChildClickListener((baseQuickAdapter, view, i) -> {
            if (view.getId() == R.id.tv_bind_device_item) {
                try {
                    ProtocolUtil.getInstance().stopSearchDevice();
                    mPresenter.connectDevice(i);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        scanRadar.start();
        // Stores is_scan_device as true in SPUtils and drops any existing device binding before
        // the user picks a new one.
        SPUtils.getInstance().putBoolean("is_scan_device", true);
        ProtocolUtil.getInstance().unBindDevice();
        // 加载广告
        initNativeExpressAD();
    }

    /**
     * 初始化广告
     */
    private void initNativeExpressAD() {
        // Feed adverts on this screen depend on the splash advert flag; overseas builds resolve
        // the advert service from a separate ARouter path.
        if (!ChannelBuildConstant.advertSplashDisplay) {
            return;
        }

        if (ChannelBuildConstant.overseas) {
            unadFeedAdImp = (UNADFeedAdImp) ARouter.getInstance().build("/splashGoogleService/advertFeedAd").navigation();
        } else {
            unadFeedAdImp = (UNADFeedAdImp) ARouter.getInstance().build("/splashService/advertFeedAd").navigation();
        }
        AdInfoModel adInfoModel = new AdInfoModel();
        // The first callback reports uploadADInfo(2, 2) and the second reports uploadADInfo(2, 1).
        unadFeedAdImp.showUNADFeedAd(AdType.AD_DEVICE_SEARCH, getActivity(), ad_container, 0, o -> {
            adInfoModel.uploadADInfo(2, 2);
        }, o -> {
            adInfoModel.uploadADInfo(2, 1);
        });
    }


    @Override
    public void getSearchSuccess() {
    }


    @Override
    public void displayDevice(List<BLEDevice> data) {
        adapter.setNewData(data);
    }

    @Override
    public void showProgress(int resId) {
        // The resource id is not used; every call shows the same loading dialog.
        showConnectingDialog();
    }

    @Override
    public void hideProgress() {
        // Dismissal is posted to the main thread, so this may be called from a background
        // callback. The dialog reference is kept, and showConnectingDialog replaces it next time.
        CommonUtils.runOnMainThread(() -> {
            if (null != connectDialog) {
                connectDialog.cancel();
            }
        });
    }

    @Override
    public void connectSuccess() {
        // The toast text is read before finish. AppService is then started with the application
        // context, so it is not tied to this activity.
        showToastShort(getResources().getString(R.string.str_bindddevice_succ));
        finish();
        //启动服务
        startService(new Intent(getApplicationContext(), AppService.class));
    }

    @Override
    public void showSearchLoding(boolean showLoding) {
        // When loading ends, the radar stops, mIsSearch becomes false, the retry text appears, and
        // the status and tip switch to the stopped and not-found texts.
        setVisible(spinKitView, showLoding);
        if (!showLoding) {
            scanRadar.stop();
            mIsSearch = false;
            tvSearch.setVisibility(View.VISIBLE);
            tvBindSearchStatus.setText(R.string.str_search_stop);
            tvBindDeviceSearchTip.setText(R.string.str_nofind_device);
        }
    }

    @Override
    public void showMessage(String msg) {
        showToastShort(msg);
    }

    @Override
    public void toTargetActivity() {
        // Opens FirmWareUpdateActivity without extras.
        toTargetActivity(FirmWareUpdateActivity.class);
    }

    //连接设备
    @Override
    public void toConnectActivity(BLEDevice device) {
        // Stops the radar, passes the chosen device to ConnectActivity as a Serializable under the
        // "ble" key, then closes this screen.
        scanRadar.stop();
        Bundle bundle = new Bundle();
        bundle.putSerializable("ble", device);
        toTargetActivity(ConnectActivity.class, bundle);
        finish();
    }

    public void startSearch() {
        // Toggles rather than sets. After a stopped search mIsSearch is false, so a tap flips it
        // to true, restarts the radar, restores the searching texts, hides the retry text and asks
        // the presenter to search. A call while it is true only flips it to false.
        mIsSearch = !mIsSearch;
        if (mIsSearch) {
            scanRadar.start();
            tvBindSearchStatus.setText(getResources().getString(R.string.str_finding));
            tvBindDeviceSearchTip.setText(getResources().getString(R.string.str_continue_str));
            tvSearch.setVisibility(View.GONE);
            mPresenter.Search();
        }
    }

    @OnClick({R.id.tv_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_search:
                startSearch();
                break;
        }
    }

    /**
     * Loading弹窗
     */
    private void showConnectingDialog() {
        // Any previous dialog is cancelled and dropped first, so at most one loading dialog is
        // showing.
        if (null != connectDialog) {
            connectDialog.cancel();
            connectDialog = null;
        }
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_loading, null);
        connectDialog = BaseDialog.createBaseDialogLoading(getActivity(), view);
        connectDialog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the feed advert only when one was created.
        if (null != unadFeedAdImp) {
            unadFeedAdImp.onDestroy();
        }
    }
}
