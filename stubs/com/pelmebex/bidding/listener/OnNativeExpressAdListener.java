/* Stand-in for the ManGoMobi ad bidding SDK (com.pelmebex.bidding), written from the app's calls: no ad service here, so every ad reports that there is none. */
package com.pelmebex.bidding.listener;

import android.view.View;

public interface OnNativeExpressAdListener {
    void onLoad();

    void onShow();

    void onRenderSuccess(View view);

    void onRenderFail();

    void onError(String message);

    void onClick();

    void onClose();

    void onPlayFinished();

    void onLeftApplication();
}
