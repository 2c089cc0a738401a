/*
 * Forwards each live StepData update to the listeners in CallBackManager's real-time step list by
 * posting the loop through runOnUIThread; every listener gets the same StepData reference.
 */
package com.example.blesdk.callback;

import com.example.blesdk.database.entity.StepData;

/**
 * desc: 实时的计步回调
 */
public class RealTimeStepCallBack {

    public static void onStepData(StepData stepData) {
        CallBackManager.getInstance().runOnUIThread(() -> {
            for (ICallBack iCallBack : CallBackManager.getInstance().getRealTimeStepCallBackList()) {
                iCallBack.onStepData(stepData);
            }
        });
    }

    public interface ICallBack {
        void onStepData(StepData stepData);
    }
}
