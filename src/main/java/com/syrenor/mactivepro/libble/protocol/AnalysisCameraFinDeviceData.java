/*
 * Dispatches single commands sent from the watch to the phone: a find-phone request or a
 * take-photo trigger, each raised through its static callback.
 */
package com.syrenor.mactivepro.libble.protocol;

import com.syrenor.mactivepro.libble.callback.FindPhoneCallback;
import com.syrenor.mactivepro.libble.callback.TakePhotoCallback;
import com.syrenor.mactivepro.libble.utils.ByteAndStringUtil;

public class AnalysisCameraFinDeviceData {

    public static final void analysisDeviceToPhoneData(byte[] datas){
        // The whole payload is converted to hex text and compared exactly, so a frame carrying
        // extra bytes around the command byte matches neither branch and is ignored.
        String dataStr = ByteAndStringUtil.bytesToHexString(datas);
        if(dataStr.equals("02")){//寻找手机
            FindPhoneCallback.onReceiveData();
        }
        if(dataStr.equals("43")){//拍照
            TakePhotoCallback.onTakePhoto();
        }
    }
}
