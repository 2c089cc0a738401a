/*
 * A mutable holder for the settings that CmdUtil packs into the long-sit, drink-water,
 * do-not-disturb and heart-monitor commands. There is no validation, so any int is stored, while
 * the builders send only the low byte of status fields and the low two bytes of rates, thresholds,
 * times and heartRateFunc. The builders also reuse fields across commands: getLongSitStatue
 * supplies a status byte for all four, and the step start and end times serve as the schedule for
 * the drink-water and do-not-disturb commands too.
 */
package com.syrenor.mactivepro.libble.protocol.entity;

public class CommonSetEntity {

    /**
     * 久坐开关
     */
    private int longSitStatue;

    /**
     * 久坐提醒频率
     */
    private int notifyRate;

    /**
     * 步数门限
     */
    private int stepThreshold;

    /**
     * 步数开始时间
     */
    private int stepStartTime;

    /***
     * 步数结束时间
     */
    private int stepEndTime;

    /***
     * 勿扰模式开关
     */
    private int noDisturbStatue;

    /***
     *勿扰模式开始时间
     */
    private int noDisturbStartTime;

    /***
     * 勿扰模式结束时间
     */
    private int noDisturbpEndTime;

    /**
     * 心率开关
     */
    private int heartRateFunc;

    /**
     * 喝水提醒功能
     */
    private int drinkwaterStatue;

    /**
     * 休息模式
     */
    private int breakModeStatue;

    /**
     * Leaves every field at zero, so a command built from it carries all-zero payload fields.
     */
    public CommonSetEntity() {
    }

    /**
     * Every argument is an int in the same order as the parameter names, so swapped arguments
     * compile silently and end up in the wrong command bytes.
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

    /**
     * Sent as two little-endian bytes by syncHeartMonitor, so values above 0xFFFF lose their upper
     * bits.
     */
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

    /**
     * Read by all four CmdUtil settings builders, so changing it affects each of those commands.
     */
    public int getLongSitStatue() {
        return longSitStatue;
    }

    public void setLongSitStatue(int longSitStatue) {
        this.longSitStatue = longSitStatue;
    }

    /**
     * Written low byte first by both the long-sit and drink-water commands.
     */
    public int getNotifyRate() {
        return notifyRate;
    }

    public void setNotifyRate(int notifyRate) {
        this.notifyRate = notifyRate;
    }

    /**
     * Only getLongSitCmd sends this, in payload bytes 12 and 13.
     */
    public int getStepThreshold() {
        return stepThreshold;
    }

    public void setStepThreshold(int stepThreshold) {
        this.stepThreshold = stepThreshold;
    }

    /**
     * Paired with getStepEndTime as a two-byte time window in the long-sit, drink-water and
     * do-not-disturb commands.
     */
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

    /**
     * Leaves out drinkwaterStatue and breakModeStatue.
     */
    @Override
    public String toString() {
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
