/*
 * Declares an ECG history listener interface with no methods and no dispatcher.
 */
package com.syrenor.mactivepro.libble.callback;

public class HistoryECGCallBack {

    public interface ICallBack {
    }
}
