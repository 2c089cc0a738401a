package com.syrenor.mactivepro.mcwear.view.activity.sport.indoor;

/** Told each new step count of the running sport. */
public interface UpdateUiCallBack {
    void updateUi(int stepValue);
}
