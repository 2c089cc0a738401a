/* Stand-in for the ManGoMobi ad bidding SDK (com.pelmebex.bidding), written from the app's calls: no ad service here, so every ad reports that there is none. */
package com.pelmebex.bidding.listener;

public interface OnSplashAdListener {
    void onLoad();

    void onError(String message);

    void onShow();

    void onClick();

    void onClose();
}
