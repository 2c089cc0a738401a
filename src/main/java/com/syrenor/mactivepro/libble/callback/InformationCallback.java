/*
 * Forwards a type and value pair to every InformationCallback listener held by CallBackManager,
 * looping inside a runOnUIThread task, so the list is read when that task runs.
 */
package com.syrenor.mactivepro.libble.callback;

public class InformationCallback {
    public interface ICallBack {


        void onReceiveData(int type, int value);
    }
    public static void onReceiveData(final int type, final int value) {
        CallBackManager.getInstance().runOnUIThread(() -> {
            for (InformationCallback.ICallBack callBack : CallBackManager.getInstance().getInformationCallback()) {
                callBack.onReceiveData(type, value);
            }
        });
    }
}
