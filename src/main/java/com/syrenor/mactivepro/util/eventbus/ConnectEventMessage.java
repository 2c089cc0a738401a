package com.syrenor.mactivepro.util.eventbus;

/** The watch connection changed; {@code state} tells how. */
public class ConnectEventMessage {

    public int state;

    public ConnectEventMessage(int state) {
        this.state = state;
    }
}
