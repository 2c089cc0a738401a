/*
 * Lifecycle callbacks for a feed ad: receive, load, fail, click, open, close.
 */
package com.syrenor.mactivepro.libcommon.imp;

public interface MUNADFeedListener {
    public void onADReceive();

    public void onAdLoaded();

    public void onAdFailed();

    public void onAdClicked();

    public void onAdOpen();

    public void onAdClose();
}
