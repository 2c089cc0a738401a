/* Stand-in for the AMap search SDK (com.amap.api.services), written from the app's calls: answers come from the query itself and the places of places.json, no server. */
package com.amap.api.services.core;

public class AMapException extends Exception {
    public static final int CODE_AMAP_SUCCESS = 1000;

    public AMapException(String message) {
        super(message);
    }
}
