/* Stand-in for the SM H5 game SDK (com.brinotor.smlibrary; not served): a game platform, not rebuilt. Only the members the app calls. */
package com.brinotor.smlibrary.listener;

/** The platform's answer to an exposure report of the game entry. */
public interface IExposureReportListener {
    void onReport(String socialStatus);
}
