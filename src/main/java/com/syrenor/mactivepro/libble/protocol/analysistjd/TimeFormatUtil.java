package com.syrenor.mactivepro.libble.protocol.analysistjd;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class TimeFormatUtil {

    /** Seconds since the epoch of a local "yyyy-MM-dd HH:mm:ss" time; -1 when it does not parse. */
    public static int getTimeMill(String time) {
        try {
            return (int) (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(time).getTime() / 1000L);
        } catch (ParseException e) {
            return -1;
        }
    }
}
