/*
 * Passes a received data type to every worship listener on the UI thread; TYPE_DIRECTION and
 * TYPE_TIME are the two types this class defines.
 */
package com.syrenor.mactivepro.libble.callback;

import java.util.List;

public class WorshipCallback {
    public static final int TYPE_DIRECTION = 0;
    public static final int TYPE_TIME = 1;
    public static void onReceiveData(int type){
        CallBackManager.getInstance().runOnUIThread(() -> {
            List<WorshipCallback.ICallBack> callBackList = CallBackManager.getInstance().getWorshipCallback();

            for (WorshipCallback.ICallBack callBack : callBackList) {
                callBack.onReceiveData(type);
            }
        });
    }

    public interface ICallBack {
        void onReceiveData(int type);
    }
}
