/* Stand-in for the MgMobi ad SDK (com.mgmobi), written from the app's calls: no ad service here, so every ad reports that there is none. */
package com.mgmobi.interfaces;

import com.mgmobi.sdk.MgSplash;

public interface OnSplashAdListener {
    void onLoad(MgSplash splash);

    void onShow();

    void onClick();

    void onClose();

    void onError(String message);
}
