/*
 * Asks the implementer to confirm a download, replying through the callback.
 */
package com.syrenor.mactivepro.libcommon.imp;

import android.app.Activity;

public interface MUNADDownloadConfirmListener  {
    public void onDownloadConfirm(Activity activity, int ecpm, String info, MUNADDownloadConfirmCallBack callBack);
}
