/* Stand-in for the SM H5 game SDK (com.brinotor.smlibrary; not served): a game platform, not rebuilt. Only the members the app calls. */
package com.brinotor.smlibrary.listener;

import android.app.Activity;

import com.brinotor.smlibrary.entity.SMGameInfo;

/** A game the user picked in the platform's list, for the app to start. */
public interface IAdGameOpenListener {
    void onOpen(Activity activity, SMGameInfo gameInfo);
}
