/* Stand-in for the ManGoMobi ad bidding SDK (com.pelmebex.bidding), written from the app's calls: no ad service here, so every ad reports that there is none. */
package com.pelmebex.bidding.listener;

import android.view.View;

public interface OnBannerAdListener {
    void onLoad();

    void onShow(View view);

    void onViewCreated(View view);

    void onError(String message);

    void onClick(View view);

    void onLeftApplication();

    void onClose(View view);
}
