package com.syrenor.mactivepro.libble.manage.jieli.jieli.ota.upgrade;

import com.jieli.jl_bt_ota.model.base.BaseError;

/**
 * Where a Jieli upgrade stands: its state, which upgrade (1 the firmware check, 2 the upgrade
 * itself), its progress in percent, how it stopped and its error; the setters chain.
 */
public class OtaState {
    private int state;
    private int otaType;
    private float otaProgress;
    private int stopResult;
    private BaseError error;

    public int getState() {
        return state;
    }

    public OtaState setState(int state) {
        this.state = state;
        return this;
    }

    public OtaState setOtaType(int otaType) {
        this.otaType = otaType;
        return this;
    }

    public OtaState setOtaProgress(float otaProgress) {
        this.otaProgress = otaProgress;
        return this;
    }

    public OtaState setStopResult(int stopResult) {
        this.stopResult = stopResult;
        return this;
    }

    public OtaState setError(BaseError error) {
        this.error = error;
        return this;
    }
}
