/*
 * Holds one saved ECG record: a timestamp, the ECG sequence as a string, and formatted time and
 * date strings.
 */
package com.syrenor.mactivepro.mcwear.db.vo;

import java.io.Serializable;

import lombok.Data;

/**
 * 心电信息保存类
 */
@Data
public class EcgInfo implements Serializable {
    private int timeMill;//时间戳
    private String ecg;//ecg序列
    private String data;//格式化的时间  2021/4/19 15:00:00
    private String date;//格式化的日期  2021/4/19
}
