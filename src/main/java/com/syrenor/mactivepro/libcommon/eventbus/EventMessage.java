package com.syrenor.mactivepro.libcommon.eventbus;

/** an event of the watch connection: its type (0 connection state, 1 battery) and its value */
public class EventMessage<T> {
    private final int type;
    private final T t;

    public EventMessage(int type, T t) {
        this.type = type;
        this.t = t;
    }

    public int getType() {
        return type;
    }

    public T getT() {
        return t;
    }
}
