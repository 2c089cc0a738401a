/* Stand-in for the AMap navigation SDK (com.amap.api.navi), written from the app's calls: a route is the straight path between its points. */
package com.amap.api.navi.model;

/** Where the navigation stands: what to do next, how far until then, and on which road. */
public class NaviInfo {
    /** Icon types the app maps to its own signs: straight ahead, and the end. */
    public static final int ICON_STRAIGHT = 9, ICON_ARRIVED = 15;

    private final int iconType;
    private final int curStepRetainDistance;
    private final String nextRoadName;
    private final AMapExitDirectionInfo exitDirectionInfo;

    public NaviInfo(int iconType, int curStepRetainDistance, String nextRoadName, AMapExitDirectionInfo exitDirectionInfo) {
        this.iconType = iconType;
        this.curStepRetainDistance = curStepRetainDistance;
        this.nextRoadName = nextRoadName;
        this.exitDirectionInfo = exitDirectionInfo;
    }

    public int getIconType() { return iconType; }

    public int getCurStepRetainDistance() { return curStepRetainDistance; }

    public String getNextRoadName() { return nextRoadName; }

    public AMapExitDirectionInfo getExitDirectionInfo() { return exitDirectionInfo; }
}
