/*
 * Implements DfuCallback by only writing each event to LogUtil.d. It keeps no state and forwards
 * nothing to registered listeners. onError logs only its error argument and onStateChanged only
 * its old argument.
 */
package com.example.blesdk.callback;

import com.example.blesdk.utils.LogUtil;
import com.garmetor.wristband2.dfu.DfuCallback;

public class DialDfuCallback implements DfuCallback {
    @Override
    public void onError(int error, int code) {
        LogUtil.d("onError:" + error);
    }

    @Override
    public void onStateChanged(int old, boolean value) {
        LogUtil.d("onStateChanged:" + old);
    }

    @Override
    public void onProgressChanged(int progress) {
        LogUtil.d("onProgressChanged:" + progress);
    }

    @Override
    public void onSuccess() {
        LogUtil.d("onSuccess:");
    }
}
