/*
 * Runs a Bluetooth scan and keeps a sorted, de-duplicated list of the devices found for the
 * binding screen. onCreate clears the list and starts a search. onResume registers the scan
 * callback and onPause unregisters it, stops the search and resets the search flag. Devices
 * reported through onDeviceFound pass through dealWithDevice before being shown. connectDevice
 * picks an entry from that same list by position and either stores a download address and opens a
 * target screen, or opens the connect screen when Bluetooth is on.
 */
package com.syrenor.mactivepro.mvp.presenter;

import android.app.Activity;

import androidx.lifecycle.LifecycleOwner;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libble.BLESDKLocalData;
import com.syrenor.mactivepro.libble.callback.CallBackManager;
import com.syrenor.mactivepro.libble.callback.ScanCallBack;
import com.syrenor.mactivepro.libble.entity.BLEDevice;
import com.syrenor.mactivepro.libble.protocol.ProtocolUtil;
import com.syrenor.mactivepro.libcommon.base.BaseApplication;
import com.syrenor.mactivepro.libcommon.mvp.BasePresenter;
import com.syrenor.mactivepro.mvp.model.UserInfoModel;
import com.syrenor.mactivepro.mvp.view.IBindDeviceView;
import com.syrenor.mactivepro.util.DialogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BindDevicePresenter extends BasePresenter<IBindDeviceView> {
    /**
     * The shared device list behind the view's positions. It is cleared on each new search, and
     * connectDevice indexes into it, so a position from an older list may point at a different
     * device.
     */
    private List<BLEDevice> data = new ArrayList<>();

    private UserInfoModel userInfoModel = new UserInfoModel();

    /**
     * Guards against starting a second scan. It is set when a scan starts and cleared by
     * onScanStop or onPause.
     */
    private boolean isSearch;

    private ScanCallBack.ICallBack callBack = new ScanCallBack.ICallBack() {

        @Override
        public void onOpenBluetooth() {

        }

        @Override
        public void onScanStart() {
        }

        @Override
        public void onDeviceFound(BLEDevice device) {
            dealWithDevice(device);
        }

        // The end of a scan clears the flag, so the next Search call can start again, and hides
        // the loading indicator.
        @Override
        public void onScanStop() {
            isSearch = false;
            getView().showSearchLoding(false);
        }

        @Override
        public void onSearchCanceled() {

        }
    };

    @Override
    public void onCreate(LifecycleOwner owner) {
        super.onCreate(owner);
        data.clear();

        Search();
    }

    public void showTipsDialog(Activity activity) {
        DialogUtil.showNoDeviceTisDialog(activity);
    }

    /**
     * Only starts a new scan when none is running. During a scan, a call just shows the "finding"
     * message and leaves the list unchanged.
     */
    private void getSearchSuccess() {
       if (!isSearch) {
            isSearch = true;
            data.clear();
            ProtocolUtil.getInstance().startSearchDevice();
            getView().showSearchLoding(true);
        } else {
            getView().showMessage(BaseApplication.getContext().getString(R.string.str_finding));
        }
    }

    public void Search() {
        getSearchSuccess();
    }

    /**
     * An out-of-range position makes data.get throw. A device named exactly "HXZ_BOOT" skips the
     * Bluetooth check: a fixed address with "#" and its MAC appended is saved through
     * setKeyHDFotaData before toTargetActivity is called.
     */
    public void connectDevice(int position) {
        if (data.get(position).getName().equals("HXZ_BOOT")) {
            BLESDKLocalData.getInstance().setKeyHDFotaData("https://download.vendor.example/dial/typebin/100021/166254774597811.bin#" + data.get(position).getMac());
            mView.toTargetActivity();
        } else {
            // Other devices go to the connect screen only when Bluetooth is on. The selected
            // device, its MAC and its trimmed name are stored in fields first.
            if(ProtocolUtil.getInstance().isBluetoothOpen()){
                bleDevice = data.get(position);
                mac = bleDevice.getMac();
                name = bleDevice.getName().trim();

                mView.toConnectActivity(bleDevice);
            } else {
                getView().showMessage(BaseApplication.getContext().getResources().getString(R.string.str_blecantopen));
            }
        }
    }


    public void getSearchDevice() {

    }

    private String mac;
    private String name;
    private BLEDevice bleDevice;

    @Override
    public void onResume(LifecycleOwner owner) {
        super.onResume(owner);
        // Scan results reach this presenter only between onResume and onPause, while the callback
        // is registered.
        CallBackManager.getInstance().registerScanCallBack(callBack);
    }

    @Override
    public void onPause(LifecycleOwner owner) {
        super.onPause(owner);
        CallBackManager.getInstance().unregisterScanCallBack(callBack);
        // Leaving the screen stops the scan and resets isSearch. onScanStop may not arrive after
        // the callback is unregistered, so this reset keeps a later Search from being blocked.
        ProtocolUtil.getInstance().stopSearchDevice();
        isSearch = false;
    }

    @Override
    public void onDestory(LifecycleOwner owner) {
        super.onDestory(owner);
    }

    /**
     * Ignores a device whose MAC is already in the list, so repeated advertisements are shown
     * once. New devices are added and the list is re-sorted by BLEDevice's natural order before it
     * is shown.
     */
    private void dealWithDevice(BLEDevice device) {
        if (data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).getMac().equals(device.getMac())) {
                    return;
                }
            }
        }
        data.add(device);
        Collections.sort(data);
        if (isViewAttached()) {
            getView().displayDevice(data);
        }
    }

}
