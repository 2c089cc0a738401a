/*
 * Hands the heart-rate history read from the watch to each heart-rate history listener through
 * CallBackManager's runOnUIThread. All listeners share one List instance.
 */
package com.syrenor.mactivepro.libble.callback;

import com.syrenor.mactivepro.libdatabase.entity.HeartData;
import java.util.List;

public class HistoryHeartRateCallBack {

    public interface ICallBack {
        void onHeartRateData(List<HeartData> list);
    }

    public static void onHeartRateData(final List<HeartData> list) {
        CallBackManager.getInstance().runOnUIThread(() -> {
            for (ICallBack callBack : CallBackManager.getInstance().getHistoryHeartRateCallBackList()) {
                callBack.onHeartRateData(list);
            }
        });
    }
}
