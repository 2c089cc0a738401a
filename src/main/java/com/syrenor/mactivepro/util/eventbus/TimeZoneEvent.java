package com.syrenor.mactivepro.util.eventbus;

import com.syrenor.mactivepro.libcommon.entity.RespTimeZoneData;

/** The city picked for the dual clock. */
public class TimeZoneEvent {

    public RespTimeZoneData respTimeZoneData;

    public TimeZoneEvent(RespTimeZoneData respTimeZoneData) {
        this.respTimeZoneData = respTimeZoneData;
    }
}
