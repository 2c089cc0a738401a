/*
 * Static helpers for fitness data: screen unit conversions, metric and imperial body measures,
 * statistics (average, max, min, sum) over comma-separated number strings, date and duration text,
 * and track coordinates. Coordinate strings are parsed into LatLng lists, either directly or
 * through getAppCompatGPSList, which picks a parser by format. Some parsers convert each point
 * from GPS into AMap's coordinate system with a CoordinateConverter. getKmLatLngList and
 * getGPSMileage then measure the resulting lists with getDistance. The only class state is the
 * pair of click timestamps, each rewritten on every call of its isFastDoubleClick overload.
 * Methods without a Context argument reach the app through BaseApplication.getContext() for
 * packages, files, locale and preferences.
 */
package com.syrenor.mactivepro.util.dp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.ContactsContract;
import android.telephony.TelephonyManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.Base64;
import android.util.Log;
import android.util.TypedValue;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.CoordinateConverter.CoordType;
import com.amap.api.maps.model.LatLng;
import com.github.mikephil.charting.data.BarEntry;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.tasks.OnSuccessListener;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.base.BaseApplication;
import com.syrenor.mactivepro.libcommon.utils.SpannableStringUtil;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 工具类
 */

public class Utils {

    /**
     * 上次连续点击时间
     */
    private static long mLastClickTime = System.currentTimeMillis();

    /**
     * Timestamp for the isFastDoubleClick(long) overload, kept apart from mLastClickTime so the
     * caller-chosen window and the fixed 800 ms window never reset each other. Both fields start
     * at class-load time, so a first click shortly after the class loads can already be reported
     * as fast.
     */
    private static long mLastClickTimeOne = System.currentTimeMillis();

