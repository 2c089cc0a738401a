package com.syrenor.mactivepro.libble.entity;

import lombok.Data;

/**
 * A voice-assistant frame from the watch: state, session, voice data or languages by type.
 */
@Data
public class RecordingDataEntity {
    private byte type;
    private byte status;
    private byte session;
    private byte id;
    private byte[] voiceData;
    private byte lang1;
    private byte lang2;
}
