/* Stand-in for the AMap SDK (com.amap.api), written from the app's calls: a plain map, no tiles, no server. */
package com.amap.api.maps;

public class AMapException extends Exception {
    public AMapException(String message) {
        super(message);
    }
}
