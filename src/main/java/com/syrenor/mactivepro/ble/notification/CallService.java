/*
 * Turns phone call-state callbacks and call-log changes into notifications for a connected watch.
 * onCallStateChanged records the number and hands the contact lookup to a pool thread. That thread
 * posts the result to MyHandler, which picks the SDK or protocol call matching the watch type
 * reported by ProtocolUtil and sends nothing while it reports no connection. A content observer on
 * the call log posts a missed-call message to the same handler when the count of new missed calls
 * rises, and that path reuses the number stored by the last call event. mIncomingNumber and the
 * unknown-caller strings are the state shared by these paths; the constructor registers the
 * observer and stopCallService unregisters it.
 */
package com.syrenor.mactivepro.ble.notification;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.CallLog;
import android.provider.CallLog.Calls;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.ble.message.MessageClient;
import com.syrenor.mactivepro.libble.manage.ht.HeTangSDKManage;
import com.syrenor.mactivepro.libble.manage.huiding.HuiDingSDKManage;
import com.syrenor.mactivepro.libble.manage.tjd.TJDSdkManage;
import com.syrenor.mactivepro.libble.protocol.ProtocolUtil;
import com.syrenor.mactivepro.libcommon.utils.LogUtil;
import com.syrenor.mactivepro.mcwear.controller.CallOperator;
import com.syrenor.mactivepro.util.AppPackageUtil;
import com.syrenor.mactivepro.util.QueryNameFromContactsDataUtil;
import com.syrenor.mactivepro.util.ThreadPool;
import com.syrenor.mactivepro.util.dp.Utils;
import com.syrenor.mactivepro.util.ps.PreferencesHelper;

import java.util.List;

public class CallService extends PhoneStateListener {
    private static final String TAG = "AppManager/CallService";
    private Context mContext = null;
    /**
     * Previous call state seen by onCallStateChanged; it decides whether an IDLE or OFFHOOK event
     * replaces the stored number.
     */
    private int mLastState = TelephonyManager.CALL_STATE_IDLE;
    /**
     * Last number, or unknown-caller text, of the current call; it is written on the listener
     * thread and read later by pool tasks and by MyHandler, including the missed-call path.
     */
    private String mIncomingNumber = null;
    private static final int MSG_INCALL_INFO = 1;
    private static final int MSG_IDLE_CALL_INFO = 2;
    private static final int MSG_IDLE_CALL_OFFHOOK = 3;
    // 未接来电数增加时触发
    private static final int MSG_NEED_UPDATE_MISSED_CALL = 100;
    /**
     * Both unknown-caller strings stay empty until the first callback that arrives with an empty
     * number loads them from resources.
     */
    private String mUnKnowCaller = "";
    private String mUnKnowCallerEng = "";
    private MissedCallContentOberserver mMCOberserver = null;
    private ContentResolver mContentResolver = null;
    /**
     * Created with the no-argument Handler constructor, so messages are handled on the Looper of
     * the thread that constructs this CallService.
     */
    private MyHandler mHandler = new MyHandler();

