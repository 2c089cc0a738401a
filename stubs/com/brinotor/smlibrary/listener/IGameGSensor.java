/* Stand-in for the SM H5 game SDK (com.brinotor.smlibrary; not served): a game platform, not rebuilt. Only the members the app calls. */
package com.brinotor.smlibrary.listener;

/** What a running game asks of the watch's motion sensor. */
public interface IGameGSensor {
    void openGSensor(int roleType);

    void closeGSensor(int roleType);

    void closeGame();

    void jsVirtualKeys(int key);
}
