/*
 * Settings for one dial or wallpaper push: the path of a bin or image file, its type and shape,
 * and the target wallpaper size. WallPushManager refuses a push without a path, and the type
 * decides whether the file is read raw or decoded and converted.
 */
package lib.tjd.tjd_sdk_lib.dialOrWall;

public final class DialOrWallInfoBean {
    private String dialBinOrWallImagePath = "";
    private DialOrWallShape dialOrWallShape;
    private DialOrWallType dialOrWallType;
    /**
     * Width and height default to 240 by 240; for TYPE_IMAGE they set the resize target, giving
     * 240 * 240 * 2 = 115200 bytes in RGB565.
     */
    private int wallHeight = 240;
    private int wallWidth = 240;

    public String getDialBinOrWallImagePath() {
        return this.dialBinOrWallImagePath;
    }

    public DialOrWallShape getDialOrWallShape() {
        return this.dialOrWallShape;
    }

    public DialOrWallType getDialOrWallType() {
        return this.dialOrWallType;
    }

    public int getWallHeight() {
        return this.wallHeight;
    }

    public int getWallWidth() {
        return this.wallWidth;
    }

    public void setDialBinOrWallImagePath(String dialBinOrWallImagePath) {
        this.dialBinOrWallImagePath = dialBinOrWallImagePath;
    }

    public void setDialOrWallShape(DialOrWallShape dialOrWallShape) {
        this.dialOrWallShape = dialOrWallShape;
    }

    public void setDialOrWallType(DialOrWallType dialOrWallType) {
        this.dialOrWallType = dialOrWallType;
    }

    public void setWallHeight(int i) {
        this.wallHeight = i;
    }

    public void setWallWidth(int i) {
        this.wallWidth = i;
    }
}
