/*
 * Exposes a wristband's BLE packet writes and data syncs as RxJava types. Each public method
 * builds a new operation object around this command and hands it to a single per-instance
 * executor. The executor's Observable is then shaped for the caller: a Completable for plain
 * writes, a Single for one-shot results, or the raw stream for multi-item reads. Connection state
 * changes are relayed to the same executor, so it learns the connected address on connect and is
 * told about a disconnect. The class also declares a large block of public byte constants.
 */
package com.garmetor.wristband2.sync;

import com.garmetor.wristband2.internal.ble.BleCommandBase;
import com.garmetor.wristband2.internal.command.progress.ChunkProgressListener;
import com.garmetor.wristband2.bean.ConnectionState;
import com.garmetor.wristband2.bean.HealthyDataResult;
import com.garmetor.wristband2.bean.WristbandContacts;
import com.garmetor.wristband2.bean.WristbandVersion;
import com.garmetor.wristband2.packet.PacketData;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

/**
 * Inherits the BLE plumbing from BleCommandBase. Each instance owns one executor, and every
 * operation started through it and every connection event it sees goes to that executor.
 */
public abstract class BaseWristbandCommand extends BleCommandBase {

    /**
     * Each constant is a hex literal cast to byte. The cast is required only for literals above
     * 0x7F, which as int constants do not fit the signed byte range.
     */
    public static final byte                       CODE_43               = (byte) 0x2B;
    public static final byte                       CODE_103               = (byte) 0x67;
    public static final byte                       CODE_50               = (byte) 0x32;
    public static final byte                       CODE_44               = (byte) 0x2C;
    public static final byte                       CODE_104               = (byte) 0x68;
    public static final byte                       CODE_51               = (byte) 0x33;
    public static final byte                       CODE_45               = (byte) 0x2D;
    public static final byte                       CODE_105               = (byte) 0x69;
    public static final byte                       CODE_66               = (byte) 0x42;
    public static final byte                       CODE_46               = (byte) 0x2E;
    public static final byte                       CODE_106               = (byte) 0x6A;
    public static final byte                       CODE_67               = (byte) 0x43;
    public static final byte                       CODE_47               = (byte) 0x2F;
    public static final byte                       CODE_107               = (byte) 0x6B;
    public static final byte                       CODE_1               = (byte) 0x01;
    public static final byte                       CODE_48               = (byte) 0x30;
    public static final byte                       CODE_108               = (byte) 0x6C;
    public static final byte                       CODE_2               = (byte) 0x02;
    public static final byte                       CODE_53               = (byte) 0x35;
    public static final byte                       CODE_112               = (byte) 0x70;
    public static final byte                       CODE_3               = (byte) 0x03;
    public static final byte                       CODE_54               = (byte) 0x36;
    public static final byte                       CODE_109               = (byte) 0x6D;
    public static final byte                       CODE_4               = (byte) 0x04;
    public static final byte                       CODE_55               = (byte) 0x37;
    public static final byte                       CODE_110               = (byte) 0x6E;
    public static final byte                       CODE_5               = (byte) 0x05;
    public static final byte                       CODE_56               = (byte) 0x38;
    public static final byte                       CODE_113               = (byte) 0x71;
    public static final byte                       CODE_8               = (byte) 0x08;
    public static final byte                       CODE_57               = (byte) 0x39;
    public static final byte                       CODE_114               = (byte) 0x72;
    public static final byte                       CODE_9               = (byte) 0x09;
    public static final byte                       CODE_58               = (byte) 0x3A;
    public static final byte                       CODE_115               = (byte) 0x73;
    public static final byte                       CODE_10               = (byte) 0x0A;
    public static final byte                       CODE_59               = (byte) 0x3B;
    public static final byte                       CODE_116               = (byte) 0x74;
    public static final byte                       CODE_60               = (byte) 0x3C;
    public static final byte                       CODE_117               = (byte) 0x75;
    /**
     * The value 0x01 is declared five times, as CODE_1, CODE_1_B, CODE_1_C, CODE_1_D and CODE_1_E.
     * A byte compared against these constants cannot be told apart by which name it matched.
     */
    public static final byte                       CODE_1_B               = (byte) 0x01;
    public static final byte                       CODE_61               = (byte) 0x3D;
    public static final byte                       CODE_118               = (byte) 0x76;
    /**
     * The value 0x02 appears four times in this block, as CODE_2, CODE_2_B, CODE_2_C and CODE_2_D.
     */
    public static final byte                       CODE_2_B               = (byte) 0x02;
    public static final byte                       CODE_64               = (byte) 0x40;
    public static final byte                       CODE_119               = (byte) 0x77;
    public static final byte                       CODE_3_B               = (byte) 0x03;
    public static final byte                       CODE_65               = (byte) 0x41;
    public static final byte                       CODE_120               = (byte) 0x78;
    /**
     * CODE_66_B holds the same value as CODE_66 (0x42), and CODE_67_B below matches CODE_67
     * (0x43).
     */
    public static final byte                       CODE_66_B               = (byte) 0x42;
    public static final byte                       CODE_121               = (byte) 0x79;
    public static final byte                       CODE_4_B               = (byte) 0x04;
    public static final byte                       CODE_5_B               = (byte) 0x05;
    public static final byte                       CODE_67_B               = (byte) 0x43;
    public static final byte                       CODE_122               = (byte) 0x7A;
    public static final byte                       CODE_7               = (byte) 0x07;
    public static final byte                       CODE_68               = (byte) 0x44;
    public static final byte                       CODE_123               = (byte) 0x7B;
    public static final byte                       CODE_1_C               = (byte) 0x01;
    public static final byte                       CODE_70               = (byte) 0x46;
    public static final byte                       CODE_124               = (byte) 0x7C;
    public static final byte                       CODE_2_C               = (byte) 0x02;
    public static final byte                       CODE_71               = (byte) 0x47;
    /**
     * A Java byte is signed, so (byte) 0x86 is stored as 0x86 - 256 = -122. Code that compares it
     * with an int read from a buffer must either use this signed value or mask the buffer byte
     * with 0xFF first.
     */
    public static final byte                       CODE_NEG122               = (byte) 0x86;
    public static final byte                       CODE_1_D               = (byte) 0x01;
    public static final byte                       CODE_72               = (byte) 0x48;
    public static final byte                       CODE_NEG124               = (byte) 0x84;
    public static final byte                       CODE_2_D               = (byte) 0x02;
    public static final byte                       CODE_73               = (byte) 0x49;
    public static final byte                       CODE_NEG121               = (byte) 0x87;
    public static final byte                       CODE_3_C               = (byte) 0x03;
    public static final byte                       CODE_74               = (byte) 0x4A;
    public static final byte                       CODE_NEG110               = (byte) 0x92;
    public static final byte                       CODE_4_C               = (byte) 0x04;
    public static final byte                       CODE_75               = (byte) 0x4B;
    public static final byte                       CODE_NEG109               = (byte) 0x93;
    public static final byte                       CODE_5_C               = (byte) 0x05;
    public static final byte                       CODE_76               = (byte) 0x4C;
    public static final byte                       CODE_NEG108               = (byte) 0x94;
    public static final byte                       CODE_6               = (byte) 0x06;
    public static final byte                       CODE_77               = (byte) 0x4D;
    public static final byte                       CODE_NEG118               = (byte) 0x8A;
    public static final byte                       CODE_16               = (byte) 0x10;
    public static final byte                       CODE_78               = (byte) 0x4E;
    public static final byte                       CODE_NEG117               = (byte) 0x8B;
    public static final byte                       CODE_17               = (byte) 0x11;
    public static final byte                       CODE_80               = (byte) 0x50;
    public static final byte                       CODE_NEG116               = (byte) 0x8C;
    public static final byte                       CODE_18               = (byte) 0x12;
    public static final byte                       CODE_81               = (byte) 0x51;
    public static final byte                       CODE_NEG115               = (byte) 0x8D;
    public static final byte                       CODE_19               = (byte) 0x13;
    public static final byte                       CODE_82               = (byte) 0x52;
    public static final byte                       CODE_NEG114               = (byte) 0x8E;
    public static final byte                       CODE_20               = (byte) 0x14;
    public static final byte                       CODE_83               = (byte) 0x53;
    /**
     * The values 0x11 through 0x16 are declared a second time here under _B names, matching
     * CODE_17 through CODE_22 declared above.
     */
    public static final byte                       CODE_17_B               = (byte) 0x11;
    public static final byte                       CODE_21               = (byte) 0x15;
    public static final byte                       CODE_84               = (byte) 0x54;
    public static final byte                       CODE_18_B               = (byte) 0x12;
    public static final byte                       CODE_22               = (byte) 0x16;
    public static final byte                       CODE_85               = (byte) 0x55;
    public static final byte                       CODE_19_B               = (byte) 0x13;
    public static final byte                       CODE_23               = (byte) 0x17;
    public static final byte                       CODE_86               = (byte) 0x56;
    public static final byte                       CODE_20_B               = (byte) 0x14;
    public static final byte                       CODE_24               = (byte) 0x18;
    public static final byte                       CODE_87               = (byte) 0x57;
    public static final byte                       CODE_21_B               = (byte) 0x15;
    public static final byte                       CODE_25               = (byte) 0x19;
    public static final byte                       CODE_88               = (byte) 0x58;
    public static final byte                       CODE_22_B               = (byte) 0x16;
    public static final byte                       CODE_26               = (byte) 0x1A;
    public static final byte                       CODE_89               = (byte) 0x59;
    /**
     * The value 0x20 is declared three times, as CODE_32, CODE_32_B and CODE_32_C.
     */
    public static final byte                       CODE_32               = (byte) 0x20;
    public static final byte                       CODE_27               = (byte) 0x1B;
    public static final byte                       CODE_90               = (byte) 0x5A;
    public static final byte                       CODE_1_E               = (byte) 0x01;
    public static final byte                       CODE_28               = (byte) 0x1C;
    public static final byte                       CODE_91               = (byte) 0x5B;
    public static final byte                       CODE_5_D               = (byte) 0x05;
    public static final byte                       CODE_32_B               = (byte) 0x20;
    public static final byte                       CODE_92               = (byte) 0x5C;
    public static final byte                       CODE_6_B               = (byte) 0x06;
    public static final byte                       CODE_33               = (byte) 0x21;
    public static final byte                       CODE_93               = (byte) 0x5D;
    public static final byte                       CODE_7_B               = (byte) 0x07;
    public static final byte                       CODE_34               = (byte) 0x22;
    public static final byte                       CODE_94               = (byte) 0x5E;
    public static final byte                       CODE_8_B               = (byte) 0x08;
    public static final byte                       CODE_35               = (byte) 0x23;
    public static final byte                       CODE_95               = (byte) 0x5F;
    public static final byte                       CODE_32_C               = (byte) 0x20;
    public static final byte                       CODE_36               = (byte) 0x24;
    public static final byte                       CODE_96               = (byte) 0x60;
    public static final byte                       CODE_33_B               = (byte) 0x21;
    public static final byte                       CODE_37               = (byte) 0x25;
    public static final byte                       CODE_97               = (byte) 0x61;
    public static final byte                       CODE_34_B               = (byte) 0x22;
    public static final byte                       CODE_38               = (byte) 0x26;
    public static final byte                       CODE_98               = (byte) 0x62;
    public static final byte                       CODE_35_B               = (byte) 0x23;
    public static final byte                       CODE_39               = (byte) 0x27;
    public static final byte                       CODE_99               = (byte) 0x63;
    public static final byte                       CODE_36_B               = (byte) 0x24;
    public static final byte                       CODE_40               = (byte) 0x28;
    public static final byte                       CODE_100               = (byte) 0x64;
    /**
     * CODE_65_B repeats 0x41 from CODE_65, and CODE_48_B below repeats 0x30 from CODE_48.
     */
    public static final byte                       CODE_65_B               = (byte) 0x41;
    public static final byte                       CODE_41               = (byte) 0x29;
    public static final byte                       CODE_101               = (byte) 0x65;
    public static final byte                       CODE_48_B               = (byte) 0x30;
    public static final byte                       CODE_42               = (byte) 0x2A;
    public static final byte                       CODE_102               = (byte) 0x66;
    public static final byte                       CODE_49               = (byte) 0x31;

