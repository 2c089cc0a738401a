/*
 * Forwards a mood-recording report to every listener through CallBackManager's runOnUIThread. The
 * report is a timeMill value plus type and mindfulType bytes, all passed unchanged.
 */
package com.syrenor.mactivepro.libble.callback;

public class MoodRecordingCallBack {

    public interface ICallBack {
        void onReceiveData(int timeMill, byte type, byte mindfulType);
    }

    public static void onReceiveData(final int timeMill, final byte type, final byte mindfulType) {
        CallBackManager.getInstance().runOnUIThread(() -> {
            for (ICallBack callBack : CallBackManager.getInstance().getMoodRecordingCallBack()) {
                callBack.onReceiveData(timeMill, type, mindfulType);
            }
        });
    }
}