    public CallService(Context mContext) {
        super();
        Log.i(TAG, "CallService(), CallService created!");
        this.mContext = mContext;
        mContentResolver = mContext.getContentResolver();
        TelephonyManager mTelephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            Log.e(TAG, "hasCarrier = " + mTelephonyManager.hasCarrierPrivileges());
        }
        // The observer posts through mHandler, so its onChange also runs on that handler's thread;
        // notifyForDescendants is false, so changes notified only for a descendant URI of the call
        // log are not delivered.
        mMCOberserver = new MissedCallContentOberserver(mHandler);
        mContentResolver.registerContentObserver(CallLog.Calls.CONTENT_URI, false, mMCOberserver);
    }

    public void stopCallService() {
        Log.i(TAG, "StopCallService(), CallService stoped!");
        // Undoes only the observer registration made in the constructor; both fields are cleared
        // afterwards, so this is meant to run once.
        mContentResolver.unregisterContentObserver(mMCOberserver);
        mMCOberserver = null;
        mContentResolver = null;
    }

    /**
     * An empty number is replaced by the localized unknown-caller text before either branch, so
     * both branches store a non-empty display value whenever that resource is non-empty. RINGING
     * schedules an incoming-call message, and IDLE or OFFHOOK schedules a hang-up or answer
     * message. mLastState is updated last, so the IDLE check below sees the state before this
     * event.
     */
    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        super.onCallStateChanged(state, incomingNumber);
        LogUtil.d("onCallStateChanged(), incomingNumber=" + incomingNumber + "callState=" + state);
        if (TextUtils.isEmpty(incomingNumber) || incomingNumber.equals("")) {
            mUnKnowCaller = mContext.getResources().getString(R.string.unknow_caller);
            mUnKnowCallerEng = mContext.getResources().getString(R.string.unknow_caller_eng);
            incomingNumber = mUnKnowCaller;
        }
        if (state == TelephonyManager.CALL_STATE_RINGING && !TextUtils.isEmpty(incomingNumber)) {
            //（异步事件）来电
            mIncomingNumber = incomingNumber;
            ThreadPool.getSingleTheadPool().execute(new Runnable() {
                @Override
                public void run() {
                    // Does nothing unless the incall entry is in the saved app list, so turning
                    // call notifications off also stops the contact lookups.
                    if (!AppPackageUtil.isExistApp("com.syrenor.mactivepro.mcwear.incall",
                            PreferencesHelper.getData("SEND_MESSAGE_APPLIST", List.class, String.class))) {
                        return;
                    }

                    // Reads the field when the task runs, not when it was scheduled. The raw
                    // number is kept if contacts permission is missing, and the unknown-caller
                    // text is used if the lookup returns empty.
                    String incomingNumberTemp = mIncomingNumber;
                    boolean isContactsGranted = ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED;
                    if (isContactsGranted) {
                        incomingNumberTemp = QueryNameFromContactsDataUtil.queryName(mContext, mIncomingNumber);
                    }
                    if (TextUtils.isEmpty(incomingNumberTemp)) {
                        incomingNumberTemp = mUnKnowCaller;
                    }
                    Message msg = mHandler.obtainMessage();
                    msg.what = MSG_INCALL_INFO;
                    msg.obj = incomingNumberTemp;
                    mHandler.sendMessage(msg);
                }
            });
        } else if (state == TelephonyManager.CALL_STATE_IDLE || state == TelephonyManager.CALL_STATE_OFFHOOK) {
            // The number is replaced only when the previous state was IDLE, that is, for a call
            // that starts without ringing. After RINGING, the ringing number is kept through
            // OFFHOOK and the final IDLE. For example, RINGING(n1) → OFFHOOK → IDLE keeps n1
            // throughout, while IDLE → OFFHOOK(n2) stores n2.
            if (mLastState == TelephonyManager.CALL_STATE_IDLE) {
                mIncomingNumber = incomingNumber;
            }
            // 挂断或接听电话时发送消息通知手表
            ThreadPool.getSingleTheadPool().execute(new Runnable() {
                @Override
                public void run() {
                    if (!AppPackageUtil.isExistApp("com.syrenor.mactivepro.mcwear.incall",
                            PreferencesHelper.getData("SEND_MESSAGE_APPLIST", List.class, String.class))) {
                        return;
                    }

                    String incomingNumberTemp = mIncomingNumber;
                    boolean isContactsGranted;
                    // Below Android M there are no runtime permissions, so contacts access is
                    // treated as granted; unlike the ringing task, an empty lookup result is
                    // passed on as is.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        isContactsGranted = ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED;
                    } else {
                        isContactsGranted = true;
                    }
                    if (isContactsGranted) {
                        incomingNumberTemp = QueryNameFromContactsDataUtil.queryName(mContext, mIncomingNumber);
                    }
                    Message msg = mHandler.obtainMessage();
                    // Only isNJYWatch devices get a separate answered message; every other watch
                    // type gets MSG_IDLE_CALL_INFO for both answer and hang-up.
                    if (ProtocolUtil.getInstance().isNJYWatch()) {
                        if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
                            //接听电话
                            msg.what = MSG_IDLE_CALL_OFFHOOK;
                        } else {
                            //挂断电话
                            msg.what = MSG_IDLE_CALL_INFO;
                        }
                    } else {
                        msg.what = MSG_IDLE_CALL_INFO;
                    }
                    msg.obj = incomingNumberTemp;
                    mHandler.sendMessage(msg);
                }
            });
        }
        mLastState = state;
    }

    /**
     * Runs all watch-facing calls on the handler's thread. Each case checks the watch type at
     * handling time, not when the message was posted.
     */
    private class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {

            int isCallLogGranted;
            int isContactsGranted;

            // For the call cases, msg.obj holds the resolved display name while the number is read
            // from mIncomingNumber at handling time.
            switch (msg.what) {
                case MSG_INCALL_INFO:
                    if (ProtocolUtil.getInstance().isConnected()) {
                        String nameMsg = (String) msg.obj;
                        if (ProtocolUtil.getInstance().isHuiDingWatch()) {
                            HuiDingSDKManage.getInstance().pushIncomingCallNotification("", nameMsg, mIncomingNumber, 1);
                        } else if (ProtocolUtil.getInstance().isWatchForH()) {
                            HeTangSDKManage.getInstance().setNotify(null, 1, nameMsg);
                        } else if (ProtocolUtil.getInstance().isTJDWatch()) {
                            TJDSdkManage.getInstance().pushMessage(1, nameMsg);
                        } else if (ProtocolUtil.getInstance().isNJYWatch()) {
                            LogUtil.i("incall info :" + nameMsg + ":" + mIncomingNumber);
                            ProtocolUtil.getInstance().setNotify(1, nameMsg, mIncomingNumber);
                        } else {
                            MessageClient.getInstance().sendCallStateInfoToSD(mIncomingNumber, nameMsg, true);
                        }
                    }
                    break;
                case MSG_IDLE_CALL_INFO:
                    if (ProtocolUtil.getInstance().isConnected()) {
                        String nameMsg = (String) msg.obj;
                        if (ProtocolUtil.getInstance().isHuiDingWatch()) {
                            HuiDingSDKManage.getInstance().setNotify("IDLE call", nameMsg, "IDLE call");
                        } else if (ProtocolUtil.getInstance().isWatchForH()) {
                            HeTangSDKManage.getInstance().setNotify(null, 3, nameMsg);
                        } else if (ProtocolUtil.getInstance().isTJDWatch()) {
                            TJDSdkManage.getInstance().pushMessage(2, nameMsg);
                        } else if (ProtocolUtil.getInstance().isNJYWatch()) {
                            ProtocolUtil.getInstance().handUpPhone(0);
                        } else {
                            MessageClient.getInstance().sendCallStateInfoToSD(mIncomingNumber, nameMsg, false);
                        }
                    }
                    break;
                case MSG_IDLE_CALL_OFFHOOK:
                    // Answer messages come only from isNJYWatch, and the check repeats here;
                    // handUpPhone gets 1 for an answered call, while the idle case passes 0.
                    if (ProtocolUtil.getInstance().isNJYWatch()) {
                        LogUtil.e("接听电话");
                        ProtocolUtil.getInstance().handUpPhone(1);
                    }
                    break;
                case MSG_NEED_UPDATE_MISSED_CALL:
                    // Returning here leaves handleMessage. Besides the app-list gate, both
                    // call-log and contacts permission must be granted before anything is queried
                    // or sent.
                    if (!AppPackageUtil.isExistApp("com.syrenor.mactivepro.mcwear.incall",
                            PreferencesHelper.getData("SEND_MESSAGE_APPLIST", List.class, String.class))) {
                        return;
                    }

                    isCallLogGranted = ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_CALL_LOG);
                    isContactsGranted = ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_CONTACTS);
                    if (isCallLogGranted != PackageManager.PERMISSION_GRANTED || isContactsGranted != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                    String numberTemp;
                    // A non-numeric stored value, such as the unknown-caller text, is replaced by
                    // the English variant for the listed language codes, and that value is used
                    // for the contact lookup and for sending.
                    if (!Utils.isNumber(mIncomingNumber)) {
                        // 这些语言下使用英文的未知来电名称
                        int language = Utils.getLanguage();
                        if (language == 134 || language == 2130 ||
                                language == 2182 || language == 129 || language == 7) {
                            numberTemp = mUnKnowCallerEng;
                        } else {
                            numberTemp = mIncomingNumber;
                        }
                    } else {
                        numberTemp = mIncomingNumber;
                    }
                    String name = Utils.getContactName(mContext, numberTemp);
                    // The content string and missedCallCount come from two separate call-log
                    // queries.
                    String content = getMessageContent(name);
                    int missedCallCount = getMissedCallCount();
                    // There is no isNJYWatch branch here, so those watches fall into the final
                    // CallOperator branch; the timestamp passed there is in Unix seconds.
                    if (ProtocolUtil.getInstance().isConnected()) {
                        if (ProtocolUtil.getInstance().isHuiDingWatch()) {
                            HuiDingSDKManage.getInstance().pushIncomingCallNotification(content, name, numberTemp, 0);
                        } else if (ProtocolUtil.getInstance().isWatchForH()) {
                            HeTangSDKManage.getInstance().setNotify(name + content, 2, numberTemp);
                        } else if (ProtocolUtil.getInstance().isTJDWatch()) {
                            TJDSdkManage.getInstance().sendCallStatues(numberTemp);
                        }
                        else {
                            CallOperator.getInstance().handleG98Call("Call", (numberTemp+content), (int) (System.currentTimeMillis() / 1000), missedCallCount, 20);
                        }
                    }
                    break;
            }
        }
    }


    /*
     * 获取消息内容
     * */
    private String getMessageContent(String name) {
        // Builds "<missed_call text>: name" and "Missed Call Count:N" separated by CRLF. For
        // example, name "Ann" with 2 new missed calls gives "…: Ann\r\nMissed Call Count:2".
        StringBuilder content = new StringBuilder();
        content.append(mContext.getText(R.string.missed_call));
        content.append(": ");
        content.append(name);
        content.append("\r\n");
        content.append("Missed Call Count:");
        content.append(getMissedCallCount());
        Log.i(TAG, "getMessageContent(), content=" + content);
        return content.toString();
    }

    /*
     * 获取当前未接来电数
     * */
    private int getMissedCallCount() {
        // Selects missed calls whose new flag is still 1, meaning not yet acknowledged; only _ID
        // is fetched because only the row count is used.
        String queryString = new StringBuilder().append(Calls.TYPE).append(" = ").append(Calls.MISSED_TYPE).append(" AND new = 1").toString();
        Log.i(TAG, "getMissedCallCount(), query string=" + queryString);
        Cursor queryCursor = null;
        // On M and later the query runs only when both call-log and contacts permissions are
        // granted; otherwise the cursor stays null and the count is 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int isCallLogGranted = ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_CALL_LOG);
            int isContactsGranted = ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_CONTACTS);
            if (isCallLogGranted == PackageManager.PERMISSION_GRANTED &&
                    isContactsGranted == PackageManager.PERMISSION_GRANTED) {
                queryCursor = mContext.getContentResolver().query(Calls.CONTENT_URI, new String[]{Calls._ID}, queryString, null, Calls.DEFAULT_SORT_ORDER);
            }
        } else {
            queryCursor = mContext.getContentResolver().query(Calls.CONTENT_URI, new String[]{Calls._ID}, queryString, null, Calls.DEFAULT_SORT_ORDER);
        }
        int count = 0;
        // A null cursor yields 0; a non-null cursor is closed right after counting.
        if (null != queryCursor) {
            count = queryCursor.getCount();
            queryCursor.close();
        }
        Log.i(TAG, "getMissedCallCount(), missed call count=" + count);
        return count;
    }

    /**
     * Keeps the previous missed-call count so that only increases are reported, and other call-log
     * edits are ignored.
     */
    private class MissedCallContentOberserver extends ContentObserver {
        private Handler mHandler;
        private int mPreviousMissedCallCount = 0;

        public MissedCallContentOberserver(Handler handler) {
            super(handler);
            mHandler = handler;
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            Log.i(TAG, "DataBase State Changed");

            int count = getMissedCallCount();
            // countChanged is true only when the count drops from a positive value to 0, and that
            // case fails the increase test anyway. A message is therefore sent exactly when count
            // exceeds the previous value: 0→1 sends, 2→2 and 2→0 do not, and 2→0→1 sends again.
            boolean countChanged = (mPreviousMissedCallCount <= 0) ? false : (count == 0);
            if (!countChanged && mPreviousMissedCallCount < count) {
                // 数据库有内容变化，并且有增加，是未接来电发生了改变
                Message msg = new Message();
                msg.what = MSG_NEED_UPDATE_MISSED_CALL;
                mHandler.sendMessage(msg);
            }

            // Stored after every change, including drops, so the next increase is measured from
            // the latest count.
            mPreviousMissedCallCount = count;
        }
    }
}
