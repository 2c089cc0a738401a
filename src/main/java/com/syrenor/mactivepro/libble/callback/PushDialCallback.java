/*
 * Passes dial-push events to every listener in CallBackManager's push-dial list. Each static
 * method wraps a loop in a Runnable handed to runOnUIThread, and the loop calls the matching
 * ICallBack method with the arguments captured at call time. Start and progress walk the list as
 * returned, while success and error walk a copy of it.
 */
package com.syrenor.mactivepro.libble.callback;

import java.util.ArrayList;

public class PushDialCallback {
    public interface ICallBack {
        void onPushStart(int length);
        void onPushSuccess();
        void onPushProgress(int progress);
        void onPushError(int errorCode, int minVersion);
    }

    public static void onPushStart(int dataLength) {
        CallBackManager.getInstance().runOnUIThread(()->{
            for (ICallBack callBack : CallBackManager.getInstance().getPushDialCallBackList()) {
                callBack.onPushStart(dataLength);
            }
        });
    }

    /**
     * Unlike success and error, this walks the returned list itself rather than a copy.
     */
    public static void onPushProgress(int curLength) {
        CallBackManager.getInstance().runOnUIThread(()->{
            for (ICallBack callBack : CallBackManager.getInstance().getPushDialCallBackList()) {
                callBack.onPushProgress(curLength);
            }
        });
    }

    public static void onPushSuccess() {
        CallBackManager.getInstance().runOnUIThread(()->{
            // A copy: a listener that is done with the push unregisters itself while it is told.
            for (ICallBack callBack : new ArrayList<>(CallBackManager.getInstance().getPushDialCallBackList())) {
                callBack.onPushSuccess();
            }
        });
    }

    /**
     * This uses the same copy as onPushSuccess, so a listener can unregister while it is being
     * told of the error without disturbing the loop.
     */
    public static void onPushError(int errorCode, int minVersion) {
        CallBackManager.getInstance().runOnUIThread(()->{
            for (ICallBack callBack : new ArrayList<>(CallBackManager.getInstance().getPushDialCallBackList())) {
                callBack.onPushError(errorCode, minVersion);
            }
        });
    }
}
