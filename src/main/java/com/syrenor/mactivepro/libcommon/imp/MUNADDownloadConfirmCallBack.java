/*
 * Reports whether the user confirmed or cancelled a download prompt.
 */
package com.syrenor.mactivepro.libcommon.imp;

public interface MUNADDownloadConfirmCallBack {
    public void onConfirm();

    public void onCancel();
}
