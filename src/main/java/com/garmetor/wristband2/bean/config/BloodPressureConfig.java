/*
 * Holds the blood pressure calibration. The two pressures are Integer rather than int, so null can
 * mark a value that was never given.
 */
package com.garmetor.wristband2.bean.config;

/**
 * The blood pressure calibration: private mode and the wearer's own pressures.
 */
public class BloodPressureConfig {

    /**
     * Independent of the two pressures; this class does not require them to be set when this flag
     * is true.
     */
    private boolean privateModel;
    /**
     * May be null. Assigning the getter's result to an int unboxes it and throws
     * NullPointerException when the value is null.
     */
    private Integer systolicPressure;
    /**
     * Also nullable; nothing here checks that it stays below the systolic value.
     */
    private Integer diastolicPressure;

    public boolean isPrivateModel() {
        return privateModel;
    }

    public void setPrivateModel(boolean privateModel) {
        this.privateModel = privateModel;
    }

    public Integer getSystolicPressure() {
        return systolicPressure;
    }

    public void setSystolicPressure(Integer systolicPressure) {
        this.systolicPressure = systolicPressure;
    }

    public Integer getDiastolicPressure() {
        return diastolicPressure;
    }

    public void setDiastolicPressure(Integer diastolicPressure) {
        this.diastolicPressure = diastolicPressure;
    }

    @Override
    public String toString() {
        return "BloodPressureConfig{" +
                "privateModel=" + privateModel +
                ", systolicPressure=" + systolicPressure +
                ", diastolicPressure=" + diastolicPressure +
                '}';
    }
}
