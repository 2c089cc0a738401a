/*
 * Pairs an integer feature code with a string payload. The TYPE_ constants supply the codes. A
 * bean is built with one code and its data, and both can be read or replaced later through the
 * accessors. getItemType reports the same field as getType.
 */
package com.syrenor.mactivepro.entity;

/**
 * Codes run without gaps from 0 to 26, then jump to 50 and 10000, so a new code needs a value none
 * of these already use.
 */
public class DeviceDataBean {

    /**
     * 消息通知
     */
    public static final int TYPE_MESSAGERNOTIFICATION = 0;
    /**
     * 心率设置
     */
    public static final int TYPE_HEART_RATE = 1;
    /**
     * 喝水提醒
     */
    public static final int TYPE_DRINKINGWATERREMINDE = 2;
    /**
     * 久坐提醒;
     */
    public static final int TYPE_SEDENTARYREMINDER = 3;
    /**
     * 吃药提醒;
     */
    public static final int TYPE_MEDICINE = 4;
    /**
     * 核酸提醒;
     */
    public static final int TYPE_NUCLEIC_ACID = 5;
    /**
     * 查找手环;
     */
    public static final int TYPE_FINDBRACELET = 6;
    /**
     * 拍照;
     */
    public static final int TYPE_PHOTO = 7;
    /**
     * 闹钟;
     */
    public static final int TYPE_ALARM = 8;
    /**
     * 亮屏;
     */
    public static final int TYPE_WRISTSCREEN = 9;
    /**
     * 天气预报;
     */
    public static final int TYPE_WEATHERFORECAST = 10;
    /**
     * 我的名片
     */
    public static final int TYPE_MYCARD = 11;
    public static final int TYPE_COLLCODE = 12;
    /**
     * 收藏通讯录;
     */
    public static final int TYPE_FAVCONTACT = 13;
    /**
     * 固件升级;
     */
    public static final int TYPE_FWUPDATE = 14;
    /**
     * 游戏;
     */
    public static final int TYPE_GAME = 15;
    /**
     * 音乐;
     */
    public static final int TYPE_MUSIC = 16;
    /**
     * 听书;
     */
    public static final int TYPE_BOOK = 17;
    /**
     * 录音;
     */
    public static final int TYPE_RECORDING = 18;
    /**
     * 主题背景;
     */
    public static final int TYPE_THEME_BACKGROUND = 19;
    /**
     * 相册;
     */
    public static final int TYPE_ALBUM = 20;
    /**
     * 导航;
     */
    public static final int TYPE_NAV = 21;
    /**
     * 短聊;
     */
    public static final int TYPE_CHAT = 22;
    /**
     * 崇拜;
     */
    public static final int TYPE_WORSHIP = 23;
    /**
     * 摔倒提示;
     */
    public static final int TYPE_FELL = 24;
    /**
     * 股票;
     */
    public static final int TYPE_STOCK = 25;
    /**
     * 日程;
     */
    public static final int TYPE_SCHEDULE = 26;
    /**
     * 申请;
     */
    public static final int TYPE_APPLY = 50;

    /**
     * 女性健康;
     */
    public static final int TYPE_WOMENS_HEALTH = 10000;

    /**
     * Meant to hold one of the TYPE_ codes, but neither the constructor nor setType checks it, so
     * any int is kept as given.
     */
    private int type;
    /**
     * Free-form payload for the type; it may be null, since no check is made.
     */
    private String data;

    public DeviceDataBean(int type, String data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    /**
     * Returns the same field as getType, so a call to setType changes what both return.
     */
    public int getItemType() {
        return type;
    }
}
