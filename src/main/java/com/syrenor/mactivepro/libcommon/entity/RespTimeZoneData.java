package com.syrenor.mactivepro.libcommon.entity;

import java.io.Serializable;

/**
 * A city of the dual-clock list from the server: its name ({@code key}), its country or region
 * ({@code sdKey}) and its offset from UTC in hours ({@code timeZone}).
 */
public class RespTimeZoneData implements Serializable {
    public String key;
    public String sdKey;
    public float timeZone;
}
