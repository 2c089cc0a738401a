/*
 * Plain bean of settings with hand-written accessors: an on/off switch, a notification flag with
 * two time strings, two duration strings, a begin date, a type code, a long timestamp field and a
 * change flag. It holds no logic beyond getting and setting, and no field is checked when set.
 */
package com.syrenor.mactivepro.entity;

public class WomanHealthData {

    /**
     * The three constants are the values meant for the type field below.
     */
    public static final int type_period = 0;//经期
    public static final int type_fetal = 1;//孕期
    public static final int type_pregnancy_preparation = 2;//备孕期
    private boolean isOpenWomanHealth = false;//是否开关打开，默认是关闭的
    private boolean isOpenNotify = true;//是否允许通知
    private String notifyTime;//通知的某个时刻
    private String startNotifyTime;//某个时间之后开始通知
    private String menstruationLast;//持续时间
    private String durationLat;//周期天数
    private String beginTime;// 开始日期  或 预测日期
    /**
     * The default of -1 matches none of the three type constants, so a fresh instance has no type
     * chosen.
     */
    private int type = -1;//大姨妈、孕期、备孕期
    private long lastTime;
    /**
     * Starts false and changes only through setChange; nothing in this class sets it on its own
     * when other fields change.
     */
    private boolean isChange = false;

    /**
     * The boolean accessors follow the JavaBean pattern for properties named openWomanHealth,
     * change and openNotify, so the field's "is" prefix is not repeated in the method names.
     */
    public boolean isOpenWomanHealth() {
        return isOpenWomanHealth;
    }

    public void setOpenWomanHealth(boolean openWomanHealth) {
        isOpenWomanHealth = openWomanHealth;
    }

    public boolean isChange() {
        return isChange;
    }

    public void setChange(boolean change) {
        isChange = change;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public long getLastTime() {
        return lastTime;
    }

    public void setLastTime(long lastTime) {
        this.lastTime = lastTime;
    }

    public boolean isOpenNotify() {
        return isOpenNotify;
    }

    public void setOpenNotify(boolean openNotify) {
        isOpenNotify = openNotify;
    }

    public String getNotifyTime() {
        return notifyTime;
    }

    public void setNotifyTime(String notifyTime) {
        this.notifyTime = notifyTime;
    }

    public String getStartNotifyTime() {
        return startNotifyTime;
    }

    public void setStartNotifyTime(String startNotifyTime) {
        this.startNotifyTime = startNotifyTime;
    }

    public String getMenstruationLast() {
        return menstruationLast;
    }

    public void setMenstruationLast(String menstruationLast) {
        this.menstruationLast = menstruationLast;
    }

    public String getDurationLat() {
        return durationLat;
    }

    public void setDurationLat(String durationLat) {
        this.durationLat = durationLat;
    }

    /**
     * Only the four notification and duration strings are printed; the switch, notify flag, type,
     * begin time, lastTime and isChange are left out.
     */
    @Override
    public String toString() {
        return "WomanHealthData{" +
                "notifyTime='" + notifyTime + '\'' +
                ", startNotifyTime='" + startNotifyTime + '\'' +
                ", menstruationLast='" + menstruationLast + '\'' +
                ", durationLat='" + durationLat + '\'' +
                '}';
    }
}
