/*
 * Holds one response record whose fields are all strings, including clock times and decimal
 * numbers, so callers must parse them before doing any arithmetic.
 */
package com.syrenor.mactivepro.libnetwork.bean.response;

import java.io.Serializable;

import lombok.Data;

@Data
public class RespChurchData implements Serializable {

    /**
     * asr : 03:15
     * dhuhr : 12:14
     * fajr : 00:18
     * isha : 06:57
     * maghrib : 09:20
     * sunrise : 05:10
     * direction : 302.58
     * lat : 37.7577
     * lon : -122.4376
     * date : today
     */

    public String asr;
    public String dhuhr;
    public String fajr;
    public String isha;
    public String maghrib;
    public String sunrise;
    public String direction;
    public String lat;
    public String lon;
    public String date;
}
