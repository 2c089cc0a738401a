/*
 * Delivers sleep history to the sleep listener list in two separate calls: a SleepInfo summary and
 * a list of SleepDetail entries. Both go through CallBackManager's runOnUIThread.
 */
package com.syrenor.mactivepro.libble.callback;

import com.syrenor.mactivepro.libdatabase.entity.SleepDetail;
import com.syrenor.mactivepro.libdatabase.entity.SleepInfo;
import java.util.List;

public class HistorySleepInfoCallBack {

    public interface ICallBack {
        void onSleepInfoData(SleepInfo infoData);
        void onSleepDetailData(List<SleepDetail> listData);
    }

    public static void onSleepInfoData(final SleepInfo infoData) {
        CallBackManager.getInstance().runOnUIThread(() -> {
            for (ICallBack callBack : CallBackManager.getInstance().getHistorySleepInfoCallBackList()) {
                callBack.onSleepInfoData(infoData);
            }
        });
    }

    /**
     * Independent of onSleepInfoData: nothing here ties a detail list to a summary or requires one
     * before the other.
     */
    public static void onSleepDetailData(final List<SleepDetail> listData) {
        CallBackManager.getInstance().runOnUIThread(() -> {
            for (ICallBack callBack : CallBackManager.getInstance().getHistorySleepInfoCallBackList()) {
                callBack.onSleepDetailData(listData);
            }
        });
    }
}