    /**
     * Created by the field initializer when the instance is constructed and never reassigned in
     * this class. Every operation and both connection callbacks use this one object.
     */
    private CommandExecutor executor = new DefaultCommandExecutor();

    /**
     * The body is empty because the executor is already assigned by the field initializer, which
     * runs before it.
     */
    protected BaseWristbandCommand() {

    }

    /**
     * ignoreElements drops anything the operation emits, so the caller sees only completion or the
     * error.
     */
    public Completable sendPacket(PacketData packet) {
        return executor.execute(new SendPacketOperation(this, packet))
                .ignoreElements();
    }

    /**
     * Hands the whole list to a single operation rather than one operation per packet, then adapts
     * the result the same way as sendPacket.
     */
    public Completable sendPackets(List<PacketData> packets) {
        return executor.execute(new SendPacketListOperation(this, packets))
                .ignoreElements();
    }

    /**
     * Returns the executor's Observable unchanged, so every result the operation emits reaches the
     * caller. The two timestamps and the version are passed through without checks.
     */
    public Observable<HealthyDataResult> readHealthData(int startTimeStamp, int currentTimeStamp, WristbandVersion version) {
        return executor.execute(new ReadHealthDataOperation(this, startTimeStamp, currentTimeStamp, version));
    }

    /**
     * singleOrError requires exactly one emitted list. An empty completion becomes
     * NoSuchElementException and a second item becomes IllegalArgumentException. On success
     * KeyedDataSyncOperation emits one list and then completes. The listener receives each data
     * chunk's byte length as it arrives.
     */
    public Single<List<byte[]>> readKeyedData(final byte requestKey, ChunkProgressListener listener) {
        return executor.execute(new KeyedDataSyncOperation(this, requestKey, listener))
                .singleOrError();
    }

