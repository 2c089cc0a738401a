/* Stand-in for the HiFive music SDK (com.hfopen.sdk), written from the app's calls: a server client that answers from the catalogue it is given. */
package com.hfopen.sdk.entity;

import java.io.Serializable;

public class Version implements Serializable {
    private final int free;

    public Version(int free) {
        this.free = free;
    }

    public int getFree() { return free; }
}
