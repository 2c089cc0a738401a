/*
 * Pulls health records in seven keyed packets and decodes them into timestamped values. It writes
 * command 5 with key 0x50, then accepts command 5 packets keyed 0x51 to 0x57, each within 10
 * seconds of the last. The observer requires those keys in strict ascending order and keeps each
 * packet's key data. When 0x57 arrives, parseHealthItems turns the collected bytes into items, and
 * the observer emits them and completes.
 */
package com.garmetor.wristband2.sync;

import com.garmetor.wristband2.internal.ble.BleCommandBase;
import com.garmetor.wristband2.exceptions.SyncTerminateException;
import com.garmetor.wristband2.packet.AccessUtils;
import com.garmetor.wristband2.packet.PacketData;
import com.garmetor.wristband2.packet.SyncDataParser;
import com.garmetor.wristband2.utils.WristbandLog;

import io.reactivex.ObservableEmitter;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class HealthDataSyncOperation extends AbstractSyncOperation<List<SyncDataParser.DataItem>> {

    private static final int FRAME_SIZE = 8;
    private static final int ITEM_FRAME_SIZE = 8;

    public HealthDataSyncOperation(BleCommandBase commandBase) {
        super(commandBase);
    }

    /**
     * Returns null for a null or empty list. Otherwise bytes are read as one stream across chunk
     * boundaries, alternating between an 8-byte header and 2-byte items. Leftover bytes that do
     * not fill a frame are dropped.
     */
    private static List<SyncDataParser.DataItem> parseHealthItems(List<byte[]> chunks) {
        if (chunks == null || chunks.size() <= 0) {
            return null;
        }

        byte[] frameArr = new byte[FRAME_SIZE];
        int frameIdx = 0;
        int itemSize = FRAME_SIZE;
        boolean itemFrame = true;
        SyncDataParser.DataHeader dataHeader = null;
        List<SyncDataParser.DataItem> dataItems = new ArrayList<>(870);

        for (byte[] chunk : chunks) {
            if (chunk == null || chunk.length == 0) {
                continue;
            }
            for (byte b : chunk) {
                frameArr[frameIdx] = b;
                frameIdx++;

                // frameArr is reused for every frame; item frames use only its first two slots.
                if (frameIdx == itemSize) {
                    if (itemFrame) {
                        dataHeader = AccessUtils.parserHeader(frameArr, (byte) 127, null);
                        // A header with zero items is logged, and the next 8 bytes are read as
                        // another header.
                        if (dataHeader.itemCount != 0) {
                            itemFrame = false;
                            // each item is a 2-byte big-endian value
                            itemSize = 2;
                        } else {
                            WristbandLog.w("数据无效(空数据包)");
                        }
                    } else if (dataHeader != null) {
                        // Big-endian value, so bytes 0x01 and 0x2C give 300.
                        int value = (int) (frameArr[0] & 0x0FF) << 8;//(高)
                        value |= (int) (frameArr[1] & 0x0FF);//(低)
                        SyncDataParser.DataItem item = new SyncDataParser.DataItem();
                        // The timestamp is taken before itemIndex is incremented, so it
                        // corresponds to the current item's index.
                        item.timeStamp = dataHeader.getIndexTime();
                        item.value = value;
                        dataItems.add(item);

                        dataHeader.itemIndex++;
                        // After itemCount items, the parser goes back to reading an 8-byte header.
                        if (dataHeader.itemIndex == dataHeader.itemCount) {
                            itemFrame = true;
                            itemSize = FRAME_SIZE;
                        }
                    }
                    frameIdx = 0;
                }
            }
        }

        return dataItems;
    }

    @Override
    protected void doSubscribe(final ObservableEmitter<List<SyncDataParser.DataItem>> emitter, SyncRequest request) throws Throwable {

        HealthDataObserver syncObserver = new HealthDataObserver(emitter, request);

        // The subscription is made before the request is written, so the first reply is not
        // missed.
        command.observeReceivedPackets().filter(new Predicate<PacketData>() {
                    @Override
                    public boolean test(PacketData packetData) throws Exception {
                        return packetData.getCmdId() == 5 && packetData.getKeyId() >= 0x51 && packetData.getKeyId() <= 0x57;
                    }
                })
                .timeout(10, TimeUnit.SECONDS)
                .subscribe(syncObserver);

        try {
            command.writePacket(new PacketData((byte) 5, (byte) 0x50), request);
        } catch (Exception e) {
            syncObserver.fail(e);
        }
    }

    /**
     * 数据响应处理
     */
    private class HealthDataObserver extends SyncObserver<PacketData, List<SyncDataParser.DataItem>> {

        private List<byte[]> chunks = new ArrayList<>(7);
        /**
         * Starts at 0, which is how the first packet is recognised.
         */
        private byte lastKeyId;

        private HealthDataObserver(ObservableEmitter<List<SyncDataParser.DataItem>> emitter, SyncRequest request) {
            super(emitter, request);
        }

        private void handlePacket(PacketData packetData) throws Exception {
            byte keyId = packetData.getKeyId();

            // The sequence must begin at 0x51, and each later key must be exactly one above the
            // previous. For example, 0x51 then 0x53 fails, and a repeated 0x52 fails as well.
            if ((lastKeyId == 0 && keyId == 0x51) || (keyId - lastKeyId == 1)) {
                //正常接收到下一包数据
                chunks.add(packetData.getKeyData());
                lastKeyId = keyId;
                // Reaching 0x57 means seven chunks were received in order.
                if (keyId == 0x57) {
                    List<SyncDataParser.DataItem> dataItems = parseHealthItems(chunks);
                    emitter.onNext(dataItems);
                    onComplete();
                }
            } else {
                fail(new SyncTerminateException(2));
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
