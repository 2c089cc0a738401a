package com.syrenor.mactivepro.util;

import com.syrenor.mactivepro.libble.manage.ht.HeTangSDKManage;
import com.syrenor.mactivepro.libble.protocol.ProtocolUtil;
import com.syrenor.mactivepro.util.ps.PreferencesHelper;

import java.util.ArrayList;
import java.util.List;

public class NotifyUtil {

    /**
     * Gives a newly connected H watch the apps whose notifications it shows, as the app list saves
     * them (calls 0, SMS 1, apps by their H id); the other watches are sent each message as it comes.
     */
    public static void initNotificationConfig() {
        if (!ProtocolUtil.getInstance().isWatchForH()) {
            return;
        }
        List<String> chosen = PreferencesHelper.getData("SEND_MESSAGE_APPLIST", List.class, String.class);
        List<Integer> config = new ArrayList<>();
        if (chosen != null) {
            for (String packageName : chosen) {
                if (packageName.equals("com.syrenor.mactivepro.mcwear.incall")) {
                    config.add(0);
                } else if (packageName.equals("com.syrenor.mactivepro.mcwear.sms")) {
                    config.add(1);
                } else {
                    config.add(StringUtils.getIdbyPackageNames_ht2(packageName));
                }
            }
        }
        HeTangSDKManage.getInstance().setNotificationConfig(config);
    }
}
