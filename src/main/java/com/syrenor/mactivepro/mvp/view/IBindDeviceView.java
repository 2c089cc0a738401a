/*
 * Declares callbacks around BLE devices: a BLEDevice list to display, a progress maximum and its
 * hide, a search-loading flag, navigation with or without a chosen BLEDevice, and a message.
 */
package com.syrenor.mactivepro.mvp.view;

import com.syrenor.mactivepro.libble.entity.BLEDevice;

import java.util.List;

public interface IBindDeviceView {

    void displayDevice(List<BLEDevice> bleDeviceList);

    void showProgress(int maxProgress);

    void hideProgress();

    void showSearchLoding(boolean isSearchLoding);

    void toTargetActivity();

    void toConnectActivity(BLEDevice bleDevice);

    void connectSuccess();

    void getSearchSuccess();

    void showMessage(String message);

}