    /**
     * 取得状态（顶部）栏高度
     *
     * @return
     */
    public static int getStatusBarHeight(Context context) {
        // Stays 0 when the platform has no "status_bar_height" dimen. getIdentifier signals a
        // missing resource by returning 0, which the check below relies on.
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     */
    public static int px2dp(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to nearest for positive values. For example, 44 px
        // at density 3.0 gives 14.67 + 0.5 = 15.17, which becomes 15 dp. For negative input the
        // cast truncates toward zero, so rounding is not symmetric.
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 sp
     */
    public static int px2sp(Context context, float pxValue) {
        // scaledDensity includes the user's system font scale, so unlike px2dp the result changes
        // when the font size setting changes.
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / fontScale + 0.5f);
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Same half-up rounding as px2dp in the other direction. For example, 10 dp at density
        // 2.75 gives 27.5 + 0.5 = 28.0, which becomes 28 px.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static float dp2fpx(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Keeps the +0.5 offset but has no int cast, so the float result sits half a pixel above
        // the exact product. For example, 10 dp at density 2.0 returns 20.5.
        return dpValue * scale + 0.5f;
    }

    /**
     * 根据手机的分辨率从 sp 的单位 转成为 px(像素)
     */
    public static int sp2px(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    /**
     * Returns {average, max, min} of a comma-separated integer string. For example, "60,80,70"
     * gives 210 / 3, so {70, 80, 60}. Empty entries are skipped for max, min and sum but still
     * counted in data.length, so "60,,90" averages 150 / 3 = 50. Every non-empty entry must parse
     * as an integer, or Integer.valueOf throws NumberFormatException.
     */
    public static int[] getAverageAndMaxValue(String sum) {
        int sumCount = 0;
        int maxValue = Integer.MIN_VALUE;
        int minValue = Integer.MAX_VALUE;
        // The literal text "null" is treated like a missing value and gives three zeros.
        if (sum == null || sum.equals("") || sum.equals("null")) {
            return new int[]{0, 0, 0};
        } else if (sum.indexOf(",") > 0 && sum.indexOf(",") == sum.length() - 1) {
            // Strips a trailing comma only when it is the first and only comma, as in "72,". In
            // other inputs String.split already drops trailing empty strings.
            sum = sum.substring(0, sum.length() - 1);
        }
        if (TextUtils.isEmpty(sum)) {
            return new int[]{0, 0, 0};
        }
        String[] data = sum.split(",");
        for (int i = 0; i < data.length; i++) {
            if (!data[i].equals("")) {
                if (maxValue < Integer.valueOf(data[i])) {
                    maxValue = Integer.valueOf(data[i]);
                }
                if (minValue > Integer.valueOf(data[i])) {
                    minValue = Integer.valueOf(data[i]);
                }
                sumCount += Integer.valueOf(data[i]);
            }
        }
        // When no entry was counted, the sentinels are replaced by 0, so callers never see
        // Integer.MIN_VALUE or MAX_VALUE.
        if (maxValue == Integer.MIN_VALUE) {
            maxValue = 0;
        }
        if (minValue == Integer.MAX_VALUE) {
            minValue = 0;
        }
        // Integer division truncates the average. For example, "1,2" gives 3 / 2 = 1.
        return new int[]{sumCount / data.length, maxValue, minValue};
    }

    /**
     * 返回数组{ 平均值, 最大值， 最小值}
     *
     * @param sum
     * @param sub
     * @return
     */
    public static int[] getAverageAndMaxValue2(String sum, int sub) {
        int sumCount = 0;
        int maxValue = Integer.MIN_VALUE;
        int minValue = Integer.MAX_VALUE;
        if (sum == null || sum.equals("") || sum.equals("null")) {
            return new int[]{0, 0, 0};
        } else if (sum.indexOf(",") > 0 && sum.indexOf(",") == sum.length() - 1) {
            sum = sum.substring(0, sum.length() - 1);
        }
        if (TextUtils.isEmpty(sum)) {
            return new int[]{0, 0, 0};
        }

        String[] data = sum.split(",");
        // Only the first data.length - sub entries take part, so sub drops that many values from
        // the end. For example, "5,6,7,8" with sub 1 uses 5, 6 and 7 and returns {6, 7, 5}. sub
        // must be smaller than the entry count, because the same difference is the divisor below.
        for (int i = 0; i < data.length - sub; i++) {
            if (!data[i].equals("")) {
                if (maxValue < Integer.valueOf(data[i])) {
                    maxValue = Integer.valueOf(data[i]);
                }
                if (minValue > Integer.valueOf(data[i])) {
                    minValue = Integer.valueOf(data[i]);
                }
                sumCount += Integer.valueOf(data[i]);
            }
        }
        if (maxValue == Integer.MIN_VALUE) {
            maxValue = 0;
        }
        if (minValue == Integer.MAX_VALUE) {
            minValue = 0;
        }
        return new int[]{sumCount / (data.length - sub), maxValue, minValue};
    }

    /**
     * Returns {average, max, min} over entries from 50 to 200 inclusive only. Zeros, blanks and
     * out-of-range values are ignored and, unlike getAverageAndMaxValue, left out of the divisor.
     * For example, "0,40,70,90,250" uses 70 and 90 and gives {80, 90, 70}.
     */
    public static int[] getAverageAndMaxValueHeart(String sum) {
        int sumCount = 0;
        int countInt = 0;
        int maxValue = Integer.MIN_VALUE;
        int minValue = Integer.MAX_VALUE;
        if (sum == null || sum.equals("") || sum.equals("null")) {
            return new int[]{0, 0, 0};
        }
        if (TextUtils.isEmpty(sum)) {
            return new int[]{0, 0, 0};
        }
        String[] data = sum.split(",");
        for (int i = 0; i < data.length; i++) {
            // The empty and "0" tests come first in the && chain, so blank entries never reach
            // Integer.valueOf. Any other entry must still parse as an integer.
            if (!data[i].equals("") && !data[i].equals("0") && Integer.valueOf(data[i]) <= 200 && Integer.valueOf(data[i]) >= 50) {
                countInt++;
                if (maxValue < Integer.valueOf(data[i])) {
                    maxValue = Integer.valueOf(data[i]);
                }
                if (minValue > Integer.valueOf(data[i])) {
                    minValue = Integer.valueOf(data[i]);
                }
                sumCount += Integer.valueOf(data[i]);
            }
        }
        if (maxValue == Integer.MIN_VALUE) {
            maxValue = 0;
        }
        if (minValue == Integer.MAX_VALUE) {
            minValue = 0;
        }
        // The countInt guard returns an average of 0 when no value was in range, instead of
        // dividing by zero.
        return new int[]{countInt == 0 ? 0 : sumCount / countInt, maxValue, minValue};
    }

    /**
     * 根据传进来的数值设置字体大小
     *
     * @return
     */
    public static SpannableString getSpannableString(Context mContext, String str11, String str22, String strDanwei) {
        StringBuffer str = new StringBuffer();
        // Two spaces pad each side of the value, and the span below covers the padded text, so the
        // spaces are enlarged too.
        str22 = "  " + str22 + "  ";
        str.append(str11).append(str22).append(strDanwei);
        SpannableString msp = new SpannableString(str.toString());
        // AbsoluteSizeSpan(int) takes pixels, hence the applyDimension conversion of 20 sp. The
        // span runs from the end of str11 over the padded value. For example, "Run" + "  12  " +
        // "km" spans indices 3 to 9. With SPAN_EXCLUSIVE_INCLUSIVE, text inserted at the value's
        // end takes the size, but text inserted at its start does not.
        msp.setSpan(new AbsoluteSizeSpan((int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_SP, 20, mContext.getResources().getDisplayMetrics())),
                str11.length(), str11.length() + str22.length(),
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return msp;
    }

    /**
     * The chain pairs the number with relative size 1 and the unit with 0.7, so the unit renders
     * smaller than the number it follows.
     */
    public static SpannableStringBuilder getUnitString(String strNumber, String strUnit) {
        SpannableStringBuilder strNum = SpannableStringUtil.create()
                .setText(strNumber)
                .setRelativeSize(1F)
                .setText(strUnit)
                .setRelativeSize(0.7f)
                .build();
        return strNum;
    }

    /**
     * Builds "dsNum strUnit numDS nunit" with no separators. Both unit parts are at 0.7 size in
     * grey #9899A4. numDS gets no size or colour call of its own.
     */
    public static SpannableStringBuilder getSleepUnitString(int dsNum, String strUnit, int numDS, String nunit) {
        SpannableStringBuilder strNum = SpannableStringUtil.create()
                .setText(String.valueOf(dsNum))
                .setRelativeSize(1F)
                .setText(strUnit)
                .setRelativeSize(0.7f)
                .setTextColor(Color.parseColor("#9899A4"))
                .setText(String.valueOf(numDS))
                .setText(nunit)
                .setRelativeSize(0.7f)
                .setTextColor(Color.parseColor("#9899A4"))
                .build();
        return strNum;
    }

    /**
     * 返回数组{ 平均值, 最大值， 最小值，心率总和}
     *
     * @param sum
     * @return
     */
    public static int[] getAverageAndMaxExceptZone(String sum) {
        int sumCount = 0;
        int maxValue = Integer.MIN_VALUE;
        int minValue = Integer.MAX_VALUE;
        int countInt = 0;
        if (TextUtils.isEmpty(sum)) {
            return new int[]{0, 0, 0, 0};
        }

        String[] data = sum.split(",");
        for (int i = 0; i < data.length; i++) {
            // Zero entries are excluded from all four results and from the divisor. For example,
            // "0,60,80" gives {70, 80, 60, 140}. Blank entries are not skipped here, so every
            // entry must parse as an integer.
            if (Integer.valueOf(data[i]) != 0) {
                if (maxValue < Integer.valueOf(data[i])) {
                    maxValue = Integer.valueOf(data[i]);
                }
                if (minValue > Integer.valueOf(data[i])) {
                    minValue = Integer.valueOf(data[i]);
                }
                sumCount += Integer.valueOf(data[i]);
                countInt++;
            }
        }
        // All-zero input returns four zeros rather than the untouched MIN/MAX sentinels and a
        // division by zero.
        if (countInt == 0) {
            return new int[]{0, 0, 0, 0};
        }
        return new int[]{sumCount / countInt, maxValue, minValue, sumCount};
    }

    //  增加取数字
    public static String getNumber(String lenString) {
        // Every non-digit character is deleted, the decimal point included, so "12.5km" becomes
        // "125". The regex has already removed all whitespace before trim runs.
        String regEx = "[^0-9]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(lenString);
        return m.replaceAll("").trim();
    }

    //  增加判断是不是纯数字
    public static boolean isNumber(String lanStr) {
        if (TextUtils.isEmpty(lanStr)) {
            return false;
        }
        // Only the text before the first comma is tested. The pattern "[0-9]*" also matches an
        // empty string, so ",5" counts as a number.
        String[] kstr = lanStr.split(",");
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(kstr[0]);
        if (isNum.matches()) {
            return true;
        } else {
            return false;
        }
    }

    public static String Date2StringAll(Date date) {
        /* 表示 yyyyMMddHHmmss 格式 */
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
        return sdf.format(date);
    }

    /**
     * 获取当前日期的月份和年份（yyyy-MM）
     */
    public static Date month2Date(String strDate) {
        /* 表示 yyyy-MM 格式 */
        SimpleDateFormat smdf = new SimpleDateFormat("yyyy-MM", Locale.US);

        // Returns null when strDate does not parse as yyyy-MM. A parsed month comes back as the
        // 1st of that month at midnight in the default time zone.
        Date mm = null;
        try {
            mm = smdf.parse(strDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return mm;
    }

    /**
     * {@link Date} 转 {@link String}
     */
    public static String date2String(Date date) {
        /* 表示 yyyy-MM-dd 格式 */
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        return sdf.format(date);
    }

    /**
     * {@link String} 返回前一天
     */
    public static String getBeforeDay(String strDate) {
        String strBDate = "";
        try {
            /* 表示 yyyy-MM-dd 格式 */
            SimpleDateFormat smdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

            Date mm = smdf.parse(strDate);

            // Steps back one calendar day. An unparseable input gives "".
            Calendar cal = Calendar.getInstance();
            cal.setTime(mm);
            cal.add(Calendar.DAY_OF_MONTH, -1);
            Date d2 = cal.getTime();
            // For example, "2024-03-01" gives "2024-02-29", because Calendar rolls across month
            // and leap-year boundaries.
            strBDate = smdf.format(d2);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return strBDate;

    }

    /**
     * {@link Date} 转 {@link String}，yyyy-MM-dd HH:mm:ss
     */
    public static String date2String1(Date date) {
        /* 表示 yyyy-MM-dd HH:mm:ss 格式 */
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Unlike date2String, this formatter takes the device default locale rather than
        // Locale.US, so its symbols follow the device settings. date2String2 and getCurrentMonth
        // do the same.
        return sdf.format(date);
    }

    /**
     * {@link Date} 转 {@link String}，yyyyMMdd
     */
    public static String date2String2(Date date) {
        /* 表示 yyyyMMdd 格式 */
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        return sdf.format(date);
    }

    /**
     * Splits a count of seconds into {minutes, zero-padded seconds}. For example, 125 gives {"2",
     * "05"}. Minutes are not wrapped at 60.
     */
    public static String[] time2byte(int count) {
        String[] te = new String[2];
        int second = count % 60;
        int min = count / 60;
        te[0] = min + "";
        if (second < 10) {
            te[1] = "0" + second;
        } else {
            te[1] = second + "";
        }
        return te;
    }

    /**
     * Subtracts the default zone's offset at sendTime before formatting in that same zone, so the
     * text shows the UTC wall-clock time of sendTime. For example, 08:00 local time at UTC+8
     * prints as 00:00.
     */
    public static String long2String(long sendTime) {
        /* 表示 yyyy-MM-dd HH:mm:ss 格式 */
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        TimeZone timeZone = TimeZone.getDefault();
        int offset = timeZone.getOffset(sendTime);
        long curTimes = sendTime - offset;
        Date date = new Date(curTimes);
        return sdf.format(date);
    }

    /**
     * Formats totalTime directly in the default zone and locale, without the offset shift that
     * long2String(long) applies.
     */
    public static String longToString(long totalTime) {
        TimeZone timeZone = TimeZone.getDefault();
        Calendar instance = GregorianCalendar.getInstance(timeZone);
        int offset = timeZone.getOffset(instance.getTimeInMillis());
        /* 表示 yyyy-MM-dd HH:mm:ss 格式 */
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(new Date(totalTime));
    }

    /**
     * The caller supplies the pattern. Formatting uses the default zone with Locale.US symbols, so
     * digits stay ASCII.
     */
    public static String long2String(long sendTime, String foramt) {
        SimpleDateFormat sdf = new SimpleDateFormat(foramt, Locale.US);
        Date date = new Date(sendTime);
        return sdf.format(date);
    }

    /**
     * Returns {year, month, day, hour, minute, second, 8}. The values are the current local time,
     * split on '-' from the formatted pattern, with a constant 8 as the seventh element. The month
     * is 1-based here, unlike Calendar.MONTH.
     */
    public static int[] getNowDate() {
        SimpleDateFormat t = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.US);
        TimeZone timeZone = TimeZone.getDefault();
        String strTimeZone = timeZone.getDisplayName(false, TimeZone.SHORT, Locale.US);
        String[] ss = t.format(new Date(System.currentTimeMillis())).split("-");
        String timeArea = strTimeZone.substring(3, strTimeZone.length());
        int[] i = new int[ss.length + 1];
        for (int j = 0; j <= ss.length; j++) {
            if (j == ss.length) {
                i[j] = Integer.valueOf("8");
            } else {
                i[j] = Integer.valueOf(ss[j]);
            }
        }
        return i;
    }

    /**
     * Falls back to the current time when parsing fails, so a malformed string reaches the caller
     * as "now" rather than as an error.
     */
    public static long String2long(String str) {
        /* 表示 yyyy-MM-dd HH:mm:ss 格式 */
        SimpleDateFormat smdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        Date mm = null;
        long longTime = System.currentTimeMillis();
        try {
            mm = smdf.parse(str);
            longTime = mm.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return longTime;
    }

    /**
     * 处理时间格式
     *
     * @param strTime
     * @return
     */
    public static Date dealDateFormat(String strTime) {
        // The XXX letters read ISO 8601 offsets such as +08:00 or Z. For example,
        // "2024-05-01T10:00:00+08:00" parses to 02:00 UTC. Returns null on a parse failure.
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX");
        try {
            Date date = format.parse(strTime);
            return date;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static float getFloatScale(float value) {
        // Building the BigDecimal from String.valueOf starts from the float's shortest decimal
        // text. As a result, 2.675f rounds to 2.68 instead of following its binary expansion
        // 2.67499995... Halves round away from zero.
        BigDecimal b = new BigDecimal(String.valueOf(value));
        double f1 = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        return (float) f1;
    }

    /**
     * Same rounding with a caller-chosen scale. A negative del rounds to tens or hundreds, so 123
     * with del -1 gives 120.
     */
    public static float getFloatScale(int del, float value) {
        BigDecimal b = new BigDecimal(String.valueOf(value));
        double f1 = b.setScale(del, BigDecimal.ROUND_HALF_UP).doubleValue();
        return (float) f1;
    }

    /**
     * ROUND_DOWN truncates toward zero. With del 1, 1.29 gives 1.2 and -1.29 gives -1.2.
     */
    public static float getFloatScaleForDown(int del, float value) {
        BigDecimal b = new BigDecimal(String.valueOf(value));
        double f1 = b.setScale(del, BigDecimal.ROUND_DOWN).doubleValue();
        return (float) f1;
    }

    public static double getDoubleScale(int del, double value) {
        // Double.toString supplies the decimal text, so half-up rounding starts from the shortest
        // representation of the double.
        BigDecimal b = new BigDecimal(String.valueOf(value));
        double f1 = b.setScale(del, BigDecimal.ROUND_HALF_UP).doubleValue();
        return f1;
    }

    /**
     * 秒 -> m'ss''
     *
     * @param sec
     * @return
     */
    public static String sec2timeSpeedString(int sec) {
        StringBuilder sb = new StringBuilder();
        int second = sec % 60;
        int minute = sec / 60;
        // Minutes are not wrapped into hours. For example, 330 s gives 5'30'' and 3605 s gives
        // 60'05''.
        sb.append(minute).append("'");
        if (second < 10) {
            sb.append("0").append(second);
        } else {
            sb.append(second);
        }
        sb.append("''");
        return String.valueOf(sb);
    }

    /**
     * 秒 -> hh:mm:ss
     *
     * @param totalTime
     * @return
     */
    public static String sec2String(int totalTime) {
        // Negative input is clamped to 0. Hours are not wrapped at 24 and grow past two digits:
        // 3725 gives 01:02:05 and 360000 gives 100:00:00.
        if (totalTime < 0)
            totalTime = 0;
        StringBuilder sb = new StringBuilder();
        int h = totalTime / (60 * 60);
        int m = (totalTime % 3600) / 60;
        int s = totalTime % 60;
        if (h < 10) {
            sb.append(0).append(h).append(":");
        } else {
            sb.append(h).append(":");
        }
        if (m < 10) {
            sb.append(0).append(m).append(":");
        } else {
            sb.append(m).append(":");
        }
        if (s < 10) {
            sb.append(0).append(s);
        } else {
            sb.append(s);
        }
        return sb.toString();
    }

    /**
     * 分钟 -> hh:mm
     */
    public static String min2String(int totalTime) {
        // For example, 125 minutes gives "02:05". Hours above 99 print with all their digits.
        StringBuilder sb = new StringBuilder();
        int h = totalTime / (60);
        int m = totalTime % 60;
        if (h < 10) {
            sb.append("0");
        }
        sb.append(h).append(":");
        if (m < 10) {
            sb.append("0");
        }
        sb.append(m);
        return sb.toString();
    }

    /**
     * 秒 -> hh:mm
     *
     * @param totalTime
     * @return
     */
    public static String sec2String2(int totalTime) {
        StringBuilder sb = new StringBuilder();
        // Seconds are dropped rather than rounded, so 3659 s gives "01:00".
        int m = (totalTime / 60) % 60;
        int h = totalTime / (60 * 60);
        if (h < 10) {
            sb.append("0").append(h).append(":");
        } else {
            sb.append(h).append(":");
        }
        if (m < 10) {
            sb.append("0").append(m);
        } else {
            sb.append(m);
        }
        return sb.toString();
    }

    /**
     * 秒 -> 配速（分钟）
     *
     * @param curCount 当前距离
     * @param curTime  当前时间(秒)
     * @return
     */
    public static String sec2speed(int curCount, int curTime) {
        if (curTime > 0) {
            // Distance per hour: curCount divided by elapsed hours, rounded to two decimals. For
            // example, 5000 over 1800 s is 5000 / 0.5 = 10000.0. The float is concatenated as is,
            // so whole values print "10000.0", not "10000.00".
            return "" + getFloatScale(2, ((curCount * 1.0f / (curTime * 1.0f / 3600f))));
        } else {
            return "0.00";
        }
    }

    public static String kmSec2speed(float curCount, int curTime) {
        if (curTime > 0) {
            // Same per-hour formula for a fractional distance. For example, 5.0 over 1800 s gives
            // "10.0". A non-positive time returns the fixed text "0.00" instead of dividing by
            // zero.
            return "" + getFloatScale(2, (curCount) * 1.0f / (curTime * 1.0f / 3600f));
        } else {
            return "0.00";
        }
    }

    /**
     * 获取系统单位设置
     *
     * @param mContext
     * @return
     */
    public static int getUnitSystem(Context mContext) {
        // Reads "unit_system" from the private "UW_Infos" preferences file and returns 0 when the
        // key was never stored.
        SharedPreferences sp = mContext.getSharedPreferences("UW_Infos", Context.MODE_PRIVATE);
        int unitSystem = sp.getInt("unit_system", 0);
        return unitSystem;
    }

    /****
     * 判断是否快速点击
     *
     * @return boolean
     */
    public static boolean isFastDoubleClick() {
        // The shared timestamp is updated on every call, whether or not the click counts as fast.
        // So a steady stream of clicks 500 ms apart keeps returning true. A zero or negative gap,
        // such as after a clock change, is never reported as fast.
        long time = System.currentTimeMillis();
        long timeD = time - mLastClickTime;
        mLastClickTime = time;
        return 0 < timeD && timeD < 800;
    }

    /**
     * @param time 毫秒
     * @return boolean
     */
    public static boolean isFastDoubleClick(long time) {
        // Same test with a caller-chosen window in milliseconds and its own timestamp, so mixing
        // the two overloads does not distort either window.
        long times = System.currentTimeMillis();
        long timeD = times - mLastClickTimeOne;
        mLastClickTimeOne = times;
        return 0 < timeD && timeD < time;
    }

    /**
     * 根据电话号码取得联系人姓名
     */
    public static String getContactName(final Context context, String phoneNumber) {
        // A null or empty number returns null. A lookup that finds no contact returns the number
        // itself, so callers get either a display name or the raw number.
        if (phoneNumber == null) {
            return null;
        } else if (phoneNumber.equals("")) {
            return null;
        }
        try {
            String contactName = phoneNumber;
            // Uri.encode keeps characters such as '+', '#' and spaces in the number from breaking
            // the lookup path.
            Uri personUri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phoneNumber));
            // Reading contacts needs the contacts permission. Any exception, including a
            // SecurityException when it is denied, is caught below and yields the raw number.
            Cursor cursor = context.getContentResolver().query(personUri, new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME,}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    // 取得联系人名字
                    contactName = cursor.getString(0);
                }
            }
            cursor.close();
            Log.i("Util", "getContactName(), contactName=" + contactName);
            return contactName;
        } catch (Exception e) {
            Log.i("Util", "getContactName Exception");
            return phoneNumber;
        }
    }

    /**
     * 把英寸转换成厘米
     */
    public static String in2cm(String inch) {
        // Rounds to whole centimetres. For example, "70" inches is 177.8 cm and returns "178". The
        // input must parse as a float.
        return Math.round(Float.valueOf(Float.valueOf(inch) * 2.54f) + 0.0f) + "";
    }

    /**
     * 把磅转换成公制公斤
     */
    public static float lb2MetricKG(int count) {
        // For example, 150 lb is 68.03886 kg and returns 68.0 after one-decimal half-up rounding.
        return getFloatScale(1, (count * 0.4535924f));
    }

    /**
     * 求字符串的累加和
     *
     * @return
     */
    public static int getString2Sum(String str) {
        // For example, "1,2,3" gives 6. Every entry must be an integer, since a blank or decimal
        // entry makes Integer.valueOf throw.
        if (TextUtils.isEmpty(str))
            return 0;
        int result = 0;
        String[] ss = str.split(",");
        for (int i = 0; i < ss.length; i++) {
            result += Integer.valueOf(ss[i]);
        }
        return result;
    }

    public static int getValueSize(String str) {
        if (TextUtils.isEmpty(str))
            return 0;
        // Trailing empty entries vanish in split, so "1,2," counts 2. An inner empty entry still
        // counts, so "1,,2" counts 3.
        return str.split(",").length;
    }

    /**
     * Bitmap 转 String
     */
    public static String bitmap2Base64(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = null;
        // 要返回的字符串
        String reslut = null;
        try {
            // A null bitmap returns null. JPEG at quality 100 drops any alpha channel.
            // Base64.DEFAULT breaks the output into lines of 76 characters.
            if (null != bitmap) {
                byteArrayOutputStream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
                byteArrayOutputStream.flush();
                // Closing a ByteArrayOutputStream has no effect on its buffer, so toByteArray
                // still returns the data after close.
                byteArrayOutputStream.close();

                byte[] byteArray = byteArrayOutputStream.toByteArray();
                reslut = Base64.encodeToString(byteArray, Base64.DEFAULT);
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        } finally {
            if (byteArrayOutputStream != null) {
                try {
                    byteArrayOutputStream.flush();
                    byteArrayOutputStream.close();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }

        return reslut;
    }

    /**
     * String 转 Bitmap
     */
    private static Bitmap base64ToBitmap(String base64) {
        // Base64.decode throws IllegalArgumentException on malformed input. decodeByteArray
        // returns null when the bytes are not a decodable image.
        byte[] imageBytes = Base64.decode(base64, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
    }

    /**
     * 获取当前时间的年份和月份(yyyy-MM)
     *
     * @param date
     * @return
     */
    public static String getCurrentMonth(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        return sdf.format(date);

    }

    /**
     * A BitmapDrawable hands back the bitmap it draws, so recycling or editing the result also
     * affects that drawable.
     */
    public static Bitmap drawable2Bitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }

        // 取 drawable 的宽高
        int width = drawable.getIntrinsicWidth();
        // A drawable with no intrinsic size, such as a ColorDrawable, reports -1. createBitmap
        // then throws, so only sized drawables are accepted.
        int height = drawable.getIntrinsicHeight();
        // 取 drawable 的颜色格式
        Bitmap.Config config = Bitmap.Config.ARGB_8888;
        // 建立对应 bitmap
        Bitmap bitmap = Bitmap.createBitmap(width, height, config);
        // 建立对应 bitmap 的画布
        Canvas canvas = new Canvas(bitmap);
        // The bounds must be set before draw, because a drawable paints only within its bounds.
        // Here they span the whole new bitmap.
        drawable.setBounds(0, 0, width, height);
        // 把 drawable 内容画到画布中
        drawable.draw(canvas);
        return bitmap;
    }

    public static byte[] bitmap2byte(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality of 100 is ignored and alpha is kept, unlike the JPEG
        // used by bitmap2Base64.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] byteArray = baos.toByteArray();
        return byteArray;
    }

    public static Bitmap byte2Bitmap(byte[] photo) {
        // Returns null when the bytes hold no decodable image. The array must not be null, since
        // its length is read.
        return BitmapFactory.decodeByteArray(photo, 0, photo.length);
    }

    public static String getShowMonth(Context context, Calendar calendarRunning) {
        String[] str = context.getResources().getStringArray(R.array.month);
        // Calendar.MONTH is 0-based, so January picks str[0]. A month beyond the array's length
        // falls through to "".
        int month = calendarRunning.get(Calendar.MONTH);
        for (int i = 0; i < str.length; i++) {
            if (month == i) {
                return str[i];
            }
        }
        return "";
    }

    public static String getShowMonth(Context context, int month) {
        String[] str = context.getResources().getStringArray(R.array.month);
        // Indexes the array directly, so month must be a 0-based index within R.array.month, or an
        // ArrayIndexOutOfBoundsException follows.
        return str[month];
    }

    public static String getDate(Calendar calendarRunning) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        Date date = calendarRunning.getTime();
        String mDateValue = sdf.format(date);
        return mDateValue;
    }

    public static String getBeforeMonth(Calendar calendarRunning) {
        // Moves the caller's own calendar back one month before formatting, so repeated calls keep
        // stepping further back. For example, from 2024-03-31 the calendar becomes 2024-02-29 and
        // "2024-02" is returned.
        calendarRunning.add(Calendar.MONTH, -1);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        Date date = calendarRunning.getTime();
        String mDateValue = sdf.format(date);
        return mDateValue;
    }

    /**
     * 比较calendar1和calendar2的时间先后
     *
     * @param calendar1
     * @param calendar2
     * @return : true -> calender1时间 >= calendar2时间  false -> calendar1时间 < calendar2时间
     */
    public static boolean compareDate(Calendar calendar1, Calendar calendar2) {
        // compareTo compares the instants only, not the calendars' zones. Equal instants return
        // true.
        int cmp = calendar1.compareTo(calendar2);
        if (cmp >= 0) {
            return true;
        } else {
            return false;
        }
    }

    public static String getMonth(Calendar calendarRunning) {
        // Always two digits, for example "03" for March, in the default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("MM");
        Date date = calendarRunning.getTime();
        String mDateValue = sdf.format(date);
        return mDateValue;
    }

    /***
     * 获取地图坐标
     *
     * @param context  事实组建对象
     * @param cordinaetStr GPS坐标数据
     * @return 返回坐标列表
     */
    public static ArrayList<LatLng> getGPSList(Context context, String cordinaetStr) {
        // Removes every bracket and brace, then reads the remaining numbers as alternating
        // latitude, longitude pairs and converts each from GPS into AMap's coordinate system. For
        // example, "[{30.1,120.2},{30.2,120.3}]" gives two converted points. The loop runs length
        // / 2 times, so an odd trailing number is ignored. Values are parsed as float, which keeps
        // about seven significant digits.
        CoordinateConverter converter1 = new CoordinateConverter(context);
        // One converter serves all points: coord sets the input and convert reads the result, so
        // the two calls must stay paired in that order inside the loop.
        converter1.from(CoordType.GPS);
        ArrayList<LatLng> list = new ArrayList<LatLng>();
        String xy = "";
        if (!TextUtils.isEmpty(cordinaetStr)) {
            xy = cordinaetStr.replace("[", "").replace("]", "").replace("{", "").replace("}", "");
        }
        if (!TextUtils.isEmpty(xy)) {
            String[] jjj = xy.split(",");
            for (int jj = 0; jj < jjj.length / 2; jj++) {
                converter1.coord(new LatLng(Float.valueOf(jjj[jj * 2]), Float.valueOf(jjj[jj * 2 + 1])));
                list.add(converter1.convert());
            }
        }
        return list;
    }

    //解析坐标字符串，含“{”时按高德格式解析
    public static List<LatLng> getAppCompatGPSList(String cordinaetStr) {
        if (TextUtils.isEmpty(cordinaetStr)) {
            return new ArrayList<>();
        }
        if (cordinaetStr.contains("{")) {
            return getGaoGeGPSList(cordinaetStr);
        }
        // Strings without "{" take the "lat|lon,lat|lon" form handled by getGPSList(String).
        // Neither branch converts coordinates.
        return getGPSList(cordinaetStr);
    }

    /**
     * @param cordinaetStr 以“,”分开，以“|”区分经纬度的坐标点
     * @return
     */
    public static List<LatLng> getGPSList(String cordinaetStr) {
        List<LatLng> list = new ArrayList<LatLng>();
        if (TextUtils.isEmpty(cordinaetStr)) {
            return list;
        }
        String[] points = cordinaetStr.split(",");
        if (points.length > 0) {
            for (String point : points) {
                String[] xyPoint = point.split("\\|");
                // Points with a missing or blank half are skipped. For example,
                // "30.1|120.2,|121,30.3|120.4" yields two points. Parts after the second "|" are
                // ignored.
                if (xyPoint.length >= 2 && !TextUtils.isEmpty(xyPoint[0]) && !TextUtils.isEmpty(xyPoint[1])) {
                    list.add(new LatLng(Float.parseFloat(xyPoint[0]), Float.parseFloat(xyPoint[1])));
                }
            }
        }
        return list;
    }

    /***
     * 获取地图坐标
     *
     * @param cordinaetStr GPS坐标数据
     * @return 返回坐标列表
     */
    public static ArrayList<LatLng> getGaoGeGPSList(String cordinaetStr) {
        // Same bracket stripping and pair reading as getGPSList(Context, String), but the points
        // are kept as given, with no coordinate conversion.
        ArrayList<LatLng> list = new ArrayList<LatLng>();
        String xy = "";
        if (!TextUtils.isEmpty(cordinaetStr)) {
            xy = cordinaetStr.replace("[", "").replace("]", "").replace("{", "").replace("}", "");
        }
        if (!TextUtils.isEmpty(xy)) {
            String[] jjj = xy.split(",");
            for (int jj = 0; jj < jjj.length / 2; jj++) {
                list.add(new LatLng(Float.valueOf(jjj[jj * 2]), Float.valueOf(jjj[jj * 2 + 1])));
            }
        }
        return list;
    }

    /**
     * 获取巡航配速的时候的所有坐标点
     *
     * @param context
     * @param list
     * @return
     */
    public static ArrayList<LatLng> getCruiseGPSList(Context context, ArrayList<LatLng> list) {
        // An empty list is returned as is. Otherwise the first point alone decides: inside the
        // isInArea box, every point is converted from GPS into a new list, and outside it the
        // input list itself is returned unchanged.
        if (list.size() <= 0) {
            return list;
        }
        LatLng p = list.get(0);
        if (isInArea(p.latitude, p.longitude)) {
            ArrayList<LatLng> listData = new ArrayList<LatLng>();
            CoordinateConverter converter1 = new CoordinateConverter(context);
            converter1.from(CoordType.GPS);
            for (int jj = 0; jj < list.size(); jj++) {
                converter1.coord(new LatLng(list.get(jj).latitude, list.get(jj).longitude));
                listData.add(converter1.convert());
            }
            return listData;
        } else {
            return list;
        }

    }

    /***
     * 获取预览时候地图轨迹坐标
     *
     * @param context  事实组建对象
     * @param cordinaetStr GPS坐标数据
     * @return 返回坐标列表
     */
    public static ArrayList<LatLng> getPreViewGPSList(Context context, String cordinaetStr) {
        CoordinateConverter converter1 = new CoordinateConverter(context);
        converter1.from(CoordType.GPS);
        ArrayList<LatLng> list = new ArrayList<LatLng>();
        String xy = "";
        if (!TextUtils.isEmpty(cordinaetStr)) {
            xy = cordinaetStr.replace("[", "").replace("]", "").replace("{", "").replace("}", "");
        }

        if (!TextUtils.isEmpty(xy)) {
            String[] jjj = xy.split(",");
            // Fewer than four numbers, meaning under two points, leave the list empty. So a
            // preview track has either at least two points or none.
            if (jjj.length >= 4) {
                for (int jj = 0; jj < jjj.length / 2; jj++) {
                    converter1.coord(new LatLng(Float.valueOf(jjj[jj * 2]), Float.valueOf(jjj[jj * 2 + 1])));
                    list.add(converter1.convert());
                }
            }
        }
        return list;
    }

    /**
     * GPS坐标设为高德坐标系
     *
     * @param context 事实组建对象
     * @param latD    纬度
     * @param lonD    经度
     * @return
     */
    public static double[] getGPSToGaodeValues(Context context, double latD, double lonD) {
        // Converts a single point and returns it as {latitude, longitude}. A new converter is
        // built for each call.
        CoordinateConverter converter1 = new CoordinateConverter(context);
        converter1.from(CoordType.GPS);
        converter1.coord(new LatLng(latD, lonD));
        LatLng desGaodeLatLng = converter1.convert();
        double[] destinationLatLng = new double[2];
        destinationLatLng[0] = desGaodeLatLng.latitude;
        destinationLatLng[1] = desGaodeLatLng.longitude;
        return destinationLatLng;
    }


    public static ArrayList<Integer> string2ArrayList(String string) {
        ArrayList<Integer> list = new ArrayList<Integer>();
        if (TextUtils.isEmpty(string)) {
            return list;
        }
        String[] ss = string.split(",");
        for (int i = 0; i < ss.length; i++) {
            // For example, "3,4" gives [3, 4]. Every entry must be an integer.
            list.add(Integer.valueOf(ss[i]));
        }
        return list;
    }

    /***
     * 生成5的倍数的数组
     *
     * @param targetSum 目标累加数
     * @param paceList  配速
     * @return 5的倍数列表
     */
    public static ArrayList<Integer> get5MultiplePace(int targetSum, String paceList, boolean isPace) {
        // Sums the pace entries in groups of five and puts any shortfall against targetSum into
        // the last group. Example: "1,2,3,4,5,6,7" with target 40 has a total of 28, so the
        // shortfall is 12. The groups are 15 and 6 + 7 + 12 = 25, giving [15, 25]. An empty
        // paceList returns just [targetSum].
        ArrayList<Integer> newArrayList = new ArrayList<Integer>();
        if (TextUtils.isEmpty(paceList)) {
            newArrayList.add(targetSum);
            return newArrayList;
        }

        String[] ss = paceList.split(",");
        for (int i = 0; i < ss.length; i++) {
            newArrayList.add(Integer.valueOf(ss[i]));
        }

        // sumDif is how far the entries fall short of targetSum. It is added only when positive,
        // except in the exact-multiple case below.
        int sumDif = targetSum - getPaceSum(paceList);
        // newArrayList is reused as the output, so the parsed values are kept in a shallow copy
        // before it is cleared.
        ArrayList<Integer> okList = (ArrayList<Integer>) newArrayList.clone();
        newArrayList.clear();
        if (okList.size() / 5 > 0) { // 配速数组重新组合(除五行以上的余数放在最后）
            for (int i = 0; i < okList.size() / 5; i++) {
                newArrayList.add(okList.get(i * 5) + okList.get(i * 5 + 1) + okList.get(i * 5 + 2) + okList.get(i * 5 + 3) + okList.get(i * 5 + 4));
            }
            // Leftover entries beyond the last full group of five form one final group. For
            // example, 7 entries leave entries 5 and 6 (0-based) as the remainder.
            if (okList.size() / 5 * 5 < okList.size()) {
                int dif = okList.size() - okList.size() / 5 * 5;
                int num = 0;
                for (int i = 0; i < dif; i++) {
                    num += okList.get((okList.size() / 5 * 5) + i);
                }
                if (sumDif > 0) {
                    newArrayList.add(num + sumDif);
                } else {
                    newArrayList.add(num);
                }
            } else if (okList.size() / 5 * 5 == okList.size() && !isPace) {
                newArrayList.add(sumDif);
            }
        } else { // 5公里以内,配速列表只有一个
            // Fewer than five entries give a single element: the total plus any positive
            // shortfall. For example, "2,3" with target 10 gives [10].
            int paceSum = getPaceSum(paceList);
            if (sumDif > 0) {
                newArrayList.add(paceSum + sumDif);
            } else {
                newArrayList.add(paceSum);
            }
        }

        return newArrayList;
    }

    /**
     * Plain integer sum of the entries. get5MultiplePace uses it to compute the shortfall against
     * its target.
     */
    public static int getPaceSum(String cadenceList) {
        if (TextUtils.isEmpty(cadenceList))
            return 0;
        int result = 0;
        String[] ss = cadenceList.split(",");
        for (int i = 0; i < ss.length; i++) {
            result += Integer.valueOf(ss[i]);
        }
        return result;
    }

    public static ArrayList<Integer> string2FloatArrayList(String string) {
        ArrayList<Integer> list = new ArrayList<Integer>();
        if (TextUtils.isEmpty(string)) {
            return list;
        }
        String[] ss = string.split(",");
        for (String s : ss) {
            // Each entry is parsed as a float and rounded with Math.round. For example,
            // "1.5,2.4,-1.5" gives [2, 2, -1], since halves round up toward positive infinity.
            float number = Float.valueOf(s);
            int x = Math.round(number);
            list.add(x);
        }
        return list;
    }

    public static ArrayList<Integer> string2InterceptFloatArrayList(String string) {
        ArrayList<Integer> list = new ArrayList<Integer>();
        if (TextUtils.isEmpty(string)) {
            return list;
        }
        String[] ss = string.split(",");
        for (int i = 0; i < ss.length; i++) {
            // Same float parsing and Math.round rounding as string2FloatArrayList.
            float number = Float.valueOf(ss[i]);
            int x = Math.round(number);
            list.add(x);
        }
        return list;
    }

    /**
     * ArrayList<Integer> 的最大值
     */
    public static int[] getMaxMinValue(ArrayList<Integer> alList) {
        // The result order is {max, min, average}, unlike the {average, max, min} of the
        // string-based methods. For example, [3, 9, 6] gives {9, 3, 6}, and an empty list gives
        // three zeros.
        if (alList.size() == 0) {
            return new int[]{0, 0, 0};
        } else {
            int maxValue = Integer.MIN_VALUE;
            int minValue = Integer.MAX_VALUE;
            int sumCount = 0;
            for (int i = 0; i < alList.size(); i++) {
                sumCount += alList.get(i);
                if (maxValue < alList.get(i)) {
                    maxValue = alList.get(i);
                }
                if (minValue > alList.get(i)) {
                    minValue = alList.get(i);
                }

            }
            if (alList.size() > 0) {
                return new int[]{maxValue, minValue, sumCount / alList.size()};
            }
            return new int[]{maxValue, minValue, 0};
        }
    }

    /**
     * ArrayList<BarEntry> 的最大值
     */
    public static int getMaxValue(List<BarEntry> alList) {
        // Returns a chart axis ceiling: the largest Y, rounded up to the next multiple of a step
        // that grows with the value. For example, 87 gives step 10 and 90, and 1234 gives step 500
        // and 1500. An exact multiple still goes one step up, so 100 gives 110. An empty list, or
        // no Y above 0, gives 10.
        if (alList.size() == 0) {
            return 10;
        } else {
            int maxValue = 0;
            for (int i = 0; i < alList.size(); i++) {
                // maxValue starts at 0, so negative Y values never raise it. Fractional Y values
                // are truncated when stored.
                if (maxValue < alList.get(i).getY()) {
                    maxValue = (int) alList.get(i).getY();
                }
            }
            if (maxValue == 0) {
                return 10;
            }
            int Bransformation = 10; // 纵坐标变换数字

            if (maxValue > 100) {
                Bransformation = 100;
            }
            if (maxValue > 500) {
                Bransformation = 500;
            }
            if (maxValue > 5000) {
                Bransformation = 5000;
            }
            if (maxValue > 50000) {
                Bransformation = 50000;
            }
            // No step lies between 500 and 5000, so 4999 rounds to 5000 while 5001 jumps to step
            // 5000 and gives 10000.
            return (maxValue / Bransformation + 1) * Bransformation;
        }
    }

    /**
     * ArrayList<Float> 的最大值
     */
    public static float[] getMaxMinValueFloat(ArrayList<Float> alList) {
        if (alList.size() == 0) {
            return new float[]{0.0f, 0.0f};
        } else {
            // -Float.MAX_VALUE is the start value because Float.MIN_VALUE is the smallest positive
            // float and would beat every negative value. The result is {max, min}.
            float maxValue = -Float.MAX_VALUE;
            float minValue = Float.MAX_VALUE;
            for (int i = 0; i < alList.size(); i++) {
                if (maxValue < alList.get(i)) {
                    maxValue = alList.get(i);
                }
                if (minValue > alList.get(i)) {
                    minValue = alList.get(i);
                }

            }
            return new float[]{maxValue, minValue};
        }
    }

    public static int getHeartMinValue(String minheartString) {
        if (TextUtils.isEmpty(minheartString))
            return 1000;
        // Returns 1000 for empty input. Otherwise it returns the plain minimum of all entries,
        // zeros included, so "70,0,65" gives 0.
        int mValue = 1000;
        String[] ss = minheartString.split(",");
        // A string of only commas splits into no entries and also returns 1000.
        if (ss.length > 0) {
            mValue = Integer.MAX_VALUE;
            for (int i = 0; i < ss.length; i++) {
                int x = Integer.valueOf(ss[i]);
                if (mValue > x) {
                    mValue = x;
                }
            }
        }
        return mValue;
    }

    /**
     * 返回数组{ 平均值, 最大值， 最小值}
     *
     * @param bitCount 小数点后保留的位数
     * @return
     */
    public static float[] getAverageMaxMinValuesFloat(String sum, int bitCount) {
        float sumCount = 0;
        float maxValue = -Float.MAX_VALUE;
        float minValue = Float.MAX_VALUE;
        if (TextUtils.isEmpty(sum))
            return new float[]{0.0f, 0.0f, 0.0f};
        String[] data = sum.split(",");
        float ff = 0;
        for (String item : data) {
            ff = Float.valueOf(item);
            // Each value is rounded to bitCount decimals before being compared and summed, and the
            // average is rounded again. For example, "1.26,2.04" with bitCount 1 becomes 1.3 and
            // 2.0, averages 1.65, and returns {1.7, 2.0, 1.3}.
            ff = getFloatScale(bitCount, ff);
            if (maxValue < ff) {
                maxValue = ff;
            }
            if (minValue > ff) {
                minValue = ff;
            }
            sumCount += ff;
        }

        return new float[]{getFloatScale(bitCount, (sumCount / data.length)), getFloatScale(bitCount, maxValue), getFloatScale(bitCount, minValue)};
    }

    public static int[] getSumAndCount(String sum) {
        if (TextUtils.isEmpty(sum)) {
            return new int[]{0, 0};
        }
        int sumValue = 0;
        String[] data = sum.split(",");
        // The count is the number of split entries. For example, "2,3,5" gives {10, 3}.
        int count = data.length;
        for (String item : data) {
            sumValue += Integer.valueOf(item);
        }
        return new int[]{sumValue, count};
    }

    public static boolean checkGooglePlayServices(Context mcontext, final Activity activity) {
        // Returns true only when Play services are already usable. Otherwise it starts
        // makeGooglePlayServicesAvailable and shows the resolution dialog for user-resolvable
        // errors. It returns false at once, without waiting for either outcome.
        final int googlePlayServicesCheck = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(mcontext);
        if (googlePlayServicesCheck == com.google.android.gms.common.ConnectionResult.SUCCESS) {

            // Already successfully installed/up-to-date/enabled
            return true;
        }
        // The success listener is empty, so a caller learns that services became available only by
        // calling this again later.
        GoogleApiAvailability.getInstance().makeGooglePlayServicesAvailable(activity).addOnSuccessListener(

                new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void result) {
                    }
                });

        // begin warned the user and give option to fix the problem
        if (GoogleApiAvailability.getInstance().isUserResolvableError(googlePlayServicesCheck)) {
            // 200 is the request code that the dialog's result carries when it returns to the
            // activity.
            GoogleApiAvailability.getInstance().getErrorDialog(activity, googlePlayServicesCheck, 200).show();
        }
        return false;
    }

    /**
     * 安装apk
     * 从 assets 复制到 sd 卡根目录后安装
     */
    public static void installAPK(String name) {
        // Copies the named asset to the root of external storage, then opens the system installer
        // on the copy. The FileProvider authority "<package>.fileprovider" must be declared with a
        // path covering that directory for getUriForFile to accept the file.
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            is = BaseApplication.getContext().getAssets().open(name);

            File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + name);
            // createNewFile does nothing when the file already exists. The FileOutputStream then
            // truncates it, so an earlier copy is overwritten.
            file.createNewFile();

            fos = new FileOutputStream(file);
            byte[] buffer = new byte[1024];
            int count = 0;
            while ((count = is.read(buffer)) > 0) {
                fos.write(buffer, 0, count);
            }
            // The streams close before the installer starts, so the copy is complete on disk.
            // closeQuietly in finally covers the failure paths, and closing a Closeable twice has
            // no effect.
            fos.close();
            is.close();

            Intent installIntent = new Intent(Intent.ACTION_VIEW);
            installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // From Android 7 a file:// uri may not leave the app: the installer reads the copy through the FileProvider.
            installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            installIntent.setDataAndType(FileProvider.getUriForFile(BaseApplication.getContext(), BaseApplication.getContext().getPackageName() + ".fileprovider", file), "application/vnd.android.package-archive");
            BaseApplication.getContext().startActivity(installIntent);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            closeQuietly(fos);
            closeQuietly(is);
        }

    }

    public static int getMileageNum(int totalCount) {
        // Returns whole thousands of totalCount: 999 gives 0 and 2500 gives 2. The early branch
        // also maps negative counts to 0.
        if (totalCount < 1000) {
            return 0;
        }
        return totalCount / 1000;
    }

    /* 根据GPS坐标点获取度分秒格式GPS坐标 */
    public static String[] getGPSInfo(String cordinaetStr) {
        // Turns "lat,lon" decimal degrees into degree-minute-second text by splitting the float's
        // string form at the decimal point. For example, 30.5 gives 30°, then 0.5 × 60 = 30.0
        // gives 30', then 0.0 × 60 gives "30°30'0.0'' N". Only values above 0 get N or E, so zero
        // and negative values get S or W. A negative value also keeps its minus sign in the degree
        // part.
        String[] values = new String[]{"0°0'0''", "0°0'0''"};
        if (cordinaetStr.contains(",")) {
            String[] sss = cordinaetStr.split(",");
            float latD = Float.valueOf(sss[0]);
            float lonD = Float.valueOf(sss[1]);
            StringBuffer latStr = new StringBuffer();
            String[] strLat = String.valueOf(latD).split("\\.");
            latStr.append(strLat[0]).append("°");

            float lat0 = Float.valueOf("0." + strLat[1]) * 60;
            strLat = String.valueOf(lat0).split("\\.");
            float lat2 = Float.valueOf("0." + strLat[1]) * 60;
            latStr.append(strLat[0]).append("'").append(getFloatScale(2, lat2)).append("''");
            if (latD > 0) {
                latStr.append(" N");
            } else {
                latStr.append(" S");
            }

            StringBuffer lonStr = new StringBuffer();
            String[] strLon = String.valueOf(lonD).split("\\.");
            lonStr.append(strLon[0]).append("°");

            float lon0 = Float.valueOf("0." + strLon[1]) * 60;
            strLon = String.valueOf(lon0).split("\\.");
            float lon2 = Float.valueOf("0." + strLon[1]) * 60;
            lonStr.append(strLon[0]).append("'").append(getFloatScale(2, lon2)).append("''");
            if (lonD > 0) {
                lonStr.append(" E");
            } else {
                lonStr.append(" W");
            }

            values[0] = latStr.toString();
            values[1] = lonStr.toString();
        }
        return values;
    }


    public static int getVersionCode() {
        int versionCode = 0;
        Context context = BaseApplication.getContext();
        PackageManager manager = context.getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(context.getPackageName(), 0);
            // Stays 0 if the lookup of the app's own package throws NameNotFoundException.
            versionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }


    /**
     * 获得版本名称和版本号
     */
    public static String[] getVersionNameAndVersionCode() {
        // The defaults {"", "0"} remain after a failed lookup, so the code string always parses as
        // an int in hadNerApkVersion.
        String[] version = {"", "0"};
        Context context = BaseApplication.getContext();
        PackageManager manager = context.getPackageManager();
        PackageInfo info = null;
        try {
            //Return packageInfo for current apk.
            info = manager.getPackageInfo(context.getPackageName(), 0);
            version[0] = info.versionName;
            version[1] = info.versionCode + "";
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    public static boolean hadNerApkVersion(String serverVersionKey, SharedPreferences sp) {
        // A missing key reads as 0. Only a stored version strictly greater than this build's
        // version code returns true.
        int serverVersion = sp.getInt(serverVersionKey, 0);
        int localVerionCode = Integer.valueOf(getVersionNameAndVersionCode()[1]);
        if (serverVersion > localVerionCode) {
            return true;
        }
        return false;
    }

    /***
     * 验证邮箱格式
     *
     * @param email 邮箱地址
     * @return
     */
    public static boolean isEmail(String email) {
        String string = "^[a-zA-Z0-9][\\w\\.-]*[a-zA-Z0-9]@[a-zA-Z0-9][\\w\\.-]*[a-zA-Z0-9]\\.[a-zA-Z][a-zA-Z\\.]*[a-zA-Z]$";
        if (TextUtils.isEmpty(string))
            return false;
        return email.matches(string);
    }

    /**
     * 英制 -> 单位世界 ,厘米 转 英寸
     */
    public static String cm2in(String paramCM) {
        // For example, "180" cm is 70.87 inches and returns "71". The input must be an integer
        // string, since Integer.valueOf parses it.
        return Math.round((Integer.valueOf(paramCM)) * 0.3937008f) + "";
    }

    /**
     * 英制 -> 单位世界 , 英尺 转 厘米
     */
    public static String ft2cm(String foot) {
        // For example, "5.5" feet is 167.64 cm and returns "168".
        return Math.round(Float.valueOf(foot) * 30.48f) + "";
    }

    /**
     * 英制 -> 单位世界 , 英寸 转 厘米
     */
    public static int ft2cm(int f) {
        // Multiplies by 2.54 and rounds. For example, 70 gives 177.8 and returns 178.
        return Math.round(f * 2.54f);
    }

    /**
     * 公制公斤 -> 磅
     */
    public static String kg2lb(String count) {
        // For example, "70" kg is 154.32 lb and returns "154.3" after one-decimal rounding.
        return Utils.getFloatScale(1, (Float.valueOf(count) * 2.2046225f)) + "";
    }

    /**
     * 磅 -> 公制公斤(四舍五入)
     */
    public static String lb2kg(String count) {
        // The text is Float.toString of the rounded value. For example, "150" lb gives "68.0".
        return Utils.getFloatScale(1, (Float.valueOf(count) * 0.4535924f)) + "";
    }

    /**
     * 磅 -> 公制公斤(四舍五入)
     */
    public static float lb2kg(float count) {
        return Utils.getFloatScale(1, (count * 0.4535924f));
    }

    /**
     * 将 Base64 解码后的运动数据追加写入 sd 卡根目录的文件
     *
     * @param sportData
     */
    public static void writeSportData(String sportData, String name) {
        String death = Utils.date2String1(new Date());
        // Appends to "<name>_json.txt" in the external storage root. The file is created if
        // missing, and earlier content is kept because the stream opens in append mode.
        String strPath = Environment.getExternalStorageDirectory() + File.separator + name + "_json.txt";
        File file = new File(strPath);
        BufferedOutputStream bis = null;
        FileOutputStream fis = null;
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
            fis = new FileOutputStream(file, true);
            bis = new BufferedOutputStream(fis);
            // Base64.decode throws IllegalArgumentException on malformed input. The Exception
            // catch takes it, and nothing is written for that call.
            byte[] buffer = Base64.decode(sportData, Base64.DEFAULT);
            bis.write(buffer);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // The buffered stream is closed first, so its buffer is flushed into fis before
                // the file stream itself closes.
                if (bis != null)
                    bis.close();
                if (fis != null)
                    fis.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Copies the app's database file of that fixed name into the app-specific external files
     * directory and reports the result in a Toast. It must run on a thread with a Looper, such as
     * the main thread, for the Toasts to be made.
     */
    public static void TestCopyDataBaseFile() {
        // 获取应用程序运行时的文件
        File file = BaseApplication.getContext().getDatabasePath("com.mcwear.njyun.db");
        FileInputStream fis = null;
        FileOutputStream fos = null;
        try {
            File desFile = new File(BaseApplication.getContext().getExternalFilesDir(null), "com.mcwear.njyun.db");
            // An existing copy is deleted, and the FileOutputStream below creates the file again.
            // When no copy exists, createNewFile makes it first.
            if (desFile.exists()) {
                desFile.delete();
            } else {
                desFile.createNewFile();
            }
            fis = new FileInputStream(file);
            fos = new FileOutputStream(desFile);
            byte[] buffer = new byte[1024];
            int len = 0;
            while ((len = fis.read(buffer, 0, 1024)) > 0) {
                fos.write(buffer, 0, len);
            }
            fis.close();
            fos.close();
            Toast.makeText(BaseApplication.getContext(), "COPY FINISH", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(BaseApplication.getContext(), "COPY FAIL", Toast.LENGTH_SHORT).show();
        } finally {
            closeQuietly(fis);
            closeQuietly(fos);
        }
    }

    private static void closeQuietly(Closeable c) {
        // A null-tolerant close for finally blocks. An IOException from close is only printed, so
        // it cannot replace an exception already in flight.
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 根据千米数取N个标记点
     *
     * @param list 坐标列表
     * @return 返回坐标列表
     */
    public static List<LatLng> getKmLatLngList(List<LatLng> list) {
        // Sums segment lengths along the track and records the end point of the segment that takes
        // the total past the next whole kilometre. With n markers so far, a point is added once
        // distance exceeds (n + 1) × 1000 m. For example, segments of 600, 500 and 1200 m give
        // totals of 1100 and 2300 and two markers. A single long jump past several kilometres adds
        // only one marker, and later segments then catch up one marker at a time.
        List<LatLng> ll = new ArrayList<>();
        double distances = 0;
        if (list.size() >= 2) {
            for (int jj = 0; jj < list.size() - 1; jj++) {
                distances += getDistance(list.get(jj), list.get(jj + 1));
                if (distances - (ll.size() + 1) * 1000 > 0) {
                    ll.add(list.get(jj + 1));
                }
            }
        }
        return ll;
    }

    public static int getGPSMileage(ArrayList<LatLng> list) {
        double distances = 0;
        if (list.size() >= 2) {
            for (int jj = 0; jj < list.size() - 1; jj++) {

                distances += getDistance(list.get(jj), list.get(jj + 1));
            }
        }
        // Returns the track length in metres, rounded to the nearest whole metre. Fewer than two
        // points give 0.
        return (int) Math.round(distances);
    }


    /**
     * 传入两个tude的坐标，得到两个地点间的距离（米）
     */
    private static double getDistance(LatLng latitude, LatLng latitude2) {
        // Places both points on a sphere of radius EARTH_RADIUS using the polar angle 90 minus
        // latitude. It splits each point into a horizontal radius x and a height z, and joins them
        // by a straight chord. The chord is then turned back into a surface distance with acos and
        // the fixed constants below.
        double lat1 = latitude.latitude;
        double lng1 = latitude.longitude;
        double lat2 = latitude2.latitude;
        double lng2 = latitude2.longitude;
        double EARTH_RADIUS = 6371004; //地球半径，单位：米
        double radLat1 = 90 - lat1;
        double radLat2 = 90 - lat2;
        double j = lng1 - lng2;
        // Identical points return 0 without going through the trigonometry.
        if (lng1 == lng2 && lat2 == lat1) {
            return 0;
        }
        // 两点的空间直角坐标求弦长，再由弦长求弧长
        double x1 = Math.sin(angle2radian(radLat1)) * EARTH_RADIUS;
        double z1 = Math.cos(angle2radian(radLat1)) * EARTH_RADIUS;
        double x2 = Math.sin(angle2radian(radLat2)) * EARTH_RADIUS;
        double z2 = EARTH_RADIUS * Math.cos(angle2radian(radLat2));
        // Law of cosines in the horizontal plane: the distance between the two points' horizontal
        // projections, whose angle is the longitude difference j.
        double planeDistance = Math.sqrt(x1 * x1 + x2 * x2 - x1 * 2.0 * x2 * Math.cos(angle2radian(j)));
        double dz = z2 - z1;
        // Adding the height difference dz to the horizontal distance gives the straight-line chord
        // through the sphere.
        double chord = Math.sqrt(planeDistance * planeDistance + dz * dz);
        return 4.003019872478233E07 * Math.acos((8.1179383936032E13 - chord * chord) / 8.1179383936032E13)
                / 6.28318530717958;
    }

    /**
     * 将角度与弧度转换
     */
    private static double angle2radian(double angle) {
        // Multiplies by a 15-digit value of π over 180 rather than using Math.PI.
        return angle * 3.14159265358979 / 180.0;
    }


    /**
     * 添加千的符号,
     *
     * @return
     */
    public static String addComma(int i) {
        // The pattern groups digits by three using the default locale's separator. For example,
        // 1234567 gives "1,234,567" in an English locale.
        DecimalFormat df = new DecimalFormat(",###");
        return df.format(i);
    }

    /**
     * 获取角度类型的坐标
     *
     * @param item:经度，纬度
     * @param text:度
     * @param minText:分
     * @param secondText:秒
     * @return
     */
    public static String getAngleTypeCoordinate(String item, String text, String minText, String secondText) {
        NumberFormat nf = NumberFormat.getNumberInstance();
        StringBuilder builder = new StringBuilder();
        // 验证输入的合法性
        if (!TextUtils.isEmpty(text)) {
            // Degrees equal to 0 become "00". Whole numbers are reformatted through the
            // default-locale NumberFormat, so "30.0" becomes "30". Fractional degrees are kept as
            // typed.
            if (Double.valueOf(text) == 0) {
                text = "00";
            } else if (Double.valueOf(text) == (int) (double) Double.valueOf(text)) {
                text = nf.format(Double.valueOf(text));
            }
        }
        if (!TextUtils.isEmpty(minText)) {
            // Minutes and seconds are tested as floats. "5.0" becomes "5", zero becomes "00"
            // (seconds "00.00"), and fractional values such as "5.25" stay unchanged.
            if (Float.valueOf(minText) == 0) {
                minText = "00";
            } else if ((double) Float.valueOf(minText) == (int) (float) Float.valueOf(minText)) {
                minText = nf.format((int) (float) Float.valueOf(minText));
            }
        }
        if (!TextUtils.isEmpty(secondText)) {
            if (Float.valueOf(secondText) == 0.00f) {
                secondText = "00.00";
            } else if ((double) Float.valueOf(secondText) == (int) (float) Float.valueOf(secondText)) {
                secondText = nf.format((int) (float) Float.valueOf(secondText));
            }

        }

        // A missing degree or minute field is printed as "00". A missing seconds field is left out
        // together with its ″ mark. For example, item "N" with "30", "" and "15.5" gives "N 30 °
        // 00 ′ 15.5 ″".
        if (!TextUtils.isEmpty(text))
        // 度
        {
            if (TextUtils.isEmpty(minText) && TextUtils.isEmpty(secondText))
            // 只有度
            {
                builder.append(item).append(" ").append(text).append(" ° ");

            } else if (TextUtils.isEmpty(minText) && !(TextUtils.isEmpty(secondText)))
            // 有度有秒
            {
                builder.append(item).append(" ").append(text).append(" ° ").append("00").append(" ′ ").append(secondText).append(" " + "″");
            } else if (!(TextUtils.isEmpty(minText)) && TextUtils.isEmpty(secondText))
            // 有度有分
            {
                builder.append(item).append(" ").append(text).append(" ° ").append(minText).append(" ′");
            } else if (!(TextUtils.isEmpty(minText)) && !(TextUtils.isEmpty(secondText)))
            // 有度有分有秒
            {
                builder.append(item).append(" ").append(text).append(" ° ").append(minText).append(" ′ ").append(secondText).append(" " + "″");
            } else {
                return "00";
            }
            return builder.toString();
        } else
        // 度为空，其他有效
        {
            // With degrees, minutes and seconds all empty, the result is "00" alone, without item.
            if (TextUtils.isEmpty(minText) && TextUtils.isEmpty(secondText)) {
                // 均为空，即整个坐标都无效
                return "00";
            } else if (TextUtils.isEmpty(minText) && !(TextUtils.isEmpty(secondText)))
            // 只有秒
            {
                builder.append(item).append(" ").append("00").append(" ° ").append("00").append(" ′ ").append(secondText).append(" " + "″");
            } else if (!(TextUtils.isEmpty(minText)) && TextUtils.isEmpty(secondText))
            // 只有分
            {
                builder.append(item).append(" ").append("00").append(" ° ").append(minText).append(" ′");
            } else if (!(TextUtils.isEmpty(minText)) && !(TextUtils.isEmpty(secondText)))
            // 有分有秒
            {
                builder.append(item).append(" ").append("00").append(" ° ").append(minText).append(" ′ ").append(secondText).append(" " + "″");
            } else {
                return "00";
            }
            return builder.toString();
        }
    }

    /**
     * 获取小数点类型的坐标
     *
     * @param item:经度，纬度
     * @param text:度
     * @param minText:分
     * @param secondText:秒
     * @return
     */
    public static String getFloatTyptCoordinate(String item, String text, String minText, String secondText) {
        // 将坐标合并为浮点型
        if (TextUtils.isEmpty(text)) {
            // Blank fields count as 0, and the value is degrees + minutes / 60 + seconds / 3600 in
            // float. For example, 30, 15 and 36 give 30 + 0.25 + 0.01 = 30.26.
            text = "0";
        }
        if (TextUtils.isEmpty(minText)) {
            minText = "0";
        }
        if (TextUtils.isEmpty(secondText)) {
            secondText = "0";
        }
        float result = Float.valueOf(text) + ((float) (Float.valueOf(minText)) / 60) + ((float) (Float.valueOf(secondText)) / 3600);
        // item must be non-null. W and S prefix "-" to the text, and any other letter leaves the
        // value positive.
        if (item.equals("W") || item.equals("S")) {
            return "-" + result;
        }

        return result + "";
    }

    public static char[] getCycleChar(String runDateString) {
        char[] bDay = new char[7];
        // Always yields exactly seven chars. A shorter string is left-padded with '0', so "101"
        // gives 0000101. An empty string, or one longer than seven, gives all '0'. Characters are
        // copied as they are, with no digit check.
        if (!TextUtils.isEmpty(runDateString)) {
            if (runDateString.length() <= 7) {
                int bum = 7 - runDateString.length();
                if (bum > 0) {
                    for (int i = 0; i < bum; i++) {
                        bDay[i] = '0';
                    }
                }
                for (int i = 0; i < runDateString.length(); i++) {
                    bDay[i + bum] = runDateString.charAt(i);
                }
            } else {
                for (int i = 0; i < 7; i++) {
                    bDay[i] = '0';
                }
            }
        } else {
            for (int i = 0; i < 7; i++) {
                bDay[i] = '0';
            }
        }

        return bDay;
    }

    /**
     * 二线制 转 一维整形
     *
     * @return
     */
    public static int getCycleInt(String charString) {
        // Reads charString as base 2, so "0000101" gives 5. Characters other than 0 and 1 throw
        // NumberFormatException. So do values above Integer.MAX_VALUE, because the decimal text is
        // reparsed as an int.
        BigInteger big = new BigInteger(charString, 2);
        int b = Integer.parseInt(big.toString());
        return b;
    }

    public static SharedPreferences getSharedPreferences(String fileName, int mode) {
        // Uses the application context, so the preferences do not depend on which activity is
        // current.
        return BaseApplication.getContext().getSharedPreferences(fileName, mode);
    }


    public static Locale getDialLanguage() {
        Locale m = null;
        // From API 24 the first entry of the configuration's locale list is the primary locale.
        // Older versions expose only the single locale field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            m = BaseApplication.getContext().getResources().getConfiguration().getLocales().get(0);
        } else {
            m = BaseApplication.getContext().getResources().getConfiguration().locale;
        }
        return m;
    }

    public static int getLanguage() {
        Locale m = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            m = BaseApplication.getContext().getResources().getConfiguration().getLocales().get(0);
        } else {
            m = BaseApplication.getContext().getResources().getConfiguration().locale;
        }
        String language = m.getLanguage();
        Log.e("TAG", "language=" + language + " region=" + m.getCountry());
        // Maps the primary locale to this table's numeric code. Unlisted languages keep the
        // English default. Chinese is split by region CN, HK and TW, and other Chinese regions
        // share the CN value.
        int languageType = 0x44;//LANGUAGE_ENGLISH = 0x44;
        if (language.equals("en")) {
            languageType = 0x44;
        } else if (language.equals("zh")) {
            String region = m.getCountry();
            if (region.equals("CN")) {
                languageType = 0x86;//LANGUAGE_CHINA = 0x86;
            } else if (region.equals("HK")) {
                languageType = 0x852;
            } else if (region.equals("TW")) {
                languageType = 0x886;
            } else {
                languageType = 0x86;//LANGUAGE_CHINA = 0x86;
            }

        } else if (language.equals("de")) {
            languageType = 0x49;
        } else if (language.equals("es")) {
            languageType = 0x34;
        } else if (language.equals("fr")) {
            languageType = 0x33;
        } else if (language.equals("it")) {
            languageType = 0x39;
        } else if (language.equals("ja")) {
            languageType = 0x81;
        } else if (language.equals("ru")) {
            languageType = 0x07;
        }
        Log.e("TAG", "languageType=" + languageType);
        return languageType;
    }

    public static int getLanguageRuiyu() {
        Locale m = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            m = BaseApplication.getContext().getResources().getConfiguration().getLocales().get(0);
        } else {
            m = BaseApplication.getContext().getResources().getConfiguration().locale;
        }
        String language = m.getLanguage();
        Log.e("TAG", "language=" + language + " region=" + m.getCountry());
        // Another code table for the same locale lookup. Every zh region maps to 1, and unlisted
        // languages map to 0.
        int languageType = 0;
        if (language.equals("en")) {
            languageType = 0;
        } else if (language.equals("zh")) {
            String region = m.getCountry();
            if (region.equals("CN")) {
                languageType = 1;
            } else if (region.equals("HK")) {
                languageType = 1;
            } else {
                languageType = 1;
            }
        } else if (language.equals("ar")) {
            languageType = 4;
        } else if (language.equals("de")) {
            languageType = 13;
        } else if (language.equals("es")) {
            languageType = 2;
        } else if (language.equals("fr")) {
            languageType = 12;
        } else if (language.equals("hu")) {
            languageType = 6;//匈牙利
        } else if (language.equals("cs")) {
            languageType = 14;//捷克
        } else if (language.equals("it")) {
            languageType = 17;//Italian（意大利语）
        } else if (language.equals("ja")) {
            languageType = 9;
        } else if (language.equals("nl")) {
            languageType = 15;//nl Dutch 荷兰
        } else if (language.equals("ko")) {
            languageType = 10;
        } else if (language.equals("ru")) {
            languageType = 18;
        } else if (language.equals("pt")) {
            languageType = 3;//葡萄牙文 葡萄牙
        } else if (language.equals("in")) {
            // java.util.Locale on Android reports Indonesian as "in" and Hebrew as "iw", which is
            // why these legacy codes are compared.
            languageType = 11;
        } else if (language.equals("pl")) {
            languageType = 7;//波兰
        } else if (language.equals("el")) {
            languageType = 5;

        } else if (language.equals("th")) {
            languageType = 8;//泰国
        } else if (language.equals("vi")) {
            languageType = 20;
        } else if (language.equals("uk")) {
            languageType = 21;//乌
        } else if (language.equals("fa")) {
            languageType = 19;
        } else if (language.equals("tr")) {
            languageType = 16;
        } else if (language.equals("iw")) {
            languageType = 22;

        } else if (language.equals("ko-rKP") || language.equals("KR") || m.getCountry().equals("KR")) {//韩国
            languageType = 23;// 韩文
        } else if (language.equals("ms")) {
            languageType = 24;//马来西亚
        } else if (language.equals("sk")) {
            languageType = 25;//斯洛伐克
        } else if (language.equals("sl")) {
            languageType = 26;//斯洛文尼亚
        } else {
            languageType = 0;//LANGUAGE_ENGLISH
        }
        Log.e("TAG", "languageType=" + languageType);
        return languageType;
    }

    public static int getLanguageJD() {
        Locale m = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            m = BaseApplication.getContext().getResources().getConfiguration().getLocales().get(0);
        } else {
            m = BaseApplication.getContext().getResources().getConfiguration().locale;
        }
        String language = m.getLanguage();
        Log.e("TAG", "language=" + language + " region=" + m.getCountry());
        // Own code table: zh_HK and zh_TW share one code, separate from mainland and other Chinese
        // regions.
        int languageType = 0;
        if (language.equals("en")) {
            languageType = 0;
        } else if (language.equals("zh")) {
            String region = m.getCountry();
            if (region.equals("CN")) {
                languageType = 1;
            } else if (region.equals("HK")) {
                languageType = 28;
            } else if (region.equals("TW")) {
                languageType = 28;
            } else {
                languageType = 1;

            }

        } else if (language.equals("de")) {
            languageType = 4;
        } else if (language.equals("es")) {
            languageType = 2;
        } else if (language.equals("fr")) {
            languageType = 3;
        } else if (language.equals("it")) {
            languageType = 11;
        } else if (language.equals("ja")) {
            languageType = 13;
        } else if (language.equals("ru")) {
            languageType = 7;
        } else if (language.equals("th")) {
            languageType = 5;
        } else if (language.equals("ar")) {
            languageType = 6;
        } else if (language.equals("bg")) {
            languageType = 17;
        } else if (language.equals("bn")) {
            languageType = 25;
        } else if (language.equals("hr")) {
            languageType = 14;
        } else if (language.equals("el")) {
            languageType = 15;

        } else if (language.equals("hi")) {
            languageType = 24;
        } else if (language.equals("hu")) {
            languageType = 31;
        } else if (language.equals("hy")) {
            languageType = 18;//亚美尼亚语
        } else {
            languageType = 0;//LANGUAGE_ENGLISH
        }
        Log.e("TAG", "languageType=" + languageType);
        return languageType;
    }


    public static int getLanguageHuiDing() {
        Locale m = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            m = BaseApplication.getContext().getResources().getConfiguration().getLocales().get(0);
        } else {
            m = BaseApplication.getContext().getResources().getConfiguration().locale;
        }
        String language = m.getLanguage();
        Log.e("TAG", "language=" + language + " region=" + m.getCountry());
        // In this table every zh region maps to the same code, so the region check does not change
        // the result.
        int languageType = 0;//LANGUAGE_ENGLISH = 0;
        if (language.equals("en")) {
            languageType = 0;
        } else if (language.equals("zh")) {
            String region = m.getCountry();
            if (region.equals("CN")) {
                languageType = 1;
            } else if (region.equals("HK")) {
                languageType = 1;
            } else if (region.equals("TW")) {
                languageType = 1;
            } else {
                languageType = 1;

            }

        } else if (language.equals("de")) {
            languageType = 6;
        } else if (language.equals("es")) {
            languageType = 8;
        } else if (language.equals("fr")) {
            languageType = 4;
        } else if (language.equals("it")) {
            languageType = 5;
        } else if (language.equals("ja")) {
            languageType = 2;
        } else if (language.equals("ru")) {
            languageType = 3;
        } else if (language.equals("th")) {
            languageType = 9;
        } else if (language.equals("pt")) {
            languageType = 7;
        } else if (language.equals("tr")) {
            languageType = 10;//土耳其
        } else if (language.equals("ar")) {
            languageType = 11;
        } else if (language.equals("iw")) {
            languageType = 12;
        } else if (language.equals("in")) {
            languageType = 13;// in
        } else if (language.equals("fa")) {
            languageType = 14;
        } else if (language.equals("pl")) {
            languageType = 15;//波兰
        } else {
            languageType = 0;//LANGUAGE_ENGLISH
        }
        Log.e("TAG", "languageType=" + languageType);
        return languageType;
    }

    public static int getLanguageht() {
        Locale m = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            m = BaseApplication.getContext().getResources().getConfiguration().getLocales().get(0);
        } else {
            m = BaseApplication.getContext().getResources().getConfiguration().locale;
        }
        String language = m.getLanguage();
        Log.e("TAG", "language=" + language + " region=" + m.getCountry());
        // Unlike the other tables, English has a nonzero code here. 0 is only the fallback for
        // unlisted languages.
        int languageType = 0;
        if (language.equals("en")) {
            languageType = 3;
        } else if (language.equals("zh")) {
            String region = m.getCountry();
            if (region.equals("CN")) {
                languageType = 1;
            } else if (region.equals("HK")) {
                languageType = 2;
            } else if (region.equals("TW")) {
                languageType = 2;
            } else {
                languageType = 1;

            }

        } else if (language.equals("de")) {
            languageType = 4;
        } else if (language.equals("ru")) {
            languageType = 5;
        } else if (language.equals("es")) {
            languageType = 6;
        } else if (language.equals("pt")) {
            languageType = 7;
        } else if (language.equals("fr")) {
            languageType = 8;
        } else if (language.equals("ja")) {
            languageType = 9;
        } else if (language.equals("ar")) {
            languageType = 10;
        } else if (language.equals("it")) {
            languageType = 12;// Italian（意大利语）
        } else if (language.equals("he") || language.equals("iw")) {
            languageType = 18;// 希伯来语 iw
        } else if (language.equals("id")) {
            languageType = 21;// Indonesia 印尼
        } else if (language.equals("ko")) {
            languageType = 22;// 韩文 韩国：KR ;
        } else if (language.equals("fa")) {
            languageType = 24;// Persian（伊朗）
        } else if (language.equals("pl")) {
            languageType = 25;// Polish（波兰）

        } else if (language.equals("tr")) {
            languageType = 30;// 土耳其
        } else if (language.equals("vi")) {
            languageType = 32;

        } else {
            languageType = 0;
        }
        Log.e("TAG", "languageType=" + languageType);
        return languageType;
    }

