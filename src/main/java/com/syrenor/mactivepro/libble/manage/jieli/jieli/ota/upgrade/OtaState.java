package com.syrenor.mactivepro.libble.manage.jieli.jieli.ota.upgrade;

/**
 * Where a Jieli upgrade stands: its state, which upgrade (1 the firmware check, 2 the upgrade
 * itself) and its progress in percent; the setters chain.
 */
public class OtaState {
    private int state;
    private int otaType;
    private float otaProgress;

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
}
