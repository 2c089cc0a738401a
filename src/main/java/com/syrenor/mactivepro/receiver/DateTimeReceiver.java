/*
 * Reacts to system time-zone and locale broadcasts by pushing the change to a connected watch. A
 * time-zone change triggers a time sync through ProtocolUtil. A locale change picks the connected
 * watch's SDK and sends it that SDK's own language code.
 */
package com.syrenor.mactivepro.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.syrenor.mactivepro.libble.manage.ht.HeTangSDKManage;
import com.syrenor.mactivepro.libble.manage.huiding.HuiDingSDKManage;
import com.syrenor.mactivepro.libble.manage.tjd.TJDSdkManage;
import com.syrenor.mactivepro.libble.protocol.ProtocolUtil;
import com.syrenor.mactivepro.libcommon.utils.LogUtil;
import com.syrenor.mactivepro.util.dp.Utils;

import java.util.Locale;

public class DateTimeReceiver extends BroadcastReceiver {
    private static final String ACTION_LOCALE_CHANGED = "android.intent.action.LOCALE_CHANGED";
    private static final String ACTION_TIMEZONE_CHANGED = "android.intent.action.TIMEZONE_CHANGED";

    @Override
    public void onReceive(Context context, Intent intent) {
        String actionName = intent.getAction();
        // Compared against the platform Intent constants; any action other than these two is
        // ignored.
        if(Intent.ACTION_TIMEZONE_CHANGED.equals(actionName)){//监听时区变化
            LogUtil.e("监听到时区发生变化");
            // Sent without a connection check, unlike the language branch below.
            ProtocolUtil.getInstance().syncTime();
        }else if(Intent.ACTION_LOCALE_CHANGED.equals(actionName)){//监听语言
            LogUtil.e("监听到语言发生变化");
            // This locale is only logged; each SDK branch derives its own language code
            // separately.
            Locale locale =  Utils.getDialLanguage();
            LogUtil.e("count=="+"语言"+locale.getLanguage() +"  国家"+locale.getCountry());
            if(ProtocolUtil.getInstance().isConnected()){
                // Only the first matching watch family is updated; if none match, no language is
                // sent.
                if (ProtocolUtil.getInstance().isHuiDingWatch()) {
                    int language= Utils.getLanguageHuiDing();
                    LogUtil.e("huiding同步设备Language:"+language);
                    HuiDingSDKManage.getInstance().setLanguage(language);
                }else if(ProtocolUtil.getInstance().isWatchForH()){
                    int language= Utils.getLanguageht();
                    LogUtil.e("HT同步设备Language:"+language);
                    // The int language code is narrowed to byte before being passed to this SDK.
                    HeTangSDKManage.getInstance().setLanguage((byte) language);
                }else if(ProtocolUtil.getInstance().isTJDWatch()){
                    int language= Utils.getLanguageJD();
                    TJDSdkManage.getInstance().setLanguage(language);
                }else if(ProtocolUtil.getInstance().isNJYWatch()){
                    ProtocolUtil.getInstance().setDeviceLanguage( Utils.getLanguageRuiyu());
                }
            }
        }
    }
}
