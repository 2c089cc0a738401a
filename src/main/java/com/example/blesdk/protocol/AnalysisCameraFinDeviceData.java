/*
 * Parses a notification that the watch sends to the phone. The whole payload, rendered as a hex
 * string, is compared with two fixed codes: one starts find-phone and the other triggers a photo.
 */
package com.example.blesdk.protocol;

import com.example.blesdk.callback.FindPhoneCallback;
import com.example.blesdk.callback.TakePhotoCallback;
import com.example.blesdk.utils.ByteAndStringUtil;

/**
 * 手机主动下发关于相机相关，寻找设备相关指令，手表-》手机 的数据解析
 */

public class AnalysisCameraFinDeviceData {

    public static final void analysisDeviceToPhoneData(byte[] valueBytes){
        String bytesAsString = ByteAndStringUtil.bytesToHexString(valueBytes);
        // The equals checks are exact, so a payload with any extra byte matches neither code and
        // is silently ignored.
        if (bytesAsString.equals("02")){
            FindPhoneCallback.onReceiveData();
        }
        if (bytesAsString.equals("43")){
            TakePhotoCallback.onTakePhoto();
        }
    }
}
