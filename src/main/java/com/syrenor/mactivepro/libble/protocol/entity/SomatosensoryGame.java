package com.syrenor.mactivepro.libble.protocol.entity;

/**
 * One motion report of the watch during a somatosensory game, as the watch sends it.
 */
public class SomatosensoryGame {
    public short x;
    public short y;
    public short Speed;
    public short X_Throw;
    public short Y_Throw;
    public short Speed_Throw;
    public short Count_Throw;
    public short test;
    public short X_Move_Distance;
    public short Y_Move_Distance;
    public short X_gravity;
    public short Y_gravity;
    public short Z_gravity;
}
