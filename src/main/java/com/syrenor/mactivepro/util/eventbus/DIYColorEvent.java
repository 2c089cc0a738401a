package com.syrenor.mactivepro.util.eventbus;

/** The colour picked for the DIY dial's texts. */
public class DIYColorEvent {

    public int color;

    public DIYColorEvent(int color) {
        this.color = color;
    }
}
