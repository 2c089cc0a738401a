/* Stand-in for the SM H5 game SDK (com.brinotor.smlibrary; not served): a game platform, not rebuilt. Only the members the app calls. */
package com.brinotor.smlibrary.utils;

import android.app.Activity;

import com.brinotor.smlibrary.entity.SMGameInfo;
import com.brinotor.smlibrary.entity.SMGameSensor;
import com.brinotor.smlibrary.listener.IAdGameOpenListener;
import com.brinotor.smlibrary.listener.IExposureReportListener;
import com.brinotor.smlibrary.listener.IGameGSensor;
import com.brinotor.smlibrary.listener.IGameListRefreshUserListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The platform's client. There are no games here: a started game never opens, so it never asks
 * for the motion sensor; motion handed to it is kept as the last reading. The user and language
 * are kept for the list; with no platform server an exposure report gets no answer.
 */
public class SMGameClient {
    private static final SMGameClient INSTANCE = new SMGameClient();
    /** The platform server the game list last named. */
    public static String baseUrl;
    private final List<IGameListRefreshUserListener> refreshUserListeners = new ArrayList<>();
    private IAdGameOpenListener gameOpenListener;
    private IGameGSensor gameGSensorListener;
    private SMGameSensor lastSensor;
    private String userId;
    private String userName;
    private String headImage;
    private String language;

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

    /** A new user: the game lists shown load again for them. */
    public void setUserInfo(String userId, String userName, String headImage) {
        this.userId = userId;
        this.userName = userName;
        this.headImage = headImage;
        for (IGameListRefreshUserListener listener : new ArrayList<>(refreshUserListeners)) {
            listener.refresh();
        }
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getLanguage() {
        return language == null ? "" : language;
    }

    /** The settings key of the platform user, one a signed-in user of the app. */
    public String getSpUserKey() {
        return "sm_game_user_" + (userId == null ? "" : userId);
    }

    public void addRefreshUserListener(IGameListRefreshUserListener listener) {
        refreshUserListeners.add(listener);
    }

    public void removeRefreshUserListener(IGameListRefreshUserListener listener) {
        refreshUserListeners.remove(listener);
    }

    public void startGameList(Activity activity) {
    }

    public void exposureReport(IExposureReportListener listener) {
    }
}
