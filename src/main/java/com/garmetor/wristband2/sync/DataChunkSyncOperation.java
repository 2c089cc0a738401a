/*
 * Receives a bulk transfer as raw frames after a start packet and emits the frames once a trailing
 * size check passes. It subscribes first, then writes the sync request. The first packet with
 * command 5 and key 0x07 sets started, sizes the chunk list and switches the command into raw data
 * mode. The observer then collects raw frames until an end frame arrives. There it compares the
 * reported size with the bytes collected, replies, and emits the list or fails.
 */
package com.garmetor.wristband2.sync;

import com.garmetor.wristband2.internal.ble.BleCommandBase;
import com.garmetor.wristband2.internal.ble.PacketBuilder;
import com.garmetor.wristband2.internal.command.CommandFactory;
import com.garmetor.wristband2.internal.command.progress.ChunkProgressListener;
import com.garmetor.wristband2.exceptions.SyncTerminateException;
import com.garmetor.wristband2.packet.PacketData;
import com.garmetor.wristband2.utils.BytesUtil;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Action;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class DataChunkSyncOperation extends AbstractSyncOperation<List<byte[]>> {

    /**
     * Used both as the key of the awaited start packet and as the key sent with the sync request
     * and with every SyncTerminateException.
     */
    private static final byte KEY_ID_START = 0x07;
    private static final int MAX_INITIAL_CHUNK_CAPACITY = 1024;

    private ChunkProgressListener progressListener;
    /**
     * Written inside the mapping function and read by the observer. volatile makes the write
     * visible even if the two run on different threads.
     */
    private volatile boolean started;
    private volatile List<byte[]> pendingChunks;

    public DataChunkSyncOperation(BleCommandBase command, ChunkProgressListener listener) {
        super(command);
        this.progressListener = listener;
    }

    @Override
    protected void doSubscribe(final ObservableEmitter<List<byte[]>> emitter, SyncRequest request) throws Throwable {
        DataChunkObserver syncObserver = new DataChunkObserver(emitter, request);
        // Subscribing before the request is written means a start packet that arrives immediately
        // after the write is still caught.
        command.observeReceivedPackets()
                .filter(new Predicate<PacketData>() {
                    @Override
                    public boolean test(PacketData packetData) throws Exception {
                        return packetData.getCmdId() == 5
                                && packetData.getKeyId() == KEY_ID_START;
                    }
                })
                .timeout(10, TimeUnit.SECONDS)
                .firstOrError()
                .flatMapObservable(new Function<PacketData, ObservableSource<byte[]>>() {
                    @Override
                    public ObservableSource<byte[]> apply(PacketData packetData) throws Exception {
                        started = true;
                        byte[] keyData = packetData.getKeyData();
                        int dataSize = 512;
                        if (keyData != null && keyData.length >= 4) {
                            dataSize = BytesUtil.bytes2Int(keyData, 0, 4, true);
                        }
                        // The length of the start packet's key data decides the size. With fewer
                        // than 4 bytes, dataSize stays 512 and capacity is ceil(512 / 20) = 26. A
                        // reported 100000 gives 5000, capped to 1024. A negative size gives 0.
                        int capacity = (int) Math.ceil(Math.max(0, dataSize) * 1.0f / 20);
                        pendingChunks = new ArrayList<>(Math.min(capacity, MAX_INITIAL_CHUNK_CAPACITY));
                        // receive the chunks as raw data until the transfer ends
                        command.setRawDataMode(true);
                        // After raw mode is switched on, each raw frame must arrive within 5
                        // seconds of the previous one.
                        return command.observeRawData().timeout(5, TimeUnit.SECONDS);
                    }
                })
                .doOnTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                        command.setRawDataMode(false);
                    }
                })
                .doOnDispose(new Action() {
                    @Override
                    public void run() throws Exception {
                        command.setRawDataMode(false);
                    }
                })
                .subscribe(syncObserver);

        try {
            // Write failures are routed to the observer so the subscriber receives them as an
            // error.
            command.writePacket(CommandFactory.createSyncRequest(KEY_ID_START), request);
        } catch (Exception e) {
            syncObserver.fail(e);
        }
    }

    private class DataChunkObserver extends SyncObserver<byte[], List<byte[]>> {

        /**
         * Holds a frame that looks like a start frame until the next frame shows whether it is the
         * trailer's header or ordinary data.
         */
        private byte[] pendingFrame;

        private final SyncRequest syncRequest;

        private DataChunkObserver(ObservableEmitter<List<byte[]>> emitter, SyncRequest request) {
            super(emitter, request);
            this.syncRequest = request;
        }

        private boolean isStartFrame(byte[] bytes) {
            if (bytes.length != 8) {
                return false;
            }
            return bytes[0] == (byte) 0xAB && bytes[1] == 0x00
                    && bytes[2] == 0x00 && bytes[3] == 0x09;
        }

        private boolean isEndFrame(byte[] bytes) {
            if (bytes.length != 9) {
                return false;
            }
            return bytes[0] == 0x05 && bytes[1] == 0x00
                    && bytes[2] == 0x08 && bytes[3] == 0x00
                    && bytes[4] == 0x04;
        }

        /**
         * A frame is treated as the end only when a held start-shaped frame is followed by a
         * 9-byte end frame. A held frame followed by anything else is counted as data.
         */
        private void handleChunk(byte[] chunk) throws Exception {
            if (!started) {
                fail(new SyncTerminateException(KEY_ID_START));
                return;
            }
            if (pendingFrame != null && isEndFrame(chunk)) {
                // Sequence number taken big-endian from bytes 6 and 7 of the held frame. For
                // example, 0x01 and 0x2C give 300. The final mask removes sign extension from byte
                // 6.
                int seqNo = ((pendingFrame[6] << 8) | (0xFF & pendingFrame[7])) & 0XFFFF;
                // Reported size read from bytes 5 to 8 of the end frame. The held frame itself is
                // not part of the expected size.
                int realSize = BytesUtil.bytes2Int(chunk, 5, 4, true);
                int expectSize = 0;
                for (int i = 0; i < pendingChunks.size(); i++) {
                    expectSize += pendingChunks.get(i).length;
                }

                boolean success = realSize == expectSize;
                // Cleared here while the stream is still open, ahead of the terminate hook.
                command.setRawDataMode(false);
                //回复同步成功或者失败
                byte[] seqBody = PacketBuilder.buildResponse(false, seqNo);
                // Errors from this raw reply are swallowed, so the result packet below is still
                // written.
                command.writeRaw(seqBody)
                        .onErrorComplete()
                        .subscribe();

                // The result packet carries the outcome of the size check.
                command.writePacket(CommandFactory.createSyncResult(success), syncRequest);
                if (success) {
                    emitter.onNext(pendingChunks);
                    onComplete();
                } else {
                    fail(new SyncTerminateException(KEY_ID_START));
                }
            } else {
                // The held frame was not followed by an end frame, so it is data; it is added
                // before the current frame to keep the order.
                if (pendingFrame != null) {
                    pendingChunks.add(pendingFrame);
                    progressListener.onProgress(pendingFrame.length);
                    pendingFrame = null;
                }
                if (isStartFrame(chunk)) {
                    pendingFrame = chunk;
                } else {
                    pendingChunks.add(chunk);
                    progressListener.onProgress(chunk.length);
                }
            }
        }

        @Override
        public void onNext(byte[] value) {
            try {
                handleChunk(value);
            } catch (Exception e) {
                Exceptions.throwIfFatal(e);
                onError(e);
            }
        }
    }
}
