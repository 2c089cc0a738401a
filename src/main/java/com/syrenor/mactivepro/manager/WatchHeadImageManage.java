package com.syrenor.mactivepro.manager;

import android.content.Context;
import android.text.TextUtils;

import com.syrenor.mactivepro.libble.protocol.ProtocolUtil;

/**
 * Hands the user's name and head picture, as the profile screens set them, to the bound watch.
 */
public class WatchHeadImageManage {

    private static WatchHeadImageManage manage;

    public static WatchHeadImageManage getInstance() {
        if (manage == null) {
            manage = new WatchHeadImageManage();
        }
        return manage;
    }

    public void sendUserName(String name) {
        if (ProtocolUtil.getInstance().isConnected() && !TextUtils.isEmpty(name)) {
            ProtocolUtil.getInstance().sendUserName(name);
        }
    }

    /**
     * The key that tells one head picture from another; 0 for none.
     */
    public int getHeadImageKey(String path) {
        return TextUtils.isEmpty(path) ? 0 : path.hashCode();
    }

    /**
     * The watch's protocol (CmdMergeImpl) has no command for a head picture, so there is nothing to
     * send; the watch shows the user's name alone.
     */
    public void uploadHeadImage(Context context, int key, String path) {
    }
}
