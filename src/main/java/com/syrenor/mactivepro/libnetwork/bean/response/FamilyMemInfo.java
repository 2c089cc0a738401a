/*
 * Plain bean of four status values, two int and two String, with hand-written accessors and
 * toString; it defines no equals or hashCode, so two instances compare equal only when they are
 * the same object.
 */
package com.syrenor.mactivepro.libnetwork.bean.response;

public class FamilyMemInfo {
    private int shareStatus;

    private int locationStatus;

    private String stepStatus;

    private String healthStatus;

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and ints are not; with shareStatus 1,
        // stepStatus "on" and nothing else set, the result is FamilyMemInfo{shareStatus=1,
        // locationStatus=0, stepStatus='on', healthStatus='null'}.
        return "FamilyMemInfo{" +
                "shareStatus=" + shareStatus +
                ", locationStatus=" + locationStatus +
                ", stepStatus='" + stepStatus + '\'' +
                ", healthStatus='" + healthStatus + '\'' +
                '}';
    }

    public int getShareStatus() {
        return shareStatus;
    }

    public void setShareStatus(int shareStatus) {
        this.shareStatus = shareStatus;
    }

    public int getLocationStatus() {
        return locationStatus;
    }

    public void setLocationStatus(int locationStatus) {
        this.locationStatus = locationStatus;
    }

    public String getStepStatus() {
        return stepStatus;
    }

    public void setStepStatus(String stepStatus) {
        this.stepStatus = stepStatus;
    }

    public String getHealthStatus() {
        return healthStatus;
    }

    public void setHealthStatus(String healthStatus) {
        this.healthStatus = healthStatus;
    }
}
