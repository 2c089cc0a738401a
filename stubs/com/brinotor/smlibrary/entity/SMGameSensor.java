/* Stand-in for the SM H5 game SDK (com.brinotor.smlibrary; not served): a game platform, not rebuilt. Only the members the app calls. */
package com.brinotor.smlibrary.entity;

/** One motion reading handed to a game: position, speed, throw and move. */
public class SMGameSensor {
    public final int x, y, speed, xThrow, yThrow, speedThrow, countThrow, xMove, yMove;

    public SMGameSensor(int x, int y, int speed, int xThrow, int yThrow, int speedThrow, int countThrow, int xMove, int yMove) {
        this.x = x;
        this.y = y;
        this.speed = speed;
        this.xThrow = xThrow;
        this.yThrow = yThrow;
        this.speedThrow = speedThrow;
        this.countThrow = countThrow;
        this.xMove = xMove;
        this.yMove = yMove;
    }
}
