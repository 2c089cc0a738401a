/*
 * Sends each real-time StepData object to every listener in the step list through runOnUIThread;
 * all listeners receive the same instance.
 */
package com.syrenor.mactivepro.libble.callback;

import com.syrenor.mactivepro.libdatabase.entity.StepData;

public class RealTimeStepCallBack {

    public interface ICallBack {
        void onStepData(StepData step);
    }

    public static void onStepData(StepData step) {
        CallBackManager.getInstance().runOnUIThread(()->{
            for (ICallBack callBack : CallBackManager.getInstance().getRealTimeStepCallBackList()) {
                callBack.onStepData(step);
            }
        });
    }
}
