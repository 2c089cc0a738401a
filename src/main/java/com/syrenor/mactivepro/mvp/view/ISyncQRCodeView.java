/*
 * Screen contract for a QR-code sync page: shows a bitmap, sets texts by resource id, opens the
 * image picker or scanner, and reports push progress and outcome.
 */
package com.syrenor.mactivepro.mvp.view;

import android.graphics.Bitmap;

public interface ISyncQRCodeView {
    void showQRCode(Bitmap finalBitmap);

    void showTips(int id);

    void selectPictures();

    void setNuceic();

    void setPushProgress(int progress);

    void pushFail();

    void pushSuccess();

    void setTitleDes(int id);

    void setTipsCollection(int id);

    void setTips(int id);

    void toSelectImgPage();
    void toScanCodePage();

    void goneTip();
}
