/*
 * Distance, speed and pace helpers that follow the unit the user saved. Each conversion reads the
 * stored setting through isTheMetricSystem, turns metres into kilometres with BigDecimal, scales
 * to miles when the setting is imperial, and rounds half-up.
 */
package com.syrenor.mactivepro.sport.utils;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.base.BaseApplication;
import com.syrenor.mactivepro.libcommon.utils.SPUtils;
import com.syrenor.mactivepro.sport.constant.SportConstant;
import com.syrenor.mactivepro.util.SportUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class SportComUtils {
    /**
     * Miles-to-kilometres factor used by paceMi; the distance conversions use SportConstant.KM_MI.
     */
    public static BigDecimal miKm = new BigDecimal("1.60934");

    //是否是公制
    public static boolean isTheMetricSystem() {
        int distance = SPUtils.getInstance().getInt("user_data_distance",
                SportConstant.UNIT_KM);//默认是公制
        return distance == SportConstant.UNIT_KM;
    }
    // 自动转换单位
    public static double autoUnitDistance(long distanceMType) {
        // Example: 12345 m gives 12.3450 km; in miles, times 0.62137, it becomes 7.67081265 and is
        // returned as 7.67.
        BigDecimal result = new BigDecimal(distanceMType).divide(new BigDecimal(1000), 4, BigDecimal.ROUND_HALF_UP);
        if (!isTheMetricSystem()) {
            result = result.multiply(new BigDecimal(String.valueOf(SportConstant.KM_MI)));
        }
        return result.setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    // 自动转换单位
    public static BigDecimal autoUnitDistance(long distanceMType, int scale) {
        BigDecimal result = new BigDecimal(distanceMType).divide(new BigDecimal(1000), scale, BigDecimal.ROUND_HALF_UP);
        if (!isTheMetricSystem()) {
            result = result.multiply(new BigDecimal(String.valueOf(SportConstant.KM_MI)));
        }
        return result.setScale(scale, RoundingMode.HALF_UP);
    }

    //获取单位字符
    public static String autoUnitString() {
        return BaseApplication.getContext().getString(SportComUtils.isTheMetricSystem() ? R.string.unit_km1 : R.string.unit_mi1);
    }

    //根据时间和距离自动转换速度
    public static double autoUnitSpeed(long distanceMType, long sportTime) {

        // A zero time returns 0 before the division below could divide by zero.
        if (sportTime == 0) {
            return 0f;
        }
        // Distance at five decimals, times 3600, divided by seconds gives units per hour; e.g.
        // 5000 m in 1800 s on metric is 5.00000*3600/1800 = 10.00.
        return autoUnitDistance(distanceMType, 5)
                .multiply(new BigDecimal(3600))
                .divide(new BigDecimal(sportTime), 2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }


    //配速转速度
    public static BigDecimal paceConvertSpeed(int pace) {
        if (pace == 0) {
            return new BigDecimal(0);
        }
        //配速转速度：速度（ KM/H）=1/ 配速（分钟/ KM）* 60s （单位秒(s))
        return new BigDecimal(3600).divide(new BigDecimal(pace), 2, BigDecimal.ROUND_HALF_UP);
    }

    public static int autoPace(float distsnce,int second){
       float mSpeed;
        if (SportComUtils.isTheMetricSystem()) {
            mSpeed = SportUtils.disBaseDiv(distsnce);
        } else {
            // When imperial, the SportUtils.disBaseDiv result is multiplied by SportUtils.kmMi
            // before SportUtils.pace turns it and the seconds into a pace.
            mSpeed = BigDecimal.valueOf(SportUtils.disBaseDiv(distsnce)).multiply(SportUtils.kmMi).floatValue();
        }
        return SportUtils.pace(mSpeed, second);

    }

    public static int paceMi(int mPace) {
        // intValue truncates; e.g. 300 times 1.60934 is 482.802, returned as 482.
        return new BigDecimal(mPace).multiply(miKm).intValue();
    }

}
