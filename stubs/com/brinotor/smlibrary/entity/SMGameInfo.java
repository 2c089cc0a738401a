/* Stand-in for the SM H5 game SDK (com.brinotor.smlibrary; not served): a game platform, not rebuilt. Only the members the app calls. */
package com.brinotor.smlibrary.entity;

import java.io.Serializable;

/** A game of the platform. */
public class SMGameInfo implements Serializable {
    private String gname;
    private String background;

    public String getGname() {
        return gname;
    }

    public String getBackground() {
        return background;
    }
}
