/*
 * Plain mutable record of the features a device reports: one int per sensor or function, such as
 * GPS, gyroscope, heart rate, ECG and blood oxygen, plus module and version strings. It has only
 * the implicit constructor, so the ints start at 0 and the strings at null until a setter runs.
 * Nothing here decides what a flag value means; the class only stores and returns what callers put
 * in. The getter and setter names keep the fields' underscores, as in getE_compass and
 * getHeart_rate, so callers must use those exact spellings.
 */
package com.example.blesdk.protocol.entity;

public class DeviceInfo {
    /**
     * Each int holds whatever value a caller sets, with no range check and no default other than
     * 0.
     */
    private int gsm_gprs;
    private int gps;
    private int e_compass;
    private int accelerometer;//加速度
    private int gyroscope;//陀螺仪
    private int temperature;//温度
    private int humidity;
    private int pressure;
    private int proximity;//接近
    private int pedometer;
    private int heart_rate;
    private int fota;
    private int ecg;       //ECG心电
    private int oxg;       //血氧
    /**
     * module and version start null; toString prints them in single quotes, so an unset one shows
     * as 'null'.
     */
    private String module;
    private String version;

    public int getAccelerometer() {
        return accelerometer;
    }

    public void setAccelerometer(int accelerometer) {
        this.accelerometer = accelerometer;
    }

    public int getE_compass() {
        return e_compass;
    }

    public void setE_compass(int e_compass) {
        this.e_compass = e_compass;
    }

    public int getFota() {
        return fota;
    }

    public void setFota(int fota) {
        this.fota = fota;
    }

    public int getGps() {
        return gps;
    }

    public void setGps(int gps) {
        this.gps = gps;
    }

    public int getGsm_gprs() {
        return gsm_gprs;
    }

    public void setGsm_gprs(int gsm_gprs) {
        this.gsm_gprs = gsm_gprs;
    }

    public int getGyroscope() {
        return gyroscope;
    }

    public void setGyroscope(int gyroscope) {
        this.gyroscope = gyroscope;
    }

    public int getHeart_rate() {
        return heart_rate;
    }

    public void setHeart_rate(int heart_rate) {
        this.heart_rate = heart_rate;
    }

    public int getHumidity() {
        return humidity;
    }

    public void setHumidity(int humidity) {
        this.humidity = humidity;
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public int getPedometer() {
        return pedometer;
    }

    public void setPedometer(int pedometer) {
        this.pedometer = pedometer;
    }

    public int getPressure() {
        return pressure;
    }

    public void setPressure(int pressure) {
        this.pressure = pressure;
    }

    public int getProximity() {
        return proximity;
    }

    public void setProximity(int proximity) {
        this.proximity = proximity;
    }

    public int getTemperature() {
        return temperature;
    }

    public void setTemperature(int temperature) {
        this.temperature = temperature;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public int getEcg()
    {
        return ecg;
    }

    public void setEcg(int ecg)
    {
        this.ecg = ecg;
    }

    public int getOxg()
    {
        return oxg;
    }

    public void setOxg(int oxg)
    {
        this.oxg = oxg;
    }

    /**
     * Builds a one-line dump of fourteen of the sixteen fields; ecg and oxg are left out, so logs
     * made from this string never show them.
     */
    @Override
    public String
    toString() {
        return "DeviceInfo{" +
                "gsm_gprs=" + gsm_gprs +
                ", gps=" + gps +
                ", e_compass=" + e_compass +
                ", accelerometer=" + accelerometer +
                ", gyroscope=" + gyroscope +
                ", temperature=" + temperature +
                ", humidity=" + humidity +
                ", pressure=" + pressure +
                ", proximity=" + proximity +
                ", pedometer=" + pedometer +
                ", heart_rate=" + heart_rate +
                ", fota=" + fota +
                ", module='" + module + '\'' +
                ", version='" + version + '\'' +
                '}';
    }

}
