package com.garmetor.wristband2.internal.command.progress;

/**
 * Hears how many bytes of a chunked transfer have come in.
 */
public interface ChunkProgressListener {
    void onProgress(int bytes);
}
