/*
 * Clears local login state on logout by marking the user as logged out in shared preferences,
 * calling delete with no selection on the sports, sport_details and cruise tables, and then
 * dropping the device connection.
 */
package com.syrenor.mactivepro.mvp.impl;

import android.app.Activity;

import com.syrenor.mactivepro.libble.protocol.ProtocolUtil;
import com.syrenor.mactivepro.libcommon.utils.SPUtils;
import com.syrenor.mactivepro.mcwear.db.DatabaseHelper;

/**
 * 登出操作
 */
public class LoginOutImpl {

    public static void changeLocalDataByLoginout(Activity context) {
        SPUtils.getInstance().putBoolean("KEY_LOGIN", false);
        // The null selection and null arguments put no row filter on the delete.
        DatabaseHelper.getInstance(context).delete("sports", null, null);
        DatabaseHelper.getInstance(context).delete("sport_details", null, null);
        DatabaseHelper.getInstance(context).delete("cruise", null, null);
        //退出放弃连接
        ProtocolUtil.getInstance().disConnectDevice();
    }
}
