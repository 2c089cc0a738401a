package com.syrenor.mactivepro.util.eventbus;

import com.syrenor.mactivepro.libcommon.eventbus.EventMessage;

/** The watch connection changed; {@code state} tells how. Subscribers of EventMessage get it as type 0. */
public class ConnectEventMessage extends EventMessage<Object> {

    public int state;

    public ConnectEventMessage(int state) {
        super(0, state);
        this.state = state;
    }
}
