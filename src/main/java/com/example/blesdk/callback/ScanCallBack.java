/*
 * Broadcasts Bluetooth scan events to the listeners in CallBackManager's scan list: a request to
 * open Bluetooth, scan start, each discovered BLEDevice and scan stop. Each method posts a
 * Runnable through runOnUIThread, and that Runnable loops over the list when it runs. Anonymous
 * classes and lambdas are mixed here, and both behave the same way.
 */
package com.example.blesdk.callback;

import com.example.blesdk.entity.BLEDevice;
import com.example.blesdk.utils.LogUtil;

/**
 *    desc: 扫描到设备的回调
 */
public class ScanCallBack {


    public static void onOpenBluetooth() {
        CallBackManager.getInstance().runOnUIThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack iCallBack : CallBackManager.getInstance().getScanCallBackList()) {
                    iCallBack.onOpenBluetooth();
                }
            }
        });
    }

    public static void onScanStart() {
        // The log line is written on the calling thread, before any listener is notified.
        LogUtil.d("扫描开始......");
        CallBackManager.getInstance().runOnUIThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack iCallBack : CallBackManager.getInstance().getScanCallBackList()) {
                    iCallBack.onScanStart();
                }
            }
        });
    }

    /**
     * device is final so the anonymous Runnable can capture it; every listener receives the same
     * BLEDevice instance, once for each discovery call.
     */
    public static void onDeviceFound(final BLEDevice device) {
        CallBackManager.getInstance().runOnUIThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack iCallBack : CallBackManager.getInstance().getScanCallBackList()) {
                    iCallBack.onDeviceFound(device);
                }
            }
        });
    }

    public static void onScanStop() {
        CallBackManager.getInstance().runOnUIThread(() -> {
            for (ICallBack iCallBack : CallBackManager.getInstance().getScanCallBackList()) {
                iCallBack.onScanStop();
            }
        });
    }

    public interface ICallBack {
        void onOpenBluetooth();

        void onScanStart();

        void onDeviceFound(BLEDevice device);

        void onScanStop();
    }
}
