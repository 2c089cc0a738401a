/*
 * Reports the outcome of an MTU change to listeners in CallBackManager's MTU list, posting the
 * loop through runOnUIThread and passing the success flag and the resulting MTU through unchanged.
 */
package com.syrenor.mactivepro.libble.callback;

public class MtuChangeCallback {

    /**
     * mtu修改的通知
     *
     * @param isSuccess 是否修改成功
     * @param mtu       修改后的值
     */
    public static void onMtuChange(boolean isSuccess, int mtu) {
        CallBackManager.getInstance().runOnUIThread(() -> {
            for (ICallBack iCallBack : CallBackManager.getInstance().getMtuChangeCallBackList()) {
                iCallBack.onMtuChange(isSuccess, mtu);
            }
        });
    }

    public interface ICallBack {
        void onMtuChange(boolean success, int mtu);
    }
}
