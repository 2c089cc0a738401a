package com.syrenor.mactivepro.libble.manage.jieli.jieli.ota.data;

/**
 * A watch face stored on a Jieli watch, by its file name.
 */
public class WatchInfo {
    private final String name;

    public WatchInfo(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
