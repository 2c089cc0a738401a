/* Stand-in for the SM H5 game SDK (com.brinotor.smlibrary; not served): a game platform, not rebuilt. Only the members the app calls. */
package com.brinotor.smlibrary.listener;

/** A game list to load again when the platform's user changes. */
public interface IGameListRefreshUserListener {
    void refresh();
}
