package com.syrenor.mactivepro.libble.protocol.entity;

import lombok.Data;

/**
 * One alarm of the watch: its slot flag, time of day in seconds, week days as bits (cycle), on/off,
 * label, whether the slot is deleted, and its type (1 once, 2 repeating).
 */
@Data
public class AlarmClockInfo {
    private String alarmFlag;
    private int alarmTime;
    private int alarmCycle;
    private char[] alarmCycles;
    private boolean alarmState;
    private String des;
    private boolean deleteFlag;
    private int type;

    /** Both spellings of the getter: Java callers use isAlarmState, Kotlin reads alarmState. */
    public boolean isAlarmState() {
        return alarmState;
    }

    public boolean getAlarmState() {
        return alarmState;
    }

    public AlarmClockInfo() {
    }

    public AlarmClockInfo(String alarmFlag, int alarmTime, int alarmCycle, boolean alarmState, String des, boolean deleteFlag) {
        this.alarmFlag = alarmFlag;
        this.alarmTime = alarmTime;
        this.alarmCycle = alarmCycle;
        this.alarmState = alarmState;
        this.des = des;
        this.deleteFlag = deleteFlag;
    }

    public AlarmClockInfo(String alarmFlag, int alarmTime, int alarmCycle, boolean alarmState, String des, boolean deleteFlag, int type) {
        this(alarmFlag, alarmTime, alarmCycle, alarmState, des, deleteFlag);
        this.type = type;
    }
}
