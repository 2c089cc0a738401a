/* Stand-in for the AMap navigation SDK (com.amap.api.navi), written from the app's calls: a route is the straight path between its points. */
package com.amap.api.navi.model;

public class AMapExitDirectionInfo {
    private final String[] exitNameInfo;
    private final String[] directionInfo;

    public AMapExitDirectionInfo(String[] exitNameInfo, String[] directionInfo) {
        this.exitNameInfo = exitNameInfo;
        this.directionInfo = directionInfo;
    }

    public String[] getExitNameInfo() { return exitNameInfo; }

    public String[] getDirectionInfo() { return directionInfo; }
}
