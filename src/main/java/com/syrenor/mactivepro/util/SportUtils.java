/*
 * Converts AMap location fixes between object forms and a text record format, and turns raw sport
 * figures (distance, seconds, weight, steps) into rounded numbers and display strings. A location
 * is stored as "lat,lon,provider,time,speed,bearing" or just "lat,lon", with records joined by
 * ";". amapLocationToString and the getPathLineString family write that format. parseLocation and
 * parseLatLngLocation read one record, and parseLocations and parseLatLngLocations read a whole
 * path. Many formatters call Locale.setDefault(Locale.US), which changes the default locale for
 * the whole process, so later DecimalFormat and String.format output uses '.' as the decimal
 * separator.
 */
package com.syrenor.mactivepro.util;

import android.content.Context;
import android.text.SpannableStringBuilder;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;
import com.amap.api.trace.TraceLocation;
import com.syrenor.mactivepro.libcommon.utils.SpannableStringUtil;
import com.syrenor.mactivepro.mcwear.view.utils.SportConvertUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SportUtils {

    /**
     * Kilometres per mile; kmMi below is its approximate inverse and is the factor distanctMi
     * applies.
     */
    public static final double mi2km = 1.609344;
    public static BigDecimal kmMi = new BigDecimal("0.62137");

    public static String format(double distant) {
        return new DecimalFormat("0.00").format(distant);
    }

    /**
     * Divides distant by 1000 and then by second, rounding half-up to 3 and then 2 decimals, and
     * returns that value times 100 truncated to int. Example: distant 5000 and second 2 give 5 / 2
     * = 2.500, then 2.50, then 250. If either argument is zero or negative the result is 0.
     */
    public static int speed(float distant, float second) {
        System.out.println(0.001f * distant + " hour--->" + second);
        if (distant > 0 && second > 0)
            return (int) (100 * new BigDecimal(String.valueOf(distant)).divide(new BigDecimal(1000)).divide(new BigDecimal(String.valueOf(second)), 3, BigDecimal.ROUND_HALF_UP).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue());
        return 0;
    }

    public static String speedFormat2(double speed) {
        Locale.setDefault(Locale.US);
        return new DecimalFormat("0.00").format(speed);
    }

    /**
     * Returns disance × weight / 1000, kept to 4 decimals half-up, times a per-sport coefficient,
     * then rounded half-up to 2 decimals. Only indoor running uses 0.8214; every other type uses
     * 1.036. Example: weight 60 and disance 5000 for an outdoor run give 300.0000 × 1.036 =
     * 310.80. A zero weight or disance returns 0 before the sport type is looked at.
     */
    public static double kcal(double weight, int disance, int sportType) {
        if (weight == 0 || disance == 0)
            return 0;
        double res = 1.036;
        if (SportConvertUtils.isRunOutdoorSport(sportType))
            res = 1.036;
        else if (SportConvertUtils.isRunIndoorSport(sportType))
            res = 0.8214;
        else if (SportConvertUtils.isWalkSport(sportType))
            res = 1.036;
        else if (SportConvertUtils.isCyclingSport(sportType))
            res = 1.036;
        else
            res = 1.036;
        // Rounding mode 4 is BigDecimal.ROUND_HALF_UP. weight and res pass through String.valueOf
        // so each BigDecimal holds the printed decimal value rather than the full binary expansion
        // of the double.
        return new BigDecimal(disance).multiply(new BigDecimal(String.valueOf(weight)))
                .divide(new BigDecimal(1000), 4, 4)
                .multiply(new BigDecimal(String.valueOf(res)))
                .setScale(2, 4)
                .doubleValue();
    }

    /**
     * 转换类型
     */
    public static List<TraceLocation> parseTraceLocationList(List<AMapLocation> locations) {
        // Copies bearing, latitude, longitude, speed and time of each fix, in order, into a new
        // TraceLocation. A null list yields an empty list rather than null.
        List<TraceLocation> tl = new ArrayList<TraceLocation>();
        if (locations == null)
            return tl;
        int locsize = locations.size();
        for (int i = 0; i < locsize; i++) {
            TraceLocation tlt = new TraceLocation();
            AMapLocation loc = locations.get(i);
            tlt.setBearing(loc.getBearing());
            tlt.setLatitude(loc.getLatitude());
            tlt.setLongitude(loc.getLongitude());
            tlt.setSpeed(loc.getSpeed());
            tlt.setTime(loc.getTime());
            tl.add(tlt);
        }
        return tl;
    }

    /**
     * Copies the same five fields as parseTraceLocationList for a single fix.
     */
    public static TraceLocation parseTraceLocation(AMapLocation location) {
        TraceLocation tlt = new TraceLocation();
        tlt.setBearing(location.getBearing());
        tlt.setLatitude(location.getLatitude());
        tlt.setLongitude(location.getLongitude());
        tlt.setSpeed(location.getSpeed());
        tlt.setTime(location.getTime());
        return tlt;
    }

    /**
     * 转换类型
     */
    public static List<LatLng> parseLatLngList(List<AMapLocation> locations) {
        // Keeps only the latitude and longitude of each fix, in the same order. Null input gives
        // an empty list.
        List<LatLng> tl = new ArrayList<LatLng>();
        if (locations == null)
            return tl;
        int locsize = locations.size();
        for (int i = 0; i < locsize; i++) {
            AMapLocation loc = locations.get(i);
            double latitude = loc.getLatitude();
            double longitude = loc.getLongitude();
            tl.add(new LatLng(latitude, longitude));
        }
        return tl;
    }

    /**
     * 前面声明：数据存在本地DB的格式为：纬度，经度，定位方式，时间的Long值，速度，方向角，
     * 多个location之间用;隔开，例如22.13478,5.6434,gps,1412067526286,1.20,173.3;22.13478,
     * 5.6434,gps,1412067527286,2.3,183.3; 22.13478,5.6434,network,1412067535286,5.6,123.3
     *
     * @return
     */
    public static AMapLocation parseLocation(String amapLocation) {
        // 解析数据
        AMapLocation la = null;
        // Empty text and "[]" count as no record and give null. Six comma-separated fields are
        // read as latitude, longitude, provider, time in milliseconds, speed and bearing, the
        // order amapLocationToString(AMapLocation) writes. Two fields give only latitude and
        // longitude with provider "gps". Any other field count gives null. A field that is not a
        // number throws NumberFormatException.
        if (amapLocation != null && !amapLocation.equals("")
                && !amapLocation.equals("[]")) {
            String[] loc = amapLocation.split(",");
            if (loc.length == 6) {
                la = new AMapLocation(loc[2]);
                la.setProvider(loc[2]);
                la.setLatitude(Double.parseDouble(loc[0]));
                la.setLongitude(Double.parseDouble(loc[1]));
                la.setTime(Long.parseLong(loc[3]));
                la.setSpeed(Float.parseFloat(loc[4]));
                la.setBearing(Float.parseFloat(loc[5]));
            } else if (loc.length == 2) {
                la = new AMapLocation("gps");
                la.setLatitude(Double.parseDouble(loc[0]));
                la.setLongitude(Double.parseDouble(loc[1]));
            }
        }
        return la;

    }

    /**
     * Reads one "lat,lon" record. Null, empty, "[]" or any count other than two fields returns
     * null, so a six-field record is rejected here.
     */
    public static LatLng parseLatLngLocation(String amapLocation) {
        // 解析数据
        LatLng la = null;
        if (amapLocation != null && !amapLocation.equals("")
                && !amapLocation.equals("[]")) {
            String[] loc = amapLocation.split(",");
            if (loc.length == 2) {
                la = new LatLng(Double.parseDouble(loc[0]), Double.parseDouble(loc[1]));
            }
        }
        return la;

    }

    /**
     * Splits a path on ";" and keeps each record that parseLatLngLocation accepts, dropping the
     * rest. Example: "1.0,2.0;bad;3.0,4.0" gives two points. A null path throws
     * NullPointerException from split.
     */
    public static ArrayList<LatLng> parseLatLngLocations(String amapLocations) {
        ArrayList<LatLng> result = new ArrayList<LatLng>();
        String[] las = amapLocations.split(";");
        for (String string : las) {
            LatLng la = parseLatLngLocation(string);
            if (la != null) {
                result.add(la);
            }
        }
        return result;
    }

    /**
     * Works like parseLatLngLocations, but each record may have six or two fields and yields an
     * AMapLocation. Parsing getPathLineString output gives back the fixes with their provider,
     * time, speed and bearing.
     */
    public static ArrayList<AMapLocation> parseLocations(String amapLocations) {
        ArrayList<AMapLocation> result = new ArrayList<AMapLocation>();
        String[] las = amapLocations.split(";");
        for (String string : las) {
            AMapLocation la = parseLocation(string);
            if (la != null) {
                result.add(la);
            }
        }
        return result;
    }

    /**
     * Writes "latitude,longitude", the two-field record that parseLatLngLocation reads back.
     */
    public static String amapLocationToString(LatLng amapLocation) {
        StringBuffer sb = new StringBuffer();
        sb.append(amapLocation.latitude).append(",");
        sb.append(amapLocation.longitude);
        return sb.toString();
    }

    /**
     * Writes the same two-field record for the Google Maps LatLng type.
     */
    public static String amapLocationToString2(com.google.android.gms.maps.model.LatLng amapLocation) {
        StringBuffer sb = new StringBuffer();
        sb.append(amapLocation.latitude).append(",");
        sb.append(amapLocation.longitude);
        return sb.toString();
    }

    /**
     * Writes the six-field record in the field order parseLocation expects.
     */
    public static String amapLocationToString(AMapLocation amapLocation) {
        StringBuffer sb = new StringBuffer();
        sb.append(amapLocation.getLatitude()).append(",");
        sb.append(amapLocation.getLongitude()).append(",");
        sb.append(amapLocation.getProvider()).append(",");
        sb.append(amapLocation.getTime()).append(",");
        sb.append(amapLocation.getSpeed()).append(",");
        sb.append(amapLocation.getBearing());
        return sb.toString();
    }

    /**
     * Joins each point's record with ";" and then drops the final separator, so "a;b;" becomes
     * "a;b". Null or empty input returns "" first, because the substring step would otherwise get
     * an end index of -1.
     */
    public static String getLatLngPathLineString(List<LatLng> locations) {
        if (locations == null || locations.size() == 0)
            return "";
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < locations.size(); i++) {
            sb.append(amapLocationToString(locations.get(i))).append(";");
        }
        String result = sb.toString();
        return result.substring(0, result.length() - 1);
    }

    /**
     * Google Maps LatLng counterpart of getLatLngPathLineString.
     */
    public static String getLatLngPathLineString2(List<com.google.android.gms.maps.model.LatLng> locations) {
        if (locations == null || locations.size() == 0)
            return "";
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < locations.size(); i++) {
            sb.append(amapLocationToString2(locations.get(i))).append(";");
        }
        String result = sb.toString();
        return result.substring(0, result.length() - 1);
    }


    /**
     * Applies the same joining to full fixes, producing the multi-record text that parseLocations
     * reads.
     */
    public static String getPathLineString(List<AMapLocation> locations) {
        if (locations == null || locations.size() == 0)
            return "";
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < locations.size(); i++) {
            sb.append(amapLocationToString(locations.get(i))).append(";");
        }
        String result = sb.toString();
        return result.substring(0, result.length() - 1);
    }

    /**
     * Splits s seconds into hours, minutes and seconds, each padded to at least two digits. Hours
     * are not wrapped, so 3725 gives "01:02:05" and 360000 gives "100:00:00".
     */
    public static String formatseconds(long s) {
        String i = "";
        String h1 = (s / 3600) > 9 ? (s / 3600) + "" : "0" + (s / 3600);
        String f1 = (s % 3600 / 60) > 9 ? (s % 3600 / 60) + "" : "0"
                + (s % 3600 / 60);
        String m1 = (s % 3600 % 60) > 9 ? (s % 3600 % 60) + "" : "0"
                + (s % 3600 % 60);
        i = h1 + ":" + f1 + ":" + m1;
        return i;
    }

    /**
     * Works like formatseconds, but hours wrap modulo 24, so 90000 seconds (25 hours) gives
     * "01:00:00".
     */
    public static String timeConsuming(int time) {
        Locale.setDefault(Locale.US);
        int timeHour = time / 3600 % 24;
        int timeMinute = time % 3600 / 60;
        int timeSecond = time % 60;

        return String.format("%02d:%02d:%02d", timeHour, timeMinute,
                timeSecond);

    }

    /**
     * Formats a pace given in seconds as minutes'seconds''. Taking pace % 3600 drops whole hours,
     * so 3725 gives 02'05''.
     */
    public static String paceFormat(int pace) {
        Locale.setDefault(Locale.US);
        int paceMinute = pace % 3600 / 60;
        int paceSecond = pace % 60;
        return String.format("%02d'%02d''", paceMinute, paceSecond);
    }

    /**
     * Keeps all minutes instead of dropping hours: 3725 gives 62'05''.
     */
    public static String paceFormat2(int pace) {
        Locale.setDefault(Locale.US);
        int paceMinute = pace / 60;
        int paceSecond = pace % 60;
        return String.format("%02d'%02d''", paceMinute, paceSecond);
    }


    /**
     * Divides by 1000 and prints two decimals, so 1500 gives "1.50".
     */
    public static String distantFormat(int distance) {
        Locale.setDefault(Locale.US);
        return new DecimalFormat("0.00").format(distance / 1000d);
    }

    /**
     * Also divides its argument by 1000: 2500.0 gives "2.50".
     */
    public static String distantFormat(double distantKm) {
        Locale.setDefault(Locale.US);
        return new DecimalFormat("0.00").format(distantKm / 1000);
    }

    /**
     * Divides distantKm by timeSecond converted to hours, so 10 over 3600 seconds gives "10.00".
     */
    public static String speedFormat(double distantKm, int timeSecond) {
        Locale.setDefault(Locale.US);
        Double speed = distantKm / (timeSecond / 3600d);
        return new DecimalFormat("0.00").format(speed);
    }

    /**
     * Parses km as a decimal, multiplies it by kmMi and truncates (ROUND_DOWN) to 2 decimals: "10"
     * gives 6.2137, then 6.21. Text that is not a number throws NumberFormatException.
     */
    public static double distanctMi(String km) {
        double mi = new BigDecimal(km).multiply(kmMi).setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
        return mi;
    }

    /**
     * 计算距离
     */
    public static SpannableStringBuilder getMile(int numberTextColor, int unitTextColor, Context context, Double distance, String numberTextSize, String unitTextSize) {
        // Formats distance to two decimals and appends numberTextSize as text for the first piece;
        // unitTextSize is the text of the second piece. The two color arguments are resource ids
        // resolved with context.getColor, and the pieces get relative sizes 1 and 0.33.
        Locale.setDefault(Locale.US);
        return SpannableStringUtil.create()
                .setText(new DecimalFormat("0.00").format(distance) + numberTextSize)
                .setTextColor(context.getColor(numberTextColor)).setRelativeSize(1f)
                .setText(unitTextSize)
                .setTextColor(context.getColor(unitTextColor))
                .setRelativeSize(0.33f)
                .build();
    }

    /**
     * 计算卡路里
     */
    public static double calculationCalorie(double weight, double disBase) {
        // Uses the same 1.036 coefficient as kcal but without rounding, and expects disBase
        // already divided by 1000, as disBaseDiv returns it. Example: weight 60 with
        // disBaseDiv(5000) = 5 gives about 310.8.
        return weight * disBase * 1.036;
    }

    public static float disBaseDiv(float distance) {
        return distance * 0.001f;
    }

    /**
     * 步速
     */
    public static int pace(float distance, int step) {
        // Returns step divided by distance, truncated to int. A non-positive step or distance
        // gives 0. Example: 1000 steps over 800 gives 1.
        return step > 0 && distance > 0 ? (int) (step / distance) : 0;
    }

}
