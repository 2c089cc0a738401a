/*
 * Callbacks for a rewarded video ad's lifecycle; onReward passes reward details as a key-value
 * map.
 */
package com.syrenor.mactivepro.libcommon.imp;

import java.util.Map;

public interface MUNADRewardedListener {
    public void onADReceive();

    public void onVideoComplete();

    public void onADError();

    public void onADPresent();

    public void onADClicked();

    public void onClose();

    public void onReward(Map<String, Object> rewardInfo);
}
