/*
 * Protocol codes compared against incoming frame bytes: first-byte frame markers, ECG status codes
 * in byte 1 of 0xAC frames, and the command and type codes in bytes 3 and 4 and subtypes in byte 5
 * of 0xAB frames.
 */
package com.example.blesdk.protocol.analysis;

public interface WatchCmdConst {
    //手表数据 实时数据
    int START_FRAME_AB = 0xAB;
    //ECG锻炼
    int START_FRAME_AC = 0xAC;
    int START_FRAME_00 = 0x00;
/*********************ECG状态********************/
    //ECG数据
    int statue_01 = 0x01;
    //心电心率
    int statue_02 = 0x02;
    //已戴腕
    int statue_03 = 0x03;
    //ECG数据接收完成
    int statue_05 = 0x05;
    //ECG测量异常
    int statue_06 = 0x06;
    /**
     * Handled the same as statue_06, as an ECG measurement error.
     */
    int statue_08 = 0x08;
    //未戴腕
    int statue_07 = 0x07;
/******************实时数据**********************/
    int CMD_ID_FF = 0xFF;
    int CMD_ID_00 = 0x00;
    int CMD_ID_51 = 0x51;
    //运动睡眠
    int type_step_sleep = 0x08;
    //实时梅脱
    int type_mett_data = 0X09;
    int type_heart_rate = 0x11;
    int type_ox_data = 0x12;
    int type_pressure_data = 0x14;
    //整点数据
    int type_sport_data = 0x20;
    int type_temp_data = 0x21;
    //手表电量
    int type_battery_level = 0x91;
    //拍照
    int type_battery_take_photo = 0x79;
    //找手机
    int type_find_phone = 0x7D;
    //固件版本
    int type_device_info =  0x92;
    //HID表盘数据
     int type_custom_dial = 0xAD;

    /**
     * First byte of webServer dial replies; their transfer end is reported with code 2, against 3
     * for 0xAD.
     */
    int type_web_dial = 0xB0;
}
