/*
 * Passes each sport record synced from the watch to every registered sport listener, through
 * CallBackManager's runOnUIThread. The listener list is read inside that task.
 */
package com.syrenor.mactivepro.libble.callback;

import com.syrenor.mactivepro.libble.entity.BleSportDetailsData;

public class BleSportCallback {

    public interface ICallBack {
        void onSportSync(BleSportDetailsData data);
    }

    public static void onSportSync(final BleSportDetailsData data) {
        CallBackManager.getInstance().runOnUIThread(() -> {
            for (ICallBack callBack : CallBackManager.getInstance().getBleSportCallback()) {
                callBack.onSportSync(data);
            }
        });
    }
}
