/*
 * Holds the integer codes used as request type bytes, plus one array that groups the
 * activity-record types. The codes fall into blocks: 0 to 17 and 20 for real-time and stored
 * steps, heart, sleep and activity syncs; 0x13 for SOS; 0x21 and 0x22 for real-time steps and
 * heart; and 0x30 (48) through 64 for time, settings and other records. The largest is 64, so
 * every code fits in one byte.
 */
package com.syrenor.mactivepro.libcommon.constants;

/**
 * Every code is a static final int, so Java inlines it into callers at compile time, and changing
 * a value requires callers to be recompiled. sportTypeValue is public, static and not final, so
 * any code can replace it or change its entries. It holds 15 codes, the 12 activity types followed
 * by heart, sleep and step, in an order that is not numeric. SYNC_TYPE_ROPE_SHIPPING (7),
 * SYNC_TYPE_BUNGEE_JUMPING (13), SYNC_TYPE_PARACHUTE (15) and SYNC_TYPE_REALTIME (0) are defined
 * but not listed.
 */
public class CmdConst {
    /**
     * 同步实时步数
     */
    public static final int SYNC_TYPE_REALTIME = 0;
    /**
     * 同步步数
     */
    public static final int SYNC_TYPE_STEP = 1;
    /**
     * 同步心率
     */
    public static final int SYNC_TYPE_HEART = 2;
    /**
     * 同步睡眠
     */
    public static final int SYNC_TYPE_SLEEP = 3;
    /**
     * 同步跑步
     */
    public static final int SYNC_TYPE_RUN = 4;
    /**
     * 同步徒步
     */
    public static final int SYNC_TYPE_ONFOOT = 5;
    /**
     * 同步马拉松
     */
    public static final int SYNC_TYPE_MARATHON = 6;
    /**
     * 同步跳绳
     */
    public static final int SYNC_TYPE_ROPE_SHIPPING = 7;
    /**
     * 游泳
     */
    public static final int SYNC_TYPE_SWIMMING = 8;
    /**
     * rock climbing 攀岩
     */
    public static final int SYNC_TYPE_ROCK_CLIMBING = 9;
    /**
     * skiing 滑雪
     */
    public static final int SYNC_TYPE_SKIING = 10;
    /**
     * riding
     */
    public static final int SYNC_TYPE_RIDING = 11;
    /**
     * rowing
     */
    public static final int SYNC_TYPE_ROWING = 12;
    /**
     * bungee juming
     */
    public static final int SYNC_TYPE_BUNGEE_JUMPING = 13;
    /**
     * Mountaineering 登山
     */
    public static final int SYNC_TYPE_MOUNTAINEERING = 14;
    /**
     * parachute 跳伞
     */
    public static final int SYNC_TYPE_PARACHUTE = 15;
    /**
     * Golf 高尔夫
     */
    public static final int SYNC_TYPE_GOLF = 16;
    /**
     * Surfing 冲浪
     */
    public static final int SYNC_TYPE_SURFING = 17;
    /**
     * Treadmill 跑步机
     */
    public static final int SYNC_TYPE_TREADMILL = 20;
    /**
     * 同步时间
     */
    public static final int SYNC_TYPE_TIME = 0x30;
    /**
     * 同步用户信息
     */
    public static final int SYNC_TYPE_USERINFO = 49;
    /**
     * 同步设备信息
     */
    public static final int SYNC_TYPE_SMARTDEVICE_INFO = 50;
    /**
     * 同步天气
     */
    public static final int SYNC_TYPE_WEATHER = 51;
    /**
     * 电话状态
     */
    public static final int SYNC_TYPE_INCALL = 52;
    /**
     * 手表和手机断开连接
     */
    public static final int SYNC_TYPE_DISCONNECT = 53;
    /**
     * 同步巡航坐标
     */
    public static final int SYNC_TYPE_CRUISE_COORDINATE = 54;
    /**
     * 同步闹钟
     */
    public static final int SYNC_ALARM_CLOCK = 55;

    /**
     * 同步上手亮屏
     */
    public static final int SYNC_UP_HANDLE_SCREEN_ON = 56;
    /**
     * 久旬提醒
     */
    public static final int SYNC_LONG_SIT = 57;
    /**
     * 喝水提醒
     */
    public static final int SYNC_DRINK_WATER = 58;
    /**
     * 勿扰模式
     */
    public static final int SYNC_NO_DISTURB = 59;
    /**
     * 心率监测
     */
    public static final int SYNC_HEART_MONITOR = 60;

    /**
     * 同步表盘
     */
    public static final int SYNC_DIAL = 61;
    /**
     * 同步血氧记录
     */
    public static final int SYNC_BLOOD_OXYGEN = 62;
    /**
     * 同步血压记录
     */
    public static final int SYNC_BLOOD_PRESSURE = 63;

    /**
     * 同步心电记录
     */
    public static final int SYNC_ECG_DATA = 64;

    /* 实时心率 */
    public static final int REAL_TIME_HEART = 0x22;
    /* 实时步数 */
    public static final int REAL_TIME_STEP = 0x21;

    /**
     * SOS紧急联系人
     */
    public static final int SYNC_SOS = 0x13;


    /**
     * 运动类型
     */
    public static int[] sportTypeValue = new int[]{SYNC_TYPE_RUN, SYNC_TYPE_ONFOOT, SYNC_TYPE_MARATHON
            , SYNC_TYPE_SWIMMING, SYNC_TYPE_ROCK_CLIMBING, SYNC_TYPE_SKIING, SYNC_TYPE_RIDING, SYNC_TYPE_ROWING
            , SYNC_TYPE_MOUNTAINEERING, SYNC_TYPE_GOLF, SYNC_TYPE_SURFING, SYNC_TYPE_TREADMILL, SYNC_TYPE_HEART, SYNC_TYPE_SLEEP, SYNC_TYPE_STEP};


}
