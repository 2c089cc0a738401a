/*
 * Relays image-transfer results to every listener in CallBackManager's send-image list: per-image
 * success with a big-image flag and an index, a failed package index, progress, and a final end
 * state. Each method posts its loop through runOnUIThread.
 */
package com.syrenor.mactivepro.libble.callback;

public class SendImageCallBack {
    public interface ICallBack {
        void onSuccess(boolean isBigImage, int index);
        void onFail(int packageIndex);
        void onProgress(int progress);
        void onEnd(int state);
    }

    public static void onSuccess(boolean isBigImage, int index) {
        CallBackManager.getInstance().runOnUIThread(()->{
            for (ICallBack callBack : CallBackManager.getInstance().getSendImageCallBackList()) {
                callBack.onSuccess(isBigImage, index);
            }
        });
    }

    /**
     * packageIndex is passed through as given, so listeners can tell which package failed.
     */
    public static void onFail(int packageIndex) {
        CallBackManager.getInstance().runOnUIThread(()->{
            for (ICallBack callBack : CallBackManager.getInstance().getSendImageCallBackList()) {
                callBack.onFail(packageIndex);
            }
        });
    }

    /**
     * state is relayed unchanged; this class gives no meaning to its values.
     */
    public static void onEnd(int state) {
        CallBackManager.getInstance().runOnUIThread(()->{
            for (ICallBack callBack : CallBackManager.getInstance().getSendImageCallBackList()) {
                callBack.onEnd(state);
            }
        });
    }

    public static void onProgress(int progress) {
        CallBackManager.getInstance().runOnUIThread(()->{
            for (ICallBack callBack : CallBackManager.getInstance().getSendImageCallBackList()) {
                callBack.onProgress(progress);
            }
        });
    }
}