    /**
     * Same adaptation as readKeyedData. DataChunkSyncOperation emits one list of raw chunks once
     * the sizes check out.
     */
    public Single<List<byte[]>> readDataChunks(ChunkProgressListener listener) {
        return executor.execute(new DataChunkSyncOperation(this, listener))
                .singleOrError();
    }

    /**
     * The request and responseMask go to SendAndReceiveOperation, and the first emitted packet
     * becomes the Single's value.
     */
    public Single<PacketData> sendAndReceive(PacketData request, PacketData responseMask) {
        return executor.execute(new SendAndReceiveOperation(this, request, responseMask))
                .singleOrError();
    }

    /**
     * super runs first, so the base class handles the event before the executor does. Only
     * CONNECTED and DISCONNECTED are forwarded; any other state reaches super alone.
     */
    @Override
    protected void onConnectionStateChanged(ConnectionState state) {
        super.onConnectionStateChanged(state);
        if (state == ConnectionState.CONNECTED) {
            // The address is read at the moment CONNECTED is delivered.
            executor.onConnected(getConnectedAddress());
        } else if (state == ConnectionState.DISCONNECTED) {
            executor.onDisconnected();
        }
    }

    /**
     * Returns the live executor, not a copy, so anything a caller does through it affects this
     * command's operations.
     */
    public CommandExecutor getExecutor() {
        return executor;
    }

    /**
     * Passes the operation's stream straight through, like readHealthData.
     */
    public Observable<int[]> readIntData() {
        return executor.execute(new ReadIntDataOperation(this));
    }

    public Observable<byte[]> readByteData() {
        return executor.execute(new ReadByteDataOperation(this));
    }

    /**
     * Expects the contacts operation to emit exactly one list; the singleOrError rules of
     * readKeyedData apply.
     */
    public Single<List<WristbandContacts>> readContacts() {
        return executor.execute(new ReadContactsOperation(this))
                .singleOrError();
    }
}
