/*
 * Mutable holder for the int settings that CmdUtil packs into command frames; the no-argument
 * constructor leaves every field at 0. CmdUtil reads these values through the getters and sends
 * either the low byte or the low two bytes, little-endian, so only values up to 255 or 65535 reach
 * the device intact. Some builders read a field for a different setting than its name gives; the
 * no-disturb frame, for one, takes its window from the step start and end times.
 */
package com.example.blesdk.protocol.entity;

public class CommonSetEntity {

    /**
     * Several frames read this one field: the long-sit and drink-water frames send it as their
     * first payload byte, and the no-disturb and heart-rate frames send its low byte as their
     * switch.
     */
    private int longSitStatue;//是否开启久坐的统一开关
    /**
     * Sent as a little-endian 16-bit pair, so a rate of 300 arrives as 0x2C then 0x01.
     */
    private int notifyRate;//久坐提醒频率
    private int stepThreshold;//步数阈值
    /**
     * Besides the long-sit and drink-water frames, the no-disturb frame also sends this value and
     * stepEndTime as its start and end times.
     */
    private int stepStartTime;//步数阈值开始时间
    private int stepEndTime;//步数阈值结束时间
    private int noDisturbStatue;//勿扰开关
    private int noDisturbStartTime;//勿扰开始时间
    private int noDisturbpEndTime;//勿扰结束时间
    /**
     * Sent as a little-endian pair at indexes 8 and 9 of the heart-rate frame.
     */
    private int heartRateFunc;//实时心率功能
    /**
     * The drink-water frame does not read this field; it takes its switch byte from longSitStatue.
     */
    private int drinkwaterStatue;//喝水开关
    /**
     * CmdUtil writes a literal 0 in the break-mode byte rather than reading this field.
     */
    private int breakModeStatue;//休息模式

    public CommonSetEntity() {
    }

    /**
     * Arguments follow field declaration order; all are int, so swapping two still compiles and
     * puts values in the wrong frame slots.
     */
    public CommonSetEntity(int longSitStatue, int notifyRate, int stepThreshold, int stepStartTime, int stepEndTime, int noDisturbStatue, int noDisturbStartTime, int noDisturbpEndTime, int heartRateFunc, int drinkwaterStatue, int breakModeStatue) {
        this.longSitStatue = longSitStatue;
        this.notifyRate = notifyRate;
        this.stepThreshold = stepThreshold;
        this.stepStartTime = stepStartTime;
        this.stepEndTime = stepEndTime;
        this.noDisturbStatue = noDisturbStatue;
        this.noDisturbStartTime = noDisturbStartTime;
        this.noDisturbpEndTime = noDisturbpEndTime;
        this.heartRateFunc = heartRateFunc;
        this.drinkwaterStatue = drinkwaterStatue;
        this.breakModeStatue = breakModeStatue;
    }

    public int getHeartRateFunc() {
        return heartRateFunc;
    }

    public void setHeartRateFunc(int heartRateFunc) {
        this.heartRateFunc = heartRateFunc;
    }

    public int getNoDisturbStatue() {
        return noDisturbStatue;
    }

    public void setNoDisturbStatue(int noDisturbStatue) {
        this.noDisturbStatue = noDisturbStatue;
    }

    public int getNoDisturbStartTime() {
        return noDisturbStartTime;
    }

    public void setNoDisturbStartTime(int noDisturbStartTime) {
        this.noDisturbStartTime = noDisturbStartTime;
    }

    public int getNoDisturbpEndTime() {
        return noDisturbpEndTime;
    }

    public void setNoDisturbpEndTime(int noDisturbpEndTime) {
        this.noDisturbpEndTime = noDisturbpEndTime;
    }

    public int getLongSitStatue() {
        return longSitStatue;
    }

    public void setLongSitStatue(int longSitStatue) {
        this.longSitStatue = longSitStatue;
    }

    public int getNotifyRate() {
        return notifyRate;
    }

    public void setNotifyRate(int notifyRate) {
        this.notifyRate = notifyRate;
    }

    public int getStepThreshold() {
        return stepThreshold;
    }

    public void setStepThreshold(int stepThreshold) {
        this.stepThreshold = stepThreshold;
    }

    public int getStepStartTime() {
        return stepStartTime;
    }

    public void setStepStartTime(int stepStartTime) {
        this.stepStartTime = stepStartTime;
    }

    public int getStepEndTime() {
        return stepEndTime;
    }

    public void setStepEndTime(int stepEndTime) {
        this.stepEndTime = stepEndTime;
    }

    @Override
    public String toString() {
        // Lists nine of the eleven fields; drinkwaterStatue and breakModeStatue never appear in
        // this string.
        return "CommonSetEntity{" +
                "longSitStatue=" + longSitStatue +
                ", notifyRate=" + notifyRate +
                ", stepThreshold=" + stepThreshold +
                ", stepStartTime=" + stepStartTime +
                ", stepEndTime=" + stepEndTime +
                ", noDisturbStatue=" + noDisturbStatue +
                ", noDisturbStartTime=" + noDisturbStartTime +
                ", noDisturbpEndTime=" + noDisturbpEndTime +
                ", heartRateFunc=" + heartRateFunc +
                '}';
    }

    public int getDrinkwaterStatue() {
        return drinkwaterStatue;
    }

    public void setDrinkwaterStatue(int drinkwaterStatue) {
        this.drinkwaterStatue = drinkwaterStatue;
    }

    public int getBreakModeStatue() {
        return breakModeStatue;
    }

    public void setBreakModeStatue(int breakModeStatue) {
        this.breakModeStatue = breakModeStatue;
    }
}
