/* Stand-in for the MgMobi ad SDK (com.mgmobi), written from the app's calls: no ad service here, so every ad reports that there is none. */
package com.mgmobi.interfaces;

import android.view.View;

public interface OnBannerAdListener {
    void onReceived(View view);

    void onShow();

    void onClick();

    void onClose();

    void onError(String message);

    void onLeftApplication();
}
