/*
 * Relays the results of parsing watch sport data to listeners in CallBackManager's sport-data
 * list: parsed values per command, days without valid data, a final failure and per-command write
 * failures. SyncDataCallBack is one of these listeners and uses the command numbers to advance its
 * progress and finish the sync. Every method posts its loop through runOnUIThread.
 */
package com.example.blesdk.callback;

/**
 * desc: 解析完手表的运动数据之后，运动数据的回调
 */
public class SportDataCallBack {

    /**
     * cmd identifies which command produced value; the String is handed on exactly as received.
     */
    public static void onSportData(int cmd, String value) {
        CallBackManager.getInstance().runOnUIThread(() -> {
            for (ICallBack iCallBack : CallBackManager.getInstance().getSportDataCallBackList()) {
                iCallBack.onSportData(cmd, value);
            }
        });
    }

    /**
     * 某天没有有效数据
     */
    public static void onNoValideData(int cmd) {
        CallBackManager.getInstance().runOnUIThread(() -> {
            for (ICallBack iCallBack : CallBackManager.getInstance().getSportDataCallBackList()) {
                iCallBack.onNoValideData(cmd);
            }
        });
    }

    /**
     * 执行到最后一个命令发生超时或出错的时候调用
     */
    public static void onSportFail() {
        CallBackManager.getInstance().runOnUIThread(() -> {
            for (ICallBack iCallBack : CallBackManager.getInstance().getSportDataCallBackList()) {
                iCallBack.onSportFail();
            }
        });
    }

    /**
     * 某一个命令写失败的时候调用
     */
    public static void onCmdWriteFail(int cmd) {
        // The static method is onCmdWriteFail, but the listener method it calls is cmdWriteFail.
        CallBackManager.getInstance().runOnUIThread(() -> {
            for (ICallBack iCallBack : CallBackManager.getInstance().getSportDataCallBackList()) {
                iCallBack.cmdWriteFail(cmd);
            }
        });
    }

    public interface ICallBack {
        void onSportData(int cmd, String value);
        void onNoValideData(int cmd);
        void onSportFail();
        void cmdWriteFail(int cmd);
    }
}
