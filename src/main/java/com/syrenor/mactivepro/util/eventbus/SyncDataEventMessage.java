package com.syrenor.mactivepro.util.eventbus;

/** A result of a conversion or sync: its kind and its text (e.g. a file path). */
public class SyncDataEventMessage {

    private final int t;
    private final String message;

    public SyncDataEventMessage(int t, String message) {
        this.t = t;
        this.message = message;
    }

    public int getT() {
        return t;
    }

    public String getMessage() {
        return message;
    }
}
