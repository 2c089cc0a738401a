/*
 * Declares callbacks for an int progress, a Connecting call carrying the BLEDevice, Connected,
 * DisConnected, and a BleDeviceFun result.
 */
package com.syrenor.mactivepro.mvp.view;

import com.syrenor.mactivepro.libble.entity.BLEDevice;
import com.syrenor.mactivepro.libble.entity.BleDeviceFun;

public interface IConnectView {

    void showProgress(int progress);

    void Connecting(BLEDevice bleDevice);

    void hideProgress();

    void Connected();

    void DisConnected();

    void getDeviceFunSuccess(BleDeviceFun bleDeviceFun);



}
