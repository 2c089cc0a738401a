/*
 * Outline shapes that a dial or wallpaper can be described with.
 */
package lib.tjd.tjd_sdk_lib.dialOrWall;

public enum DialOrWallShape {
    Shape_Circle,
    Shape_Rectangle,
    Shape_Square,
    Shape_Racket,
    Shape_Oval
}
