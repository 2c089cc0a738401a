/*
 * Runs as a started Android service that switches the SMS, call-state and notification listeners
 * on and off for the app. On creation it registers a non-exported receiver for two in-app actions
 * and starts all three listeners. Each later broadcast carries a boolean that the receiver hands
 * to a Handler, whose handleMessage starts or stops the matching listener. Start methods check
 * runtime permissions and an active flag, so repeated starts do nothing and a denied permission
 * leaves the listener off until a later request. onDestroy unregisters everything and clears
 * pending messages.
 */
package com.syrenor.mactivepro.mcwear.service;

import android.Manifest;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.syrenor.mactivepro.ble.notification.CallService;
import com.syrenor.mactivepro.ble.notification.NotificationService;
import com.syrenor.mactivepro.ble.notification.SmsContentObserver;
import com.syrenor.mactivepro.ble.notification.SmsService;
import com.syrenor.mactivepro.ble.notification.SystemNotificationService;
import com.syrenor.mactivepro.libcommon.utils.LogUtil;

public final class NoticeService extends Service {
    private static final String TAG = "NoticeService";

    /**
     * Static so that the static startMainService can reach it. It is set in onCreate, so it stays
     * null until an instance has been created.
     */
    private static Context mContext;

    /**
     * Static flag read through isMainServiceActive; it is true from onCreate until onDestroy.
     */
    private static boolean mIsMainServiceActive;

    private boolean mIsSmsServiceActive = false;

    private boolean mIsCallServiceActive = false;

    private SmsService mSmsService = null;

    private SmsContentObserver mSmsContentObserver = null;

    private SystemNotificationService mSystemNotificationService = null;

    private CallService mCallService = null;

    private NotificationService mNotificationService = null;

    /**
     * Built with the no-argument Handler constructor while the service object is constructed, so
     * it binds to the looper of the constructing thread. Start and stop calls made from
     * handleMessage run on that thread.
     */
    private MyHandler mHandler = new MyHandler();

    private static final String OPERATION_STATE_KEY = "state_key";
    private static final int OPERATION_INCALL_SERVER = 0x10;
    private static final int OPERATION_SMS_SERVER = 0x11;

    public NoticeService() {
        Log.i(TAG, "NoticeService(), NoticeService in construction!");
    }

    @Override
    public void onCreate() {
        Log.i(TAG, "onCreate()");
        super.onCreate();
        mContext = this;
        // Set before registerService so the start methods see the service as active and do not
        // call startMainService from inside onCreate.
        mIsMainServiceActive = true;
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.syrenor.mactivepro.mcwear.operation_in_call_state");
        intentFilter.addAction("com.syrenor.mactivepro.mcwear.operation_sms_state");
        // RECEIVER_NOT_EXPORTED limits the two actions to broadcasts sent from within this app.
        ContextCompat.registerReceiver(this, mReceiver, intentFilter,
                ContextCompat.RECEIVER_NOT_EXPORTED);

        registerService();
    }

