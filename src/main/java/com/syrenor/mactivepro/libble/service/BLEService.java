package com.syrenor.mactivepro.libble.service;

import android.app.Application;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.syrenor.mactivepro.libble.callback.BluetoothStatusCallBack;

/**
 * The base of the app's watch service (T is the app's Application): while it runs it follows the
 * phone's Bluetooth being switched on and off, tells its subclass, and reports it through
 * BluetoothStatusCallBack.
 */
public abstract class BLEService<T extends Application> extends Service {

    private final BroadcastReceiver bluetoothStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
            if (state == BluetoothAdapter.STATE_ON) {
                notificationBluetoothStateChanged(true);
            } else if (state == BluetoothAdapter.STATE_OFF) {
                notificationBluetoothStateChanged(false);
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        registerReceiver(bluetoothStateReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(bluetoothStateReceiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** Bluetooth was switched on (isOpen) or off. */
    protected void notificationBluetoothStateChanged(boolean isOpen) {
        if (isOpen) {
            BluetoothStatusCallBack.onOpen();
        } else {
            BluetoothStatusCallBack.onOff();
        }
    }
}
