/*
 * Declares two no-argument callbacks, afterClose and retryTipsDialog, for implementers.
 */
package com.syrenor.mactivepro.mcwear.view.dialog;

public interface DlgListener {
     void afterClose();

     void retryTipsDialog();
}