    @Override
    public void onDestroy() {
        Log.i(TAG, "onDestroy()");
        mIsMainServiceActive = false;
        // Must pair with the registration in onCreate; unregistering a receiver that is not
        // registered throws IllegalArgumentException.
        unregisterReceiver(mReceiver);
        stopNotificationService();
        stopSmsService();
        stopCallService();
        // Drops queued start/stop messages so that none runs against listeners that have already
        // been torn down.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Lets other code check whether an instance sits between onCreate and onDestroy without
     * binding to it.
     */
    public static boolean isMainServiceActive() {
        return mIsMainServiceActive;
    }

    /**
     * Uses the static context, so it relies on onCreate having run at least once.
     */
    private static void startMainService() {
        Log.i(TAG, "startMainService()");
        Intent service = new Intent(mContext, NoticeService.class);
        mContext.startService(service);
    }

    private void registerService() {
        Log.i(TAG, "registerService()");
        startSmsService();
        startCallService();
        startNotificationService();

    }

    public void startNotificationService() {
        Log.i(TAG, "startNotificationService()");
        Log.i(TAG, "startNotificationService()");
        mNotificationService = new NotificationService();
    }

    public void stopNotificationService() {
        Log.i(TAG, "stopNotificationService()");
        mNotificationService = null;
    }

    public boolean getSmsServiceStatus() {
        return mIsSmsServiceActive;
    }


    /**
     *
     * 启动短信接收服务:
     *  1.注册短信内容观察者
     *  2.注册短信接收广播
     *
     * **/
    private void startSmsService() {
        LogUtil.i("startSmsService() state=" + mIsSmsServiceActive);
        // Guard keeps a second start from registering the observer and the receiver twice.
        if (mIsSmsServiceActive) {
            return;
        }

        boolean hasSMSPermission = (ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_SMS) == PackageManager.PERMISSION_GRANTED);
        Log.e(TAG,"hasSMSPermission="+hasSMSPermission);

        // Without READ_SMS nothing is registered and the flag stays false, so a later start
        // request tries again.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_SMS) == PackageManager.PERMISSION_GRANTED) {
            mSmsContentObserver = new SmsContentObserver(mContext);
            // One observer instance watches both URIs, with notifyForDescendants set to false for
            // each.
            mContext.getContentResolver().registerContentObserver(Uri.parse("content://sms/"), false,
                    mSmsContentObserver);
            mContext.getContentResolver().registerContentObserver(
                    Uri.parse("content://mms-sms/conversations"), false, mSmsContentObserver);
            if (!mIsMainServiceActive) {
                startMainService();
            }
            if (mSmsService == null) {
                mSmsService = new SmsService();
            }
            // SmsService is registered as a non-exported receiver for this action string, so it
            // only receives this action from broadcasts sent within the app.
            IntentFilter smsFilter = new IntentFilter("Njj.Telephony.SMS_RECEIVED");
            ContextCompat.registerReceiver(this, mSmsService, smsFilter,
                    ContextCompat.RECEIVER_NOT_EXPORTED);
            mIsSmsServiceActive = true;
        }
    }

    private void stopSmsService() {
        Log.e(TAG, "stopSmsService() state=" + mIsSmsServiceActive);
        // Every step is null-guarded, so stopping when start never registered anything (for
        // example, permission denied) only resets the flag.
        if (mSmsService != null) {
            unregisterReceiver(mSmsService);
            mSmsService = null;
        }
        if (mSmsContentObserver != null) {
            mContext.getContentResolver().unregisterContentObserver(mSmsContentObserver);
            mSmsContentObserver = null;
        }
        mIsSmsServiceActive = false;
    }

    public boolean getCallServiceStatus() {
        return mIsCallServiceActive;
    }

    private void startCallService() {

        LogUtil.i("NoticeService startCallService() state=" + mIsCallServiceActive);
        if (mIsCallServiceActive) {
            return;
        }

        // All three permissions are required. If any is missing, the listener is not attached and
        // the flag stays false.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_CALL_LOG) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            if (!mIsMainServiceActive) {
                startMainService();
            }
            if (mCallService == null) {
                mCallService = new CallService(mContext);
            }
            TelephonyManager telephonyManager = (TelephonyManager) mContext
                    .getSystemService(Context.TELEPHONY_SERVICE);
            // CallService is attached as a PhoneStateListener for call-state changes only.
            telephonyManager.listen(mCallService, PhoneStateListener.LISTEN_CALL_STATE);
            mIsCallServiceActive = true;
        }

    }

    private void stopCallService() {
        Log.e(TAG, "stopCallService() state=" + mIsCallServiceActive);
        if (mCallService != null) {
            TelephonyManager tm = (TelephonyManager) mContext
                    .getSystemService(Context.TELEPHONY_SERVICE);
            // LISTEN_NONE detaches the listener from TelephonyManager before CallService runs its
            // own cleanup.
            tm.listen(mCallService, PhoneStateListener.LISTEN_NONE);
            mCallService.stopCallService();
            mCallService = null;
        }
        mIsCallServiceActive = false;
    }

    // Receives broadcasts that switch the call and SMS services on or off
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Log.d(TAG, "MainService onReceive action = " + action);
            if ("com.syrenor.mactivepro.mcwear.operation_in_call_state".equals(action)) {  //拨号处理
                // A missing extra defaults to false, so a broadcast without it stops the call
                // listener.
                boolean operationState = intent.getBooleanExtra("com.syrenor.mactivepro.mcwear.operation_state_tag", false);
                // The request is queued on the Handler rather than acted on here, so start and
                // stop run on the handler's thread in the order the broadcasts arrive.
                Message msg = mHandler.obtainMessage();
                msg.what = OPERATION_INCALL_SERVER;
                Bundle bundle = new Bundle();
                bundle.putBoolean(OPERATION_STATE_KEY, operationState);
                msg.setData(bundle);
                mHandler.sendMessage(msg);
            } else if ("com.syrenor.mactivepro.mcwear.operation_sms_state".equals(action)) {   //短信处理
                boolean operationState = intent.getBooleanExtra("com.syrenor.mactivepro.mcwear.operation_state_tag", false);
                Message msg = mHandler.obtainMessage();
                msg.what = OPERATION_SMS_SERVER;
                Bundle bundle = new Bundle();
                bundle.putBoolean(OPERATION_STATE_KEY, operationState);
                msg.setData(bundle);
                mHandler.sendMessage(msg);
            }
        }
    };

    private class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == OPERATION_INCALL_SERVER) {
                Bundle setBundle = msg.getData();
                // true starts the call listener and false stops it. Repeated requests do no harm
                // because of the active flag and the null checks.
                boolean operationState = setBundle.getBoolean(OPERATION_STATE_KEY, false);
                if (operationState) {
                    startCallService();
                } else {
                    stopCallService();
                }
            } else if (msg.what == OPERATION_SMS_SERVER) {
                Bundle setBundle = msg.getData();
                boolean operationState = setBundle.getBoolean(OPERATION_STATE_KEY, false);
                if (operationState) {
                    startSmsService();
                } else {
                    stopSmsService();
                }
            }
        }
    }
}
