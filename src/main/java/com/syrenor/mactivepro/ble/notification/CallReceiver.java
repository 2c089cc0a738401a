/*
 * Listens for phone-state broadcasts and relays incoming-call and end-of-call events to the
 * connected watch. After checking that call forwarding is enabled in the stored app list, it reads
 * the new state. Ringing resolves the caller name from contacts and sends an incoming-call notice,
 * idle sends an end-of-call notice, and off-hook is reported only to NJY watches. Each notice goes
 * to the first matching watch SDK (HuiDing, H, TJD, NJY), with MessageClient as the fallback. The
 * name and number are kept in fields so the idle branch reuses what the ringing branch found.
 */
package com.syrenor.mactivepro.ble.notification;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.alibaba.android.arouter.utils.TextUtils;
import com.syrenor.mactivepro.ble.message.MessageClient;
import com.syrenor.mactivepro.libble.manage.ht.HeTangSDKManage;
import com.syrenor.mactivepro.libble.manage.huiding.HuiDingSDKManage;
import com.syrenor.mactivepro.libble.manage.tjd.TJDSdkManage;
import com.syrenor.mactivepro.libble.protocol.ProtocolUtil;
import com.syrenor.mactivepro.libcommon.utils.LogUtil;
import com.syrenor.mactivepro.util.AppPackageUtil;
import com.syrenor.mactivepro.util.ps.PreferencesHelper;

import java.util.List;

@SuppressWarnings("ALL")
public class CallReceiver extends BroadcastReceiver {

    private static final String TAG = "CallReceiver";
    /**
     * The starting value is the literal text "null", not a null reference. It stays that way until
     * a ringing broadcast with a non-empty number reaches this instance, and it is what the idle
     * branch sends otherwise.
     */
    private String incomingNumber = "null";
    private String incomingName = "null";

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i(TAG, "onReceive getAction: " + intent.getAction());

        // Nothing is forwarded unless the "com.syrenor.mactivepro.mcwear.incall" entry is in the
        // stored SEND_MESSAGE_APPLIST. This is checked before the action.
        if (!AppPackageUtil.isExistApp("com.syrenor.mactivepro.mcwear.incall", PreferencesHelper.getData("SEND_MESSAGE_APPLIST", List.class, String.class))) {
            return;
        }

        String action = intent.getAction();
        // A null action and any action other than android.intent.action.PHONE_STATE end handling
        // here.
        if (action == null || !action.equals("android.intent.action.PHONE_STATE")) {
            return;
        }
        String phoneState = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
        if (phoneState == null) {
            return;
        }
        if (phoneState.equals(TelephonyManager.EXTRA_STATE_RINGING)) {
            // 电话铃声响了
            String phone = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
            // An empty number, for example when the system withholds it, leaves both fields as
            // they were, yet the notice below is still sent with those values.
            if (!TextUtils.isEmpty(phone)) {
                incomingNumber = phone;
                //通过号码查匹配到名字，如果没找到就设置为电话，如果些字段没授权就会为空
                incomingName = phone;
                String contactName = getContactName(context, phone);
                if (!TextUtils.isEmpty(contactName)) {
                    incomingName = contactName;
                }
            }
            Log.i(TAG, "incomingNumber0: " + incomingNumber);
            // Nothing is sent when no watch is connected. The type checks run in a fixed order and
            // only the first true one sends, so a watch matching several types gets only the
            // earlier SDK's message.
            if (ProtocolUtil.getInstance().isConnected()) {
                if (ProtocolUtil.getInstance().isHuiDingWatch()) {
                    HuiDingSDKManage.getInstance().pushIncomingCallNotification("", incomingName, incomingNumber, 1);
                }else if(ProtocolUtil.getInstance().isWatchForH()){
                    //设置电话（来电--1）
                    HeTangSDKManage.getInstance().setNotify(null, 1, incomingName);

                }else if (ProtocolUtil.getInstance().isTJDWatch()) {
                    TJDSdkManage.getInstance().pushMessage(1, incomingName);
                }
                else if (ProtocolUtil.getInstance().isNJYWatch()) {
                    ProtocolUtil.getInstance().setNotify(1, incomingName, incomingNumber);
                }
                else {
                    MessageClient.getInstance().sendCallStateInfoToSD(incomingNumber, incomingName, true);//来电 incomingNumber
                }
            }
        } else if (phoneState.equals(TelephonyManager.EXTRA_STATE_OFFHOOK)) {
            //接听电话
            if (ProtocolUtil.getInstance().isNJYWatch()) {
                //接电话 发送来电状态
                LogUtil.e("接听电话");
                // Unlike the other states, this is sent without checking isConnected and only for
                // NJY watches; the idle branch sends 0 for the same call.
                ProtocolUtil.getInstance().handUpPhone(1);
            }
        } else if (phoneState.equals(TelephonyManager.EXTRA_STATE_IDLE)) {

            if (ProtocolUtil.getInstance().isConnected()) {
                if (ProtocolUtil.getInstance().isHuiDingWatch()) {
                    HuiDingSDKManage.getInstance().setNotify("IDLE call", incomingName, "IDLE call");
                }else if(ProtocolUtil.getInstance().isWatchForH()){
                    //设置电话（挂断--3）
                    HeTangSDKManage.getInstance().setNotify(null, 3, incomingName);
                }else if (ProtocolUtil.getInstance().isTJDWatch()) {
                    TJDSdkManage.getInstance().pushMessage(2, incomingName);
                }else if (ProtocolUtil.getInstance().isNJYWatch()) {
                    //挂断 发送来电状态
                    ProtocolUtil.getInstance().handUpPhone(0);
                } else {
                    MessageClient.getInstance().sendCallStateInfoToSD(incomingNumber, incomingName, false);
                }
            }
        }
    }

    /**
     * Looks up the display name of the first contact matching the number through the PhoneLookup
     * filter URI. It returns null when the cursor is null or has no rows, and it closes the cursor
     * after reading.
     */
    private String getContactName(Context context, String phoneNumber) {
        if (TextUtils.isEmpty(phoneNumber)) {
            return null;
        }
        ContentResolver cr = context.getContentResolver();
        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phoneNumber));
        Cursor cursor = cr.query(uri, new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME}, null, null, null);
        String name = null;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                name = cursor.getString(cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
            }
            cursor.close();
        }
        return name;
    }

}
