/* Stand-in for the SM H5 game SDK (com.brinotor.smlibrary; not served): a game platform, not rebuilt. Only the members the app calls. */
package com.brinotor.smlibrary.utils;

import android.app.Activity;

import com.brinotor.smlibrary.entity.SMGameInfo;
import com.brinotor.smlibrary.entity.SMGameSensor;
import com.brinotor.smlibrary.listener.IAdGameOpenListener;
import com.brinotor.smlibrary.listener.IGameGSensor;

/**
 * The platform's client. There are no games here: a started game never opens, so it never asks
 * for the motion sensor; motion handed to it is kept as the last reading.
 */
public class SMGameClient {
    private static final SMGameClient INSTANCE = new SMGameClient();
    private IAdGameOpenListener gameOpenListener;
    private IGameGSensor gameGSensorListener;
    private SMGameSensor lastSensor;

    public static SMGameClient getInstance() {
        return INSTANCE;
    }

    public void setIAdGameOpenListener(IAdGameOpenListener listener) {
        gameOpenListener = listener;
    }

    public void setGameGSensorListener(IGameGSensor listener) {
        gameGSensorListener = listener;
    }

    public void startGame(SMGameInfo gameInfo, Activity activity) {
    }

    public void movePlayer(int roleId, SMGameSensor sensor) {
        lastSensor = sensor;
    }
}
