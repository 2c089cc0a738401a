/* Stand-in for the MgMobi short-play ad SDK (com.pelmebex.start), written from the app's calls: no ad or video service here. */
package com.pelmebex.start.server;

/** Where the short-play screens report their events; no service listens here. */
public class MgMobiShortDispatcher {
    public static void dispatcherResult(String event, Object value) {
    }
}
