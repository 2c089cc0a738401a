/*
 * Tells every listener returned by getStockCallback, through runOnUIThread, that the event
 * happened; the call carries no data.
 */
package com.syrenor.mactivepro.libble.callback;

public class StockCallback {

    public interface ICallBack {
        void onReceiveData();
    }

    public static void onReceiveData() {
        CallBackManager.getInstance().runOnUIThread(() -> {
            for (ICallBack callBack : CallBackManager.getInstance().getStockCallback()) {
                callBack.onReceiveData();
            }
        });
    }
}
