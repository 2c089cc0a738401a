/* Stand-in for the MgMobi ad SDK (com.mgmobi), written from the app's calls: no ad service here, so every ad reports that there is none. */
package com.mgmobi.sdk;

/** A loaded splash ad; none is ever loaded here. */
public class MgSplash {
    private MgSplash() {
    }
}
