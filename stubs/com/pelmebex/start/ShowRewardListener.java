/* Stand-in for the MgMobi short-play ad SDK (com.pelmebex.start), written from the app's calls: no ad or video service here, so setting it up reports failure and no ad is ever shown. */
package com.pelmebex.start;

/** How the app asks for a reward video to be shown. */
public interface ShowRewardListener {
    void ShowAdView(String rewardVideoId);
}
