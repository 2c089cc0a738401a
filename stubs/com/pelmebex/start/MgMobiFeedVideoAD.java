/* Stand-in for the MgMobi short-play ad SDK (com.pelmebex.start), written from the app's calls: no ad or video service here, so setting it up reports failure and no ad is ever shown. */
package com.pelmebex.start;

import com.pelmebex.start.interfaces.MgShortPlayletStatusListener;

/** The short-play settings; kept as given, nothing plays. */
public class MgMobiFeedVideoAD {
    private MgShortPlayletStatusListener statusListener;
    private MgShortPlayRewardListener rewardListener;

    private MgMobiFeedVideoAD() {
    }

    public void setMgShortPlayletStatusListener(MgShortPlayletStatusListener listener) {
        statusListener = listener;
    }

    public void setOnshowAdListener(MgShortPlayRewardListener listener) {
        rewardListener = listener;
    }

    public static class Builder {
        public Builder setAppId(String id) { return this; }

        public Builder setDouYinAppid(String id) { return this; }

        public Builder setRewardVideoId(String id) { return this; }

        public Builder setDrawVideoId(String id) { return this; }

        public Builder setStartUnLuck(int episode) { return this; }

        public Builder setUnLuckIndex(int every) { return this; }

        public Builder setUnFeedVideoNum(int every) { return this; }

        public Builder setIsDebug(boolean debug) { return this; }

        public Builder setDuanJuToVideoFeed(boolean allowed) { return this; }

        public Builder setCanUseIccid(boolean allowed) { return this; }

        public Builder setCanUseImei(boolean allowed) { return this; }

        public Builder setCanUsePhoneState(boolean allowed) { return this; }

        public Builder setCanWifiState(boolean allowed) { return this; }

        public MgMobiFeedVideoAD build() {
            return new MgMobiFeedVideoAD();
        }
    }
}
