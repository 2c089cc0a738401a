/*
 * Describes one connected device: twelve int capability flags (GSM/GPRS, GPS, compass, motion and
 * environment sensors, pedometer, heart rate, firmware OTA) plus its module name and firmware
 * version. Because it is Serializable, a whole instance can be written and read back as a unit.
 * The accessors only read and write the fields. equals, hashCode and toString each go through the
 * getters over all fourteen fields, in declaration order.
 */
package com.syrenor.mactivepro.mcwear.db.vo;

import java.io.Serializable;

import lombok.Data;

/**
 *
 * 设备信息
 *
 * */
@Data
public class SmartDeviceInfo implements Serializable {



    /**
     * The field comments give 1 as the value for a supported capability. The type is int and no
     * setter restricts it, so any other value is stored, hashed and compared as given.
     */
    private int gsm_gprs;           //1: Support GMS/GPRS
    private int gps;                //1: Support GPS
    private int e_compass;          //1: Support Electronic Compass
    private int accelerometer;      //1: Support Accelerometer sensor
    private int gyroscope;          //1: Support Gyroscope sensor
    private int temperature;        //1: Support Temperature sensor
    private int humidity;           //1: Support Humidity sensor
    private int pressure;           //1: Support Pressure sensor
    private int proximity;          //1: Support Proximity Sensor
    private int pedometer;          //1: Support Pedometer(Steps Calculation)
    private int heart_rate;         //1: Support Heart Rate
    private int fota;               //1:Support Firmware OTA

    /**
     * Module and version may be null; equals treats two nulls as equal and hashCode maps null to
     * 43.
     */
    private String module;  //Module name
    private String version; //Firmware version

    /**
     * Setter and getter names keep the underscores of the fields (setGsm_gprs, setE_compass,
     * setHeart_rate), so bean-style property names derived from them keep the underscores too.
     */
    public void setGsm_gprs(int gsm_gprs) {
        this.gsm_gprs = gsm_gprs;
    }

    public void setGps(int gps) {
        this.gps = gps;
    }

    public void setE_compass(int e_compass) {
        this.e_compass = e_compass;
    }

    public void setAccelerometer(int accelerometer) {
        this.accelerometer = accelerometer;
    }

    public void setGyroscope(int gyroscope) {
        this.gyroscope = gyroscope;
    }

    public void setTemperature(int temperature) {
        this.temperature = temperature;
    }

    public void setHumidity(int humidity) {
        this.humidity = humidity;
    }

    public void setPressure(int pressure) {
        this.pressure = pressure;
    }

    public void setProximity(int proximity) {
        this.proximity = proximity;
    }

    public void setPedometer(int pedometer) {
        this.pedometer = pedometer;
    }

    public void setHeart_rate(int heart_rate) {
        this.heart_rate = heart_rate;
    }

    public void setFota(int fota) {
        this.fota = fota;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public int getGsm_gprs() {
        return this.gsm_gprs;
    }

    public int getGps() {
        return this.gps;
    }

    public int getE_compass() {
        return this.e_compass;
    }

    public int getAccelerometer() {
        return this.accelerometer;
    }

    public int getGyroscope() {
        return this.gyroscope;
    }

    public int getTemperature() {
        return this.temperature;
    }

    public int getHumidity() {
        return this.humidity;
    }

    public int getPressure() {
        return this.pressure;
    }

    public int getProximity() {
        return this.proximity;
    }

    public int getPedometer() {
        return this.pedometer;
    }

    public int getHeart_rate() {
        return this.heart_rate;
    }

    public int getFota() {
        return this.fota;
    }

    public String getModule() {
        return this.module;
    }

    public String getVersion() {
        return this.version;
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) return true;
        // The instanceof test rejects null and foreign types. canEqual then lets a subclass that
        // overrides it refuse equality, which keeps equals symmetric across the hierarchy.
        if (!(object instanceof SmartDeviceInfo)) return false;
        final SmartDeviceInfo other = (SmartDeviceInfo) object;
        if (!other.canEqual((Object) this)) return false;
        // The int flags are compared before the strings, so the first mismatching flag returns
        // false without any String.equals call.
        if (this.getGsm_gprs() != other.getGsm_gprs()) return false;
        if (this.getGps() != other.getGps()) return false;
        if (this.getE_compass() != other.getE_compass()) return false;
        if (this.getAccelerometer() != other.getAccelerometer()) return false;
        if (this.getGyroscope() != other.getGyroscope()) return false;
        if (this.getTemperature() != other.getTemperature()) return false;
        if (this.getHumidity() != other.getHumidity()) return false;
        if (this.getPressure() != other.getPressure()) return false;
        if (this.getProximity() != other.getProximity()) return false;
        if (this.getPedometer() != other.getPedometer()) return false;
        if (this.getHeart_rate() != other.getHeart_rate()) return false;
        if (this.getFota() != other.getFota()) return false;
        final Object this$module = this.getModule();
        final Object other$module = other.getModule();
        if (this$module == null ? other$module != null : !this$module.equals(other$module))
            return false;
        final Object this$version = this.getVersion();
        final Object other$version = other.getVersion();
        if (this$version == null ? other$version != null : !this$version.equals(other$version))
            return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof SmartDeviceInfo;
    }

    @Override
    public int hashCode() {
        // Each step multiplies by 59 and adds the next value, so field order changes the result.
        // For example, with gsm_gprs=1 the first step gives 1*59+1=60, and gps=1 in the next step
        // gives 60*59+1=3541. Int overflow simply wraps.
        final int PRIME = 59;
        int result = 1;
        result = result * PRIME + this.getGsm_gprs();
        result = result * PRIME + this.getGps();
        result = result * PRIME + this.getE_compass();
        result = result * PRIME + this.getAccelerometer();
        result = result * PRIME + this.getGyroscope();
        result = result * PRIME + this.getTemperature();
        result = result * PRIME + this.getHumidity();
        result = result * PRIME + this.getPressure();
        result = result * PRIME + this.getProximity();
        result = result * PRIME + this.getPedometer();
        result = result * PRIME + this.getHeart_rate();
        result = result * PRIME + this.getFota();
        final Object $module = this.getModule();
        result = result * PRIME + ($module == null ? 43 : $module.hashCode());
        final Object $version = this.getVersion();
        result = result * PRIME + ($version == null ? 43 : $version.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Lists every field under its Java name, so module and version strings appear verbatim
        // wherever the object is logged.
        return "SmartDeviceInfo(gsm_gprs=" + this.getGsm_gprs() + ", gps=" + this.getGps() + ", e_compass=" + this.getE_compass() + ", accelerometer=" + this.getAccelerometer() + ", gyroscope=" + this.getGyroscope() + ", temperature=" + this.getTemperature() + ", humidity=" + this.getHumidity() + ", pressure=" + this.getPressure() + ", proximity=" + this.getProximity() + ", pedometer=" + this.getPedometer() + ", heart_rate=" + this.getHeart_rate() + ", fota=" + this.getFota() + ", module=" + this.getModule() + ", version=" + this.getVersion() + ")";
    }
}
