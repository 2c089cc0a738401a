package com.syrenor.mactivepro.libble.entity;

import lombok.Data;

/**
 * A step of downloading a recording from the watch: its size, a chunk, or an error.
 */
@Data
public class SoundRecordEntity {
    private int state;
    private int size;
    private int offset;
    private byte[] voiceData;
    private byte error;
}
