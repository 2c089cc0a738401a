/*
 * Parses frames read from the BLE device, keyed by the command byte at index 1, into real-time
 * heart rate, real-time step totals or the device hardware description. Each parsed result is
 * serialised to JSON and cached in the BLESDKLocalData singleton, and the matching static callback
 * is notified, so listeners and later readers of the cache see the same values. Payloads start at
 * offset 8, and each branch first checks that the frame is long enough to cover its payload.
 */
package com.syrenor.mactivepro.libble.protocol;

import com.syrenor.mactivepro.libble.BLESDKLocalData;
import com.syrenor.mactivepro.libble.callback.DeviceInfoCallBack;
import com.syrenor.mactivepro.libble.callback.RealTimeHeartRateCallBack;
import com.syrenor.mactivepro.libble.callback.RealTimeStepCallBack;
import com.syrenor.mactivepro.libble.protocol.cmd.utils.CmdUtil;
import com.syrenor.mactivepro.libble.protocol.entity.DeviceInfo;
import com.syrenor.mactivepro.libble.utils.FormateUtil;
import com.syrenor.mactivepro.libcommon.utils.GsonUtils;
import com.syrenor.mactivepro.libcommon.utils.LogUtil;
import com.syrenor.mactivepro.libdatabase.entity.HeartData;
import com.syrenor.mactivepro.libdatabase.entity.StepData;

public class BLEDataAnalysisHandle {

    /**
     * 处理蓝牙设备发送过来的数据
     *
     * @param datas 蓝牙数据
     */
    public static final void handleDataFromBLEDevice(byte[] datas) {

    }

