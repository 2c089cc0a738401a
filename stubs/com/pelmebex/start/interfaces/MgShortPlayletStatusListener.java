/* Stand-in for the MgMobi short-play ad SDK (com.pelmebex.start), written from the app's calls: no ad or video service here, so setting it up reports failure and no ad is ever shown. */
package com.pelmebex.start.interfaces;

public interface MgShortPlayletStatusListener {
    void onCLick();

    void onPageSize(int size);

    void onPause();

    void onPlayStart();

    void onShortPlayDatialBack();

    void onPlayComplete();
}
