/* Stand-in for the HeTang wristband SDK (com.garmetor.wristband2; not served): the wristband is a device, not rebuilt. Only the members the app calls. */
package com.garmetor.wristband2.packet;

import com.garmetor.wristband2.bean.WristbandConfig;
import com.garmetor.wristband2.bean.data.BloodPressureData;
import com.garmetor.wristband2.bean.data.EcgData;
import com.garmetor.wristband2.bean.data.HeartRateData;
import com.garmetor.wristband2.bean.data.OxygenData;
import com.garmetor.wristband2.bean.data.SleepData;
import com.garmetor.wristband2.bean.data.SleepItemData;
import com.garmetor.wristband2.bean.data.SportData;
import com.garmetor.wristband2.bean.data.SportItem;
import com.garmetor.wristband2.bean.data.StepData;
import com.garmetor.wristband2.bean.data.TemperatureData;
import com.garmetor.wristband2.bean.data.TodayTotalData;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

/**
 * Turns the raw packets of a sync into records. Values are big-endian and unsigned; a time is 4 bytes
 * of seconds since 1970 and comes out in milliseconds. A packet holds records back to back, each
 * starting with its time: heart rate [time, bpm 1], blood pressure [time, systolic 1, diastolic 1],
 * oxygen [time, % 1], respiratory rate [time, per minute 1], temperature [time, body 2, wrist 2 in
 * 0.01 °C], steps [time, steps 2], followed by [metres 2, calories 2] when the wristband's version
 * has the step extras. A sleep packet is one night [time, then per stretch status 1, start time, end
 * time]; a sport packet one workout [time, type 1, seconds 4, steps 4, metres 4, calories 2, then per
 * stretch seconds 2, bpm 1]. An ECG is [time, sample rate 2] in its first packet and then signed 2-byte
 * samples; today's totals are [steps 4, metres 4, calories 4, deep sleep 2, light sleep 2 minutes].
 */
public class SyncDataParser {

    private static final int TIME = 4;

    private static long time(ByteBuffer packet) {
        return (packet.getInt() & 0xFFFFFFFFL) * 1000L;
    }

    private static int u8(ByteBuffer packet) {
        return packet.get() & 0xFF;
    }

    private static int u16(ByteBuffer packet) {
        return packet.getShort() & 0xFFFF;
    }

    /** The records each packet holds back to back, each its time and size bytes more, as read reads them. */
    private static <T> List<T> records(List<byte[]> datas, int size, Function<ByteBuffer, T> read) {
        List<T> list = new ArrayList<>();
        for (byte[] data : datas) {
            ByteBuffer packet = ByteBuffer.wrap(data);
            while (packet.remaining() >= TIME + size) {
                list.add(read.apply(packet));
            }
        }
        return list;
    }

    public static List<HeartRateData> parserHeartRateData(List<byte[]> datas) {
        return records(datas, 1, packet -> {
            HeartRateData item = new HeartRateData();
            item.setTimeStamp(time(packet));
            item.setHeartRate(u8(packet));
            return item;
        });
    }

    public static List<BloodPressureData> parserBloodPressureData(List<byte[]> datas) {
        return records(datas, 2, packet -> {
            BloodPressureData item = new BloodPressureData();
            item.setTimeStamp(time(packet));
            item.setSbp(u8(packet));
            item.setDbp(u8(packet));
            return item;
        });
    }

    public static List<OxygenData> parserOxygenData(List<byte[]> datas) {
        return records(datas, 1, packet -> {
            OxygenData item = new OxygenData();
            item.setTimeStamp(time(packet));
            item.setOxygen(u8(packet));
            return item;
        });
    }

    /** The breaths per minute of each record. */
    public static List<Integer> parserRespiratoryRateData(List<byte[]> datas) {
        return records(datas, 1, packet -> {
            time(packet);
            return u8(packet);
        });
    }

    public static List<SleepData> parserSleepData(List<byte[]> datas, WristbandConfig config) {
        List<SleepData> list = new ArrayList<>();
        for (byte[] data : datas) {
            ByteBuffer packet = ByteBuffer.wrap(data);
            if (packet.remaining() < TIME) continue;
            SleepData night = new SleepData();
            night.setTimeStamp(time(packet));
            while (packet.remaining() >= 1 + 2 * TIME) {
                SleepItemData item = new SleepItemData();
                item.setStatus(u8(packet));
                item.setStartTime(time(packet));
                item.setEndTime(time(packet));
                night.getItems().add(item);
            }
            if (!night.getItems().isEmpty()) list.add(night);
        }
        return list;
    }

    public static List<SportData> parserSportData(List<byte[]> datas, WristbandConfig config) {
        List<SportData> list = new ArrayList<>();
        for (byte[] data : datas) {
            ByteBuffer packet = ByteBuffer.wrap(data);
            if (packet.remaining() < TIME + 1 + 12 + 2) continue;
            SportData sport = new SportData();
            sport.setTimeStamp(time(packet));
            sport.setSportType(u8(packet));
            sport.setDuration(packet.getInt());
            sport.setSteps(packet.getInt());
            sport.setDistance(packet.getInt() / 1000f);
            sport.setCalories(u16(packet));
            while (packet.remaining() >= 3) {
                SportItem item = new SportItem();
                item.setDuration(u16(packet));
                item.setHeartRate(u8(packet));
                sport.getItems().add(item);
            }
            list.add(sport);
        }
        return list;
    }

    public static List<StepData> parserStepData(List<byte[]> datas, WristbandConfig config) {
        boolean extra = config != null && config.getWristbandVersion().isExtStepExtra();
        return records(datas, extra ? 6 : 2, packet -> {
            StepData item = new StepData();
            item.setTimeStamp(time(packet));
            item.setStep(u16(packet));
            if (extra) {
                item.setDistance(u16(packet) / 1000f);
                item.setCalories(u16(packet));
            }
            return item;
        });
    }

    /** Null when no ECG came. */
    public static EcgData parserEcgData(List<byte[]> datas) {
        if (datas.isEmpty() || datas.get(0).length < TIME + 2) return null;
        EcgData ecg = new EcgData();
        for (int i = 0; i < datas.size(); i++) {
            ByteBuffer packet = ByteBuffer.wrap(datas.get(i));
            if (i == 0) {
                ecg.setTimeStamp(time(packet));
                ecg.setSample(u16(packet));
            }
            while (packet.remaining() >= 2) ecg.getItems().add((int) packet.getShort());
        }
        return ecg;
    }

    /** Zeros when the wristband sent no totals. */
    public static TodayTotalData parserTotalData(List<byte[]> datas) {
        TodayTotalData total = new TodayTotalData();
        if (!datas.isEmpty() && datas.get(0).length >= 16) {
            ByteBuffer packet = ByteBuffer.wrap(datas.get(0));
            total.setStep(packet.getInt());
            total.setDistance(packet.getInt());
            total.setCalorie(packet.getInt());
            total.setDeepSleep(u16(packet));
            total.setLightSleep(u16(packet));
        }
        return total;
    }

    public static List<TemperatureData> parserTemperatureData(List<byte[]> datas) {
        return records(datas, 4, packet -> {
            TemperatureData item = new TemperatureData();
            item.setTimeStamp(time(packet));
            item.setBody(u16(packet) / 100f);
            item.setWrist(u16(packet) / 100f);
            return item;
        });
    }
}
