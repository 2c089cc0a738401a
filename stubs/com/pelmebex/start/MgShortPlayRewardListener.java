/* Stand-in for the MgMobi short-play ad SDK (com.pelmebex.start), written from the app's calls: no ad or video service here, so setting it up reports failure and no ad is ever shown. */
package com.pelmebex.start;

public interface MgShortPlayRewardListener {
    void openAdView(ShowRewardListener showRewardListener);

    void onAdLoad();

    void onAdShow();

    void onAdError(String message);

    void onAdVideoStart();

    void onAdVideoComplete();

    void onAdVideoClick();
}
