/*
 * Decodes packets read from the device by dispatching on the subtype byte at index 1. Real-time
 * step (33) and heart-rate (34) packets carry little-endian 32-bit integers starting at offset 8.
 * A device-info packet (50) carries a 44-byte block at offset 8. Each decoded result is saved as
 * JSON in BLESDKLocalData, where ProtocolUtil's getters read it back, and is pushed to the
 * matching callback. handleDataFromBLEDevice has an empty body, so only handleDataFromRead does
 * any parsing.
 */
package com.example.blesdk.protocol;

import com.example.blesdk.callback.DeviceInfoCallBack;
import com.example.blesdk.callback.RealTimeHeartRateCallBack;
import com.example.blesdk.callback.RealTimeStepCallBack;
import com.example.blesdk.database.BLESDKLocalData;
import com.example.blesdk.database.entity.HeartData;
import com.example.blesdk.database.entity.StepData;
import com.example.blesdk.protocol.cmd.utils.CmdUtil;
import com.example.blesdk.protocol.entity.DeviceInfo;
import com.example.blesdk.utils.FormateUtil;
import com.example.blesdk.utils.GsonUtils;
import com.example.blesdk.utils.LogUtil;

public class BLEDataAnalysisHandle {


    /**
     * 设备主动发送的数据包分析
     */
    public static final void handleDataFromBLEDevice(final byte[] itemBuffer) {


    }

    /**
     * 设备数据封装的读取数据分析
     */

