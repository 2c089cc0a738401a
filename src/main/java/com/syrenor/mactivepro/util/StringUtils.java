package com.syrenor.mactivepro.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Number texts of the health screens, the weather codes the watches take and the apps whose
 * notifications go to the watch.
 */
public class StringUtils {

    /** the pseudo packages of the call and SMS reminders in the notification app list */
    public static final String CALL_PACKAGE = "com.syrenor.mactivepro.mcwear.incall";
    public static final String SMS_PACKAGE = "com.syrenor.mactivepro.mcwear.sms";

    /**
     * The apps an H watch tells apart, by the flag it has for each: flag 0 is calls and 1 SMS,
     * these take 2 onwards, and every other app takes {@link #HT_OTHER_APP}.
     */
    private static final List<String> HT_APPS = Arrays.asList(
            "com.tencent.mm", "com.tencent.mobileqq", "com.facebook.katana", "com.twitter.android",
            "com.whatsapp", "jp.naver.line.android", "com.instagram.android", "com.skype.raider",
            "com.linkedin.android", "com.facebook.orca", "org.telegram.messenger",
            "com.google.android.gm", "com.snapchat.android", "com.viber.voip",
            "com.kakao.talk", "com.sina.weibo", "com.ss.android.ugc.aweme", "com.alibaba.android.rimet",
            "com.google.android.youtube", "com.zhiliaoapp.musically", "com.tencent.wework");
    private static final int HT_OTHER_APP = 23;

    /** the value rounded half up to {@code scale} decimals, e.g. 72.456, 1 → "72.5" */
    public static String double2String(double value, int scale) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return "0";
        }
        return BigDecimal.valueOf(value).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }

    /** a stored number text as a whole number text, e.g. "1234.0" → "1234"; no number gives "0" */
    public static String int2String(String value) {
        try {
            return String.valueOf((int) Double.parseDouble(value.trim()));
        } catch (RuntimeException e) {
            return "0";
        }
    }

    /**
     * The watch weather type of a forecast icon code: 0 sunny, 1 cloudy, 2 rain, 3 snow,
     * 4 overcast, 5 fog, 6 haze, 7 sand and dust.
     */
    public static int getWeatherType(int iconCode) {
        switch (iconCode) {
            case 104:
                return 4;
            case 500: case 501: case 509: case 510: case 514: case 515:
                return 5;
            case 502: case 511: case 512: case 513:
                return 6;
            case 503: case 504: case 505: case 506: case 507: case 508:
                return 7;
            default:
                if ((iconCode >= 101 && iconCode <= 103) || (iconCode >= 151 && iconCode <= 153)) return 1;
                if (iconCode >= 300 && iconCode < 400) return 2;
                if (iconCode >= 400 && iconCode < 500) return 3;
                return 0;
        }
    }

    /** the weather type for the TJD watches, which take the same types */
    public static int getWeatherTypeST(int iconCode) {
        return getWeatherType(iconCode);
    }

    /**
     * The weather type for the H and NJY watches: 1 sunny, 2 cloudy, 3 overcast, 4 rain, 5 snow,
     * 6 fog and haze, 7 sand.
     */
    public static int getWeatherTypeHT(int iconCode) {
        int[] ht = {1, 2, 4, 5, 3, 6, 6, 7};
        return ht[getWeatherType(iconCode)];
    }

    /** the weather type for the HuiDing watches, which take the same types */
    public static int getWeatherTypeHuiDing(int iconCode) {
        return getWeatherType(iconCode);
    }

    /** the notification flag of an app on an H watch */
    public static int getIdbyPackageNames_ht2(String packageName) {
        int index = HT_APPS.indexOf(packageName);
        return index < 0 ? HT_OTHER_APP : index + 2;
    }

    /**
     * The apps whose notifications go to the watch at first: calls, SMS and every app that has a
     * launcher entry.
     */
    public static List<String> getPackageNames(Context context) {
        List<String> names = new ArrayList<>();
        names.add(CALL_PACKAGE);
        names.add(SMS_PACKAGE);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        for (ResolveInfo info : context.getPackageManager().queryIntentActivities(launcher, 0)) {
            String name = info.activityInfo.packageName;
            if (!names.contains(name) && !name.equals(context.getPackageName())) {
                names.add(name);
            }
        }
        return names;
    }

    /** the list without repeats, in the order of first appearance */
    public static <T> List<T> removeDuplicateWithOrder(List<T> list) {
        List<T> result = new ArrayList<>();
        for (T item : list) {
            if (!result.contains(item)) {
                result.add(item);
            }
        }
        return result;
    }
}
