/*
 * A plain holder for the wristband's battery reading; its getters and setters read and write two
 * fields with no checks, and toString prints both for logging.
 */
package com.garmetor.wristband2.bean;

/**
 * The wristband's battery: its level in percent and whether it is charging.
 */
public class BatteryStatus {

    /**
     * Nothing bounds this to 0..100; the setter stores any int as given, and it reads 0 until set.
     */
    private int percentage;
    private boolean charging;

    public int getPercentage() {
        return percentage;
    }

    public void setPercentage(int percentage) {
        this.percentage = percentage;
    }

    public boolean isCharging() {
        return charging;
    }

    public void setCharging(boolean charging) {
        this.charging = charging;
    }

    @Override
    public String toString() {
        return "BatteryStatus{" +
                "percentage=" + percentage +
                ", charging=" + charging +
                '}';
    }
}