    public static final void handleDataFromRead(final byte[] itemBuffer){

        // The subtype lives at index 1, so at least two bytes are required. A null or too-short
        // buffer is only logged and no callback fires.
        if (itemBuffer ==null || itemBuffer.length < 2) {
            LogUtil.e("没有通知读取数据....");
            return;
        }
        // Null buffers and those shorter than two bytes have already returned above.
        byte subType = itemBuffer[1];
        // The switch compares a signed byte with 33, 34 and 50, which all fit in the positive
        // range. Any other subtype falls out of the switch with no effect.
        switch (subType) {
            case 33:
                // A step packet needs 8 header bytes plus 12 payload bytes (three 4-byte
                // integers), so 20 in total. Shorter packets return without logging or notifying.
                if (itemBuffer.length < 20){
                    return;
                }
                byte year = itemBuffer[4];
                byte month = itemBuffer[5];
                byte day = itemBuffer[6];
                byte packageIndex = itemBuffer[7];
                int stepOffset = 8;

                byte[] stepDataByte = new byte[12];
                System.arraycopy(itemBuffer,stepOffset,stepDataByte,0,12);

                // Each value is assembled little-endian with every byte masked to 0..255. For
                // example, bytes 0x10 0x27 0x00 0x00 give 0x2710 = 10000. If the fourth byte has
                // its top bit set, the int result is negative.
                int stepNum = (stepDataByte[0] & 0xFF) + ((stepDataByte[1] & 0xFF) << 8) + ((stepDataByte[2] & 0xFF) << 16) + ((stepDataByte[3] & 0xFF) << 24);
                int distance = (stepDataByte[4] & 0xFF) + ((stepDataByte[5] & 0xFF) << 8) + ((stepDataByte[6] & 0xFF) << 16) + ((stepDataByte[7] & 0xFF) << 24);
                int cal = (stepDataByte[8] & 0xFF) + ((stepDataByte[9] & 0xFF) << 8) + ((stepDataByte[10] & 0xFF) << 16) + ((stepDataByte[11] & 0xFF) << 24);
                // Going through String.valueOf yields the same numeric value as a plain widening
                // of distance to double.
                double trueDistance = Double.parseDouble(String.valueOf(distance));
                StepData stepData = new StepData();
                stepData.setCalData(String.valueOf(cal));
                // The raw distance is divided by 1000 before formatting. For example, a raw 1500
                // becomes 1.5.
                stepData.setDistance(FormateUtil.formatedDoubleNum( trueDistance / 1000));
                stepData.setStepNum(String.valueOf(stepNum));
                // Duration is derived from distance rather than read from the packet. For example,
                // a raw 1500 gives 1.5 * 15 + 0.5 = 23.0 before formatting.
                stepData.setDuration(FormateUtil.formatedDoubleNum(((trueDistance / 1000) * 15 + 0.5)));
                // The timestamp is stored in seconds, not milliseconds, and narrowed to int.
                stepData.setTimeMill((int) (System.currentTimeMillis() / 1000));
                //存本地
                String toJsonString = GsonUtils.toJsonString(stepData);
                // The snapshot is saved before the callback fires, so a listener that calls
                // ProtocolUtil.getRealTimeStepData during onStepData already sees this packet's
                // values.
                BLESDKLocalData.getInstance().setRealTimeStep(toJsonString);
                //更新
                RealTimeStepCallBack.onStepData(stepData);

                LogUtil.e("实时的计步数据...step ="+ stepNum +" distance = "+distance +" cal="+cal);
                break;
            case 34:
                // The heart rate is a 4-byte little-endian value at bytes 8..11, so 12 bytes are
                // the minimum.
                if (itemBuffer.length < 12){
                    return;
                }
                byte[] heartRateBytes = new byte[4];
                System.arraycopy(itemBuffer,8,heartRateBytes,0,4);
                // For example, bytes 0x48 0x00 0x00 0x00 decode to 72.
                int heartRateValue = (heartRateBytes[0] & 0xFF) + ((heartRateBytes[1] & 0xFF) << 8) + ((heartRateBytes[2] & 0xFF) << 16) + ((heartRateBytes[3] & 0xFF) << 24);

                // Unlike the step case, the callback fires before the snapshot is saved. A
                // listener that reads getRealTimeHeartData inside onHeartRateData therefore gets
                // the previous value.
                RealTimeHeartRateCallBack.onHeartRateData(heartRateValue);
                HeartData heartData = new HeartData();
                heartData.setHeartRate(String.valueOf(heartRateValue));
                //存本地数据
                String json = GsonUtils.toJsonString(heartData);
                BLESDKLocalData.getInstance().setRealTimeHeart(json);
                LogUtil.e("获取实时的心率数据..."+heartRateValue);
                break;
            case 50:
                // 取得信息
                int len = 8;
                // The device-info block needs 8 + 44 = 52 bytes. Unlike the other cases, a short
                // packet reports failure through DeviceInfoCallBack.onFail instead of returning
                // silently.
                if (itemBuffer.length < len + 44) {
                    LogUtil.e("手表信息数据不对");
                    DeviceInfoCallBack.onFail();
                    return;
                }
                byte[] deviceInfoByte = new byte[44];
                System.arraycopy(itemBuffer,len,deviceInfoByte,0,44);
                // Bytes 0..11 of the block are twelve single-byte fields, each masked to 0..255
                // before being stored as ints.
                int gsm_gprs = (deviceInfoByte[0] & 0xFF);
                int gps = (deviceInfoByte[1] & 0xFF);
                int e_compass = (deviceInfoByte[2] & 0xFF);
                int accelerometer = (deviceInfoByte[3] & 0xFF);

                int gyroscope = (deviceInfoByte[4] & 0xFF);
                int temperature = (deviceInfoByte[5] & 0xFF);
                int humidity = (deviceInfoByte[6] & 0xFF);
                int pressure = (deviceInfoByte[7] & 0xFF);

                int proximity = (deviceInfoByte[8] & 0xFF);
                int pedometer = (deviceInfoByte[9] & 0xFF);
                int heart_rate = (deviceInfoByte[10] & 0xFF);
                int fota = (deviceInfoByte[11] & 0xFF);

                // The module text occupies block bytes 12..27 and the version text bytes 28..43,
                // 16 bytes each, together filling the 44-byte block exactly.
                byte[] module = new byte[16];
                System.arraycopy(deviceInfoByte,12,module,0,16);
                String moduleStr = CmdUtil.byte2String(module);

                byte[] version = new byte[16];
                System.arraycopy(deviceInfoByte,28,version,0,16);
                String versionStr = CmdUtil.byte2String(version);

                //保存本地
                DeviceInfo deviceInfo = new DeviceInfo();
                deviceInfo.setGsm_gprs(gsm_gprs);
                deviceInfo.setGps(gps);
                deviceInfo.setE_compass(e_compass);
                deviceInfo.setAccelerometer(accelerometer);
                deviceInfo.setGyroscope(gyroscope);
                deviceInfo.setTemperature(temperature);
                deviceInfo.setHumidity(humidity);
                deviceInfo.setPressure(pressure);
                deviceInfo.setProximity(proximity);
                deviceInfo.setPedometer(pedometer);
                deviceInfo.setHeart_rate(heart_rate);
                deviceInfo.setFota(fota);
                deviceInfo.setModule(moduleStr);
                deviceInfo.setVersion(versionStr);
                String json2 = GsonUtils.toJsonString(deviceInfo);
                BLESDKLocalData.getInstance().setDeviceInfo(json2);
                // The version is stored both inside the JSON and as a separate value, so callers
                // can read it without parsing the whole record.
                BLESDKLocalData.getInstance().setDeviceVersion(versionStr);
                //通知
                DeviceInfoCallBack.onSuccess(deviceInfo);
                LogUtil.e("设备信息..."+deviceInfo.toString());
                break;

        }
    }


}
