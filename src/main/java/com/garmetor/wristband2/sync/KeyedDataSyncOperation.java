/*
 * Requests a keyed data set and collects its payload chunks until an end packet confirms the total
 * length. It subscribes to command 5 packets keyed 0x07 (start), 0x30 (data) and 0x08 (end), then
 * writes the sync request for requestKey. The observer rejects data seen before the start packet
 * and appends each data chunk. On the end packet it compares the sizes, writes the result and
 * emits the chunks or fails.
 */
package com.garmetor.wristband2.sync;

import com.garmetor.wristband2.internal.ble.BleCommandBase;
import com.garmetor.wristband2.internal.command.CommandFactory;
import com.garmetor.wristband2.internal.command.progress.ChunkProgressListener;
import com.garmetor.wristband2.exceptions.SyncTerminateException;
import com.garmetor.wristband2.packet.PacketData;
import com.garmetor.wristband2.utils.BytesUtil;

import io.reactivex.ObservableEmitter;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class KeyedDataSyncOperation extends AbstractSyncOperation<List<byte[]>> {

    private byte requestKey;
    /**
     * This state lives on the operation object rather than the observer, and the observer reads
     * and writes it directly.
     */
    private boolean started = false;
    private List<byte[]> chunks = new ArrayList<>(100);
    private ChunkProgressListener progressListener;

    public KeyedDataSyncOperation(BleCommandBase commandBase, byte requestKey, ChunkProgressListener listener) {
        super(commandBase);
        this.requestKey = requestKey;
        this.progressListener = listener;
    }

    @Override
    protected void doSubscribe(final ObservableEmitter<List<byte[]>> emitter, SyncRequest request) throws Throwable {

        KeyedDataObserver syncObserver = new KeyedDataObserver(emitter, request);

        command.observeReceivedPackets().filter(new Predicate<PacketData>() {
                    @Override
                    public boolean test(PacketData packetData) throws Exception {
                        return packetData.getCmdId() == 5 && (packetData.getKeyId() == 0x07 || packetData.getKeyId() == 0x30 || packetData.getKeyId() == 0x08);
                    }
                })
                .timeout(10, TimeUnit.SECONDS)
                .takeUntil(new Predicate<PacketData>() {
                    @Override
                    public boolean test(PacketData packetData) throws Exception {
                        return packetData.getKeyId() == 0x08;
                    }
                }).subscribe(syncObserver);

        try {
            // Written after subscribing, so the start packet cannot arrive before anyone is
            // listening.
            command.writePacket(CommandFactory.createSyncRequest(requestKey), request);
        } catch (Exception e) {
            syncObserver.fail(e);
        }
    }

    /**
     * 数据响应处理
     */
    private class KeyedDataObserver extends SyncObserver<PacketData, List<byte[]>> {

        private final SyncRequest syncRequest;

        private KeyedDataObserver(ObservableEmitter<List<byte[]>> emitter, SyncRequest request) {
            super(emitter, request);
            this.syncRequest = request;
        }

        private void handlePacket(PacketData packetData) throws Exception {
            byte keyId = packetData.getKeyId();
            // The start packet sets started and carries no data; it matches neither branch below.
            if (keyId == 0x07) {
                started = true;
            } else if (!started) {
                fail(new SyncTerminateException(requestKey));
                return;
            }

            if (packetData.getKeyId() == 0x30) {
                byte[] keyData = packetData.getKeyData();
                chunks.add(keyData);
                progressListener.onProgress(keyData.length);

            } else if (packetData.getKeyId() == 0x08) {
                byte[] keyData = packetData.getKeyData();
                int expectSize = 0;
                // Expected size comes only from key data of exactly 4 bytes; anything else leaves
                // it at 0, so only an empty transfer would pass.
                if (keyData != null && keyData.length == 4) {
                    expectSize = BytesUtil.bytes2Int(keyData, true);
                }
                int realSize = 0;
                if (chunks != null) {
                    for (int i = 0; i < chunks.size(); i++) {
                        realSize += chunks.get(i).length;
                    }
                }
                // For example, chunks of 20, 20 and 12 bytes give 52, which succeeds only if the
                // end packet reports 52.
                boolean success = realSize == expectSize;
                command.writePacket(CommandFactory.createSyncResult(success), syncRequest);
                if (success) {
                    emitter.onNext(chunks);
                    onComplete();
                } else {
                    fail(new SyncTerminateException(requestKey));
                }
            }
        }

        @Override
        public void onNext(PacketData value) {
            try {
                handlePacket(value);
            } catch (Exception e) {
                Exceptions.throwIfFatal(e);
                onError(e);
            }
        }
    }
}