    /**
     * 是否是中国SIM卡
     *
     * @param context
     * @return
     */
    public static boolean isCN(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Uses the SIM's country code, not the device locale or location. Without a readable SIM
        // the code is empty and the result is false.
        String simCountryIso = telephonyManager.getSimCountryIso();
        return !TextUtils.isEmpty(simCountryIso) && simCountryIso.toUpperCase(Locale.US).contains("CN");
    }

    /***
     * 判断当前坐标所处区间范围
     *
     * @param lat
     * @param lon
     * @return true = 是中国地图数据
     */
    public static boolean isInArea(double lat, double lon) {
        boolean result = false;
        final double LATITUDE_LEFT = 3.837031;
        final double LATITUDE_RIGHT = 53.563624;
        final double LONGITUDE_LEFT = 73.502355;
        final double LONGITUDE_RIGHT = 135.095670;

        // A plain latitude/longitude box with exclusive edges, so points exactly on a bound count
        // as outside. getCruiseGPSList uses it to decide whether to convert a track.
        if (lat > LATITUDE_LEFT && lat < LATITUDE_RIGHT && lon < LONGITUDE_RIGHT && lon > LONGITUDE_LEFT) {
            result = true;
        }
        return result;
    }


    /**
     * 求出平均速度
     */
    public static double getAverageSpeed(int curAllStep, int curAllTime) {
        if (curAllTime > 0) {
            // Scales curAllStep by 0.001 before dividing by elapsed hours. For example, 5000 over
            // 1800 s gives 5 / 0.5 = 10.0. A non-positive time returns 0.
            double speed = curAllStep * 0.001 / (curAllTime * 1.0 / 3600.0);
            return speed;
        } else {
            return 0;
        }
    }

    public static int[] getMinMaxValue(int a, int b) {
        // Returns {smaller, larger}. Equal inputs give {b, a}, which holds the same two values.
        if (a < b) {
            return new int[]{a, b};
        }
        return new int[]{b, a};
    }

    /**
     * 返回英尺或厘米
     *
     * @return : cm
     */
    public static int inch2MetricCM(int feet, int cm) {
        // Computes feet × 30.48 plus cm × 2.54, truncated by the cast rather than rounded. For
        // example, 5 and 10 give 152.4 + 25.4 = 177.8, which becomes 177.
        return (int) ((feet * 30.48f + cm * 2.54f));


    }

}
