/*
 * Hands the blood-oxygen history read from the watch to each oxygen history listener through
 * CallBackManager's runOnUIThread. All listeners share one List instance.
 */
package com.syrenor.mactivepro.libble.callback;

import com.syrenor.mactivepro.libdatabase.entity.BloodOxyData;
import java.util.List;

public class HistoryOxyCallBack {

    public interface ICallBack {
        void onOxyData(List<BloodOxyData> list);
    }

    public static void onOxyData(final List<BloodOxyData> list) {
        CallBackManager.getInstance().runOnUIThread(() -> {
            for (ICallBack callBack : CallBackManager.getInstance().getHistoryOxyCallBackList()) {
                callBack.onOxyData(list);
            }
        });
    }
}
