/*
 * Reports the state of an image transfer to the watch to listeners in CallBackManager's send-image
 * list: per-packet success, failure codes, transfer end and progress. Each static method posts its
 * loop through runOnUIThread and passes its arguments through unchanged.
 */
package com.example.blesdk.callback;

/**
 * desc: 发送图片到手表的回调
 */
public class SendImageCallBack {

    /**
     * nextPack and packID are forwarded exactly as given; this class does not decide whether
     * another packet follows.
     */
    public static void onSuccess(boolean nextPack, int packID) {
        CallBackManager.getInstance().runOnUIThread(() -> {
            for (ICallBack iCallBack : CallBackManager.getInstance().getSendImageCallBackList()) {
                iCallBack.onSuccess(nextPack, packID);
            }
        });
    }

    public static void onFail(int errorCode) {
        CallBackManager.getInstance().runOnUIThread(() -> {
            for (ICallBack iCallBack : CallBackManager.getInstance().getSendImageCallBackList()) {
                iCallBack.onFail(errorCode);
            }
        });
    }

    /**
     * The argument is named type here, but listeners receive it as result.
     */
    public static void onEnd(int type) {
        CallBackManager.getInstance().runOnUIThread(() -> {
            for (ICallBack iCallBack : CallBackManager.getInstance().getSendImageCallBackList()) {
                iCallBack.onEnd(type);
            }
        });
    }

    public static void onProgress(int prg) {
        CallBackManager.getInstance().runOnUIThread(() -> {
            for (ICallBack iCallBack : CallBackManager.getInstance().getSendImageCallBackList()) {
                iCallBack.onProgress(prg);
            }
        });
    }

    public interface ICallBack {
        void onSuccess(boolean nextPack, int packID);

        void onFail(int errorCode);

        void onEnd(int result);

        void onProgress(int prg);
    }
}
