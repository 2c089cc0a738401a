/* Stand-in for the HeTang wristband SDK (com.garmetor.wristband2; not served): the wristband is a device, not rebuilt. Only the members the app calls. */
package com.garmetor.wristband2.packet;

import com.garmetor.wristband2.bean.WristbandConfig;
import com.garmetor.wristband2.bean.data.BloodPressureData;
import com.garmetor.wristband2.bean.data.EcgData;
import com.garmetor.wristband2.bean.data.HeartRateData;
import com.garmetor.wristband2.bean.data.OxygenData;
import com.garmetor.wristband2.bean.data.SleepData;
import com.garmetor.wristband2.bean.data.SportData;
import com.garmetor.wristband2.bean.data.StepData;
import com.garmetor.wristband2.bean.data.TemperatureData;
import com.garmetor.wristband2.bean.data.TodayTotalData;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the raw packets of a sync into records. No HeTang wristband is here to send any, so a
 * sync never delivers packets and each parser gives no records.
 */
public class SyncDataParser {

    public static List<HeartRateData> parserHeartRateData(List<byte[]> datas) {
        return new ArrayList<>();
    }

    public static List<BloodPressureData> parserBloodPressureData(List<byte[]> datas) {
        return new ArrayList<>();
    }

    public static List<OxygenData> parserOxygenData(List<byte[]> datas) {
        return new ArrayList<>();
    }

    public static List<Object> parserRespiratoryRateData(List<byte[]> datas) {
        return new ArrayList<>();
    }

    public static List<SleepData> parserSleepData(List<byte[]> datas, WristbandConfig config) {
        return new ArrayList<>();
    }

    public static List<SportData> parserSportData(List<byte[]> datas, WristbandConfig config) {
        return new ArrayList<>();
    }

    public static List<StepData> parserStepData(List<byte[]> datas, WristbandConfig config) {
        return new ArrayList<>();
    }

    public static EcgData parserEcgData(List<byte[]> datas) {
        return null;
    }

    public static TodayTotalData parserTotalData(List<byte[]> datas) {
        return null;
    }

    public static List<TemperatureData> parserTemperatureData(List<byte[]> datas) {
        return new ArrayList<>();
    }
}
