/*
 * Orders SleepBeans by statistic time compared as decimal strings, so the ordering is textual: "9"
 * sorts after "10".
 */
package com.syrenor.mactivepro.libble.protocol.analysishuiding;

import com.velraro.ble.bean.SleepBean;

import java.util.Comparator;

public class SortTime implements Comparator{
    @Override
    public int compare(Object o1, Object o2) {

        SleepBean s1 = (SleepBean)o1;
        SleepBean s2 = (SleepBean)o2;
        return String.valueOf(s1.getStatisticTime()).compareTo(String.valueOf(s2.getStatisticTime()));
    }
}
