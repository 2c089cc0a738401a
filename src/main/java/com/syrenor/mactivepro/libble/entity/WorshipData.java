/*
 * Pairs an id with an int timestamp; timeDiff and isChecked are public and set by callers.
 */
package com.syrenor.mactivepro.libble.entity;

public class WorshipData {
    public int id;
    public int timestamp;
    public WorshipData(int id, int timestamp){
        this.id = id;
        this.timestamp = timestamp;
    }
    public int timeDiff;
    public boolean isChecked;
}
