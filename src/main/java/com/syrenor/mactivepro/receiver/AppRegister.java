/*
 * Registers this app with the WeChat open SDK each time its broadcast is received, creating a
 * fresh API instance for every call.
 */
package com.syrenor.mactivepro.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信注册广播
 */

public class AppRegister extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // 将该app注册到微信
        WXAPIFactory.createWXAPI(context, null, false).registerApp("YOUR_WX_APP_ID");
    }
}