    /**
     * Commands other than 34, 33 and 50 fall through the switch and are ignored without a log
     * line.
     */
    public static final void handleDataFromRead(byte[] datas) {
        if(datas == null || datas.length < 2){
            LogUtil.e("没有通知读取数据....");
            return;
        }
        byte cmd = datas[1];
        switch (cmd){
            case 34://实时心率
                // 8 header bytes plus a 4-byte value need at least 12 bytes. Shorter frames are
                // dropped silently.
                if(datas.length < 12)return;
                int heartSource = 0;
                byte[] heartData = new byte[4];
                System.arraycopy(datas,8,heartData,0,4);
                // Little-endian unsigned bytes combined into an int. For example, bytes 48 00 00
                // 00 give 0x48 = 72 bpm. A top byte of 0x80 or more makes the result negative.
                heartSource = ((heartData[0]&0xff)) + ((heartData[1]&0xff) << 8) + ((heartData[2]&0xff) << 16) + ((heartData[3]&0xff) << 24);
                // Listeners are called before the value is cached, so code in the callback that
                // reads BLESDKLocalData still sees the previous reading.
                RealTimeHeartRateCallBack.onHeartRateData(heartSource);
                HeartData heart = new HeartData();
                heart.setHeartRate(String.valueOf(heartSource));
                // Epoch seconds, truncated to int.
                heart.setTimeMill((int) (System.currentTimeMillis()/1000));
                String heartStr = GsonUtils.toJsonString(heart);

                BLESDKLocalData.getInstance().setRealTimeHeart(heartStr);
                LogUtil.e("获取实时的心率数据..."+heartSource);
                break;
            case 33://实时步数
                // Needs bytes 8 to 19, holding three 4-byte little-endian values: steps, distance
                // and calories.
                if(datas.length < 20) return;
                byte step1 = datas[4];
                byte step2 = datas[5];
                byte step3 = datas[6];
                byte step4 = datas[7];
                byte[] stepData = new byte[12];
                System.arraycopy(datas,8,stepData,0,12);
                int stepSource=0;
                stepSource = ((stepData[0]&0xff)) + ((stepData[1]&0xff) << 8) + ((stepData[2]&0xff) << 16) + ((stepData[3]&0xff) << 24);
                int distanceSource = ((stepData[4]&0xff)) + ((stepData[5]&0xff) << 8) + ((stepData[6]&0xff) << 16) + ((stepData[7]&0xff) << 24);
                int calSource = ((stepData[8]&0xff)) + ((stepData[9]&0xff) << 8) + ((stepData[10]&0xff) << 16) + ((stepData[11]&0xff) << 24);
                StepData stepDatas = new StepData();
                stepDatas.setCalData(String.valueOf(calSource));//千卡
                // The raw distance is divided by 1000 and stored as kilometres. For example, 2500
                // becomes 2.5.
                stepDatas.setDistance(FormateUtil.formatedDoubleNum(Double.parseDouble(String.valueOf(distanceSource)) / 1000));//千米
                stepDatas.setStepNum(String.valueOf(stepSource));//步数
                // Duration is estimated from distance alone at 15 minutes per kilometre plus 0.5.
                // For example, 2000 gives 2.0 * 15 + 0.5 = 30.5 minutes, so a zero distance still
                // reports 0.5.
                double heatTime = Double.parseDouble(String.valueOf(distanceSource)) / 1000 * 15 + 0.5;//分钟
                stepDatas.setDuration(FormateUtil.formatedDoubleNum(heatTime));
                stepDatas.setTimeMill((int) (System.currentTimeMillis()/1000));
                String realJson = GsonUtils.toJsonString(stepDatas);
                // The cache is written before listeners are notified, the reverse of the
                // heart-rate branch.
                BLESDKLocalData.getInstance().setRealTimeStep(realJson);
                RealTimeStepCallBack.onStepData(stepDatas);

                LogUtil.e("实时的计步数据...step =" + stepSource + " distance = " + distanceSource + " cal=" + calSource);
                break;
            case 50://读取设备硬件信息
                // The 44-byte info block at offset 8 needs 52 bytes. Unlike the other branches, a
                // short frame here reports failure to listeners instead of being dropped silently.
                if(datas.length < 52){//说明数据有错
                    LogUtil.e("手表信息数据不对");
                    DeviceInfoCallBack.onFail();
                    return;
                }
                byte[] deviceInfoData = new byte[44];
                System.arraycopy(datas,8,deviceInfoData,0,44);
                // Bytes 0 to 11 of the block are one capability flag each, read as unsigned values
                // from 0 to 255.
                int gsm_gprs = deviceInfoData[0] & 0xff;
                int gps = deviceInfoData[1] & 0xff;
                int e_compass = deviceInfoData[2] & 0xff;
                int accelerometer = deviceInfoData[3] & 0xff;
                int gyroscope = deviceInfoData[4] & 0xff;
                int temperature = deviceInfoData[5] & 0xff;
                int humidity = deviceInfoData[6] & 0xff;
                int pressure = deviceInfoData[7] & 0xff;
                int proximity = deviceInfoData[8] & 0xff;
                int pedometer = deviceInfoData[9] & 0xff;
                int heart_rate = deviceInfoData[10] & 0xff;
                int fota = deviceInfoData[11] &0xff;
                byte[] moduleBytes = new byte[16];
                // Block bytes 12 to 27 hold the module name and 28 to 43 the firmware version,
                // each 16 bytes decoded to a string by CmdUtil.
                System.arraycopy(deviceInfoData,12,moduleBytes,0,16);
                String module = CmdUtil.byte2String(moduleBytes);
                byte[] versionBytes = new byte[16];
                System.arraycopy(deviceInfoData,28,versionBytes,0,16);
                String version = CmdUtil.byte2String(versionBytes);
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
                deviceInfo.setModule(module);
                deviceInfo.setVersion(version);
                String json = GsonUtils.toJsonString(deviceInfo);
                // The full info JSON, the version string and the FOTA-finished flag reset to 0 are
                // all stored before onSuccess, so listeners can read them from the cache.
                BLESDKLocalData.getInstance().setDeviceInfo(json);
                BLESDKLocalData.getInstance().setDeviceVersion(version);
                BLESDKLocalData.getInstance().setKeyFotaFinish(0);
                DeviceInfoCallBack.onSuccess(deviceInfo);

                LogUtil.e("设备信息..."+deviceInfo.toString());
                break;

        }
    }
}
