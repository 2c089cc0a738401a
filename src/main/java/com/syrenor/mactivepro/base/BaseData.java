/*
 * Keeps the signed-in user, app-update info, firmware-update info and women's health data as JSON
 * strings in shared preferences. Each save method serialises its object with GsonUtils under a
 * fixed key, and each get method parses that key back, treating an empty or missing string as no
 * data. Only the user also has an in-memory copy: saveUser fills it, getUser prefers it, and clear
 * drops it and blanks the stored user string.
 */
package com.syrenor.mactivepro.base;

import android.text.TextUtils;

import com.syrenor.mactivepro.entity.WomanHealthData;
import com.syrenor.mactivepro.libble.protocol.utils.Utils;
import com.syrenor.mactivepro.libcommon.utils.GsonUtils;
import com.syrenor.mactivepro.libcommon.utils.LogUtil;
import com.syrenor.mactivepro.libcommon.utils.SPUtils;
import com.syrenor.mactivepro.libnetwork.bean.response.ApkResultVo;
import com.syrenor.mactivepro.libnetwork.bean.response.DFUResultVo;
import com.syrenor.mactivepro.libnetwork.bean.response.User;

import java.util.Date;

public class BaseData {
    /**
     * In-memory copy set only by saveUser and reset by clear; getUser falls back to preferences
     * while it is null.
     */
    private static User user;

    public BaseData() {
    }

    public static void saveUser(User user) {
        if (user == null) {
            LogUtil.e("要存储的user对象为空");
        } else {
            // The age is worked out from the birthday before saving, so the stored JSON carries
            // it; a missing birthday, or one that does not parse as yyyy-MM-dd, leaves the age as
            // it was.
            if (!TextUtils.isEmpty(user.getBirthday())) {
                Date birthday = Utils.dateToStamp(user.getBirthday(), "yyyy-MM-dd");
                if (birthday != null) {
                    int age = Utils.getAge(birthday, false);
                    user.setAge(age);
                }
            }

            BaseData.user = user;
            String userStr = GsonUtils.toJsonString(user);
            SPUtils.getInstance().putString("user_data", userStr);
        }
    }

    public static void saveAppData(ApkResultVo apkResultVo) {
        if (apkResultVo == null) {
            LogUtil.e("要存储的apkVo对象为空");
            // A null argument writes null under the key, so getAppData afterwards returns null.
            SPUtils.getInstance().putString("app_data", (String)null);
        } else {
            String userStr = GsonUtils.toJsonString(apkResultVo);
            SPUtils.getInstance().putString("app_data", userStr);
        }
    }

    public static ApkResultVo getAppData() {
        String data = SPUtils.getInstance().getString("app_data");
        return TextUtils.isEmpty(data) ? null : GsonUtils.parserJsonToArrayBean(data, ApkResultVo.class);
    }

    public static void saveDfuData(DFUResultVo dfuResultVo) {
        if (dfuResultVo == null) {
            LogUtil.e("要存储的dfuVo对象为空");
            SPUtils.getInstance().putString("dfu_data", (String)null);
        } else {
            String dataStr = GsonUtils.toJsonString(dfuResultVo);
            SPUtils.getInstance().putString("dfu_data", dataStr);
        }
    }

    public static DFUResultVo getDfuData() {
        String data = SPUtils.getInstance().getString("dfu_data");
        return TextUtils.isEmpty(data) ? null : GsonUtils.parserJsonToArrayBean(data, DFUResultVo.class);
    }

    public static User getUser() {
        if (user != null) {
            return user;
        } else {
            String userStr = SPUtils.getInstance().getString("user_data");
            // The parsed user is returned without being kept in the static field, so each call
            // parses again until saveUser runs.
            return TextUtils.isEmpty(userStr) ? null : GsonUtils.parserJsonToArrayBean(userStr, User.class);
        }
    }

    public static void saveWomanHealthData(WomanHealthData womanHealthData) {
        if (womanHealthData == null) {
            // Unlike the app and firmware data, a null here only logs and leaves any stored value
            // in place.
            LogUtil.e("要存储的WomanHealthData对象为空");
        } else {
            String userStr = GsonUtils.toJsonString(womanHealthData);
            SPUtils.getInstance().putString("woman_health_data", userStr);
        }
    }

    public static WomanHealthData getWomanHealthData() {
        String data = SPUtils.getInstance().getString("woman_health_data");
        return TextUtils.isEmpty(data) ? null : GsonUtils.parserJsonToArrayBean(data, WomanHealthData.class);
    }

    public static void clear() {
        if (user != null) {
            user = null;
        }

        // Writing an empty string makes getUser return null; the app, firmware and health keys are
        // left as they are.
        SPUtils.getInstance().putString("user_data", "");
    }
}
