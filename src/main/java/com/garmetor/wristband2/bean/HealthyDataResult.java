/*
 * A plain holder for one health reading from the wristband: five integer measures and two
 * temperatures, read and written through getters and setters with no checks or conversion.
 */
package com.garmetor.wristband2.bean;

/**
 * The latest measurement the wristband reports.
 */
public class HealthyDataResult {

    /**
     * The int fields all start at 0 and keep whatever value the setter receives, with no range
     * check.
     */
    private int heartRate;
    private int oxygen;
    private int systolicPressure;
    private int diastolicPressure;
    private int respiratoryRate;
    /**
     * Both temperatures are floats that start at 0.0 and are stored exactly as given.
     */
    private float temperatureBody;
    private float temperatureWrist;

    public int getHeartRate() {
        return heartRate;
    }

    public void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
    }

    public int getOxygen() {
        return oxygen;
    }

    public void setOxygen(int oxygen) {
        this.oxygen = oxygen;
    }

    public int getSystolicPressure() {
        return systolicPressure;
    }

    public void setSystolicPressure(int systolicPressure) {
        this.systolicPressure = systolicPressure;
    }

    public int getDiastolicPressure() {
        return diastolicPressure;
    }

    public void setDiastolicPressure(int diastolicPressure) {
        this.diastolicPressure = diastolicPressure;
    }

    public int getRespiratoryRate() {
        return respiratoryRate;
    }

    public void setRespiratoryRate(int respiratoryRate) {
        this.respiratoryRate = respiratoryRate;
    }

    public float getTemperatureBody() {
        return temperatureBody;
    }

    public void setTemperatureBody(float temperatureBody) {
        this.temperatureBody = temperatureBody;
    }

    public float getTemperatureWrist() {
        return temperatureWrist;
    }

    public void setTemperatureWrist(float temperatureWrist) {
        this.temperatureWrist = temperatureWrist;
    }

    /**
     * Concatenates every field in declaration order; the floats print in Java's default form, so a
     * value of 36.5f shows as "36.5".
     */
    @Override
    public String toString() {
        return "HealthyDataResult{" +
                "heartRate=" + heartRate +
                ", oxygen=" + oxygen +
                ", systolicPressure=" + systolicPressure +
                ", diastolicPressure=" + diastolicPressure +
                ", respiratoryRate=" + respiratoryRate +
                ", temperatureBody=" + temperatureBody +
                ", temperatureWrist=" + temperatureWrist +
                '}';
    }
}
