/*
 * Forwards each incoming SMS to the connected watch as a notification. onReceive first checks a
 * saved app list to see whether SMS forwarding is enabled. It then decodes every PDU in the
 * broadcast and passes the sender and body to whichever watch SDK ProtocolUtil reports as active,
 * or otherwise to ProtocolUtil's own setNotify.
 */
package com.syrenor.mactivepro.ble.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Telephony;
import android.telephony.SmsMessage;
import android.util.Log;

import com.syrenor.mactivepro.libble.manage.ht.HeTangSDKManage;
import com.syrenor.mactivepro.libble.manage.huiding.HuiDingSDKManage;
import com.syrenor.mactivepro.libble.manage.tjd.TJDSdkManage;
import com.syrenor.mactivepro.libble.protocol.ProtocolUtil;
import com.syrenor.mactivepro.util.AppPackageUtil;
import com.syrenor.mactivepro.util.ps.PreferencesHelper;

import java.util.List;

public class SmsReceiver extends BroadcastReceiver {
    private static final String TAG = "SmsReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i(TAG, "onReceive getAction: " + intent.getAction());
        // Returns early unless the SMS package id appears in the stored SEND_MESSAGE_APPLIST
        // preference, so nothing is forwarded while it is absent from that list.
        if (!(AppPackageUtil.isExistApp("com.syrenor.mactivepro.mcwear.sms", PreferencesHelper.getData("SEND_MESSAGE_APPLIST", List.class,String.class)))) {
            return;
        }
        if (intent.getAction() != null && intent.getAction().equals(Telephony.Sms.Intents.SMS_RECEIVED_ACTION)) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // The "pdus" extra holds one raw byte array per message part, and a missing or
                // empty array ends handling.
                Object[] objects = (Object[]) bundle.get("pdus");
                if (objects == null || objects.length <= 0) {
                    return;
                }
                // Each PDU is forwarded on its own, so a message split into three parts reaches
                // the watch as three notifications.
                for (Object pdu : objects) {
                    SmsMessage smsMessage = SmsMessage.createFromPdu((byte[]) pdu);
                    String senNumber = smsMessage.getOriginatingAddress();
                    String body = smsMessage.getMessageBody();
                    // The watch-type checks run in order, so only the first one that matches
                    // receives the message.
                    if (ProtocolUtil.getInstance().isHuiDingWatch()) {
                        HuiDingSDKManage.getInstance().setNotify(body,senNumber,"SMS");
                    } else if (ProtocolUtil.getInstance().isWatchForH()) {
                        HeTangSDKManage.getInstance().setNotify(body, 4, senNumber);
                    } else if (ProtocolUtil.getInstance().isTJDWatch()) {
                        // This path gets the body and the sender joined with no separator into a
                        // single string.
                        TJDSdkManage.getInstance().pushMessage(3, body+senNumber);
                    } else {
                        Log.i(TAG, "onReceive:  sender: messageBody:" + body);
                        ProtocolUtil.getInstance().setNotify(3, senNumber, body);
                    }
                }
            }
        }
    }
}
