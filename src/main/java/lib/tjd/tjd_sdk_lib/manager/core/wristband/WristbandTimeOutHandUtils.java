package lib.tjd.tjd_sdk_lib.manager.core.wristband;

import android.os.Handler;
import android.os.Looper;

import lib.tjd.tjd_data_lib.uuid.BtServiceCharacteristicUUID;
import lib.tjd.tjd_sdk_lib.manager.core.BleConnManagerImpl;

/**
 * Watches the command frames written to the wristband: when no frame of the same command comes
 * back within TIMEOUT_MS, the connection's callback hears of the timeout with the frame sent.
 */
public class WristbandTimeOutHandUtils {

    public static final long TIMEOUT_MS = 5000L;

    private static WristbandTimeOutHandUtils instance;

    private final BleConnManagerImpl connService;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private byte[] pending;
    private final Runnable timeout = new Runnable() {
        @Override
        public void run() {
            byte[] frame;
            synchronized (WristbandTimeOutHandUtils.this) {
                frame = pending;
                pending = null;
            }
            if (frame != null && connService.getIntelMutualCallback() != null) {
                connService.getIntelMutualCallback().onTimeOut(connService.getDeviceType(), frame);
            }
        }
    };

    private WristbandTimeOutHandUtils(BleConnManagerImpl connService) {
        this.connService = connService;
    }

    public static synchronized WristbandTimeOutHandUtils getInstance(BleConnManagerImpl connService) {
        if (instance == null || instance.connService != connService) {
            instance = new WristbandTimeOutHandUtils(connService);
        }
        return instance;
    }

    /**
     * A command frame (its length byte is its length) waits for its answer; other writes, such as
     * the packets of a push, are not answered one by one.
     */
    public synchronized void recordWriteTrace(BtServiceCharacteristicUUID uuid, byte[] data) {
        if (data == null || data.length < 4 || (data[1] & 0xFF) != data.length) {
            return;
        }
        pending = data.clone();
        handler.removeCallbacks(timeout);
        handler.postDelayed(timeout, TIMEOUT_MS);
    }

    /**
     * A frame of the command waited for is its answer.
     */
    public synchronized void recordReceiveTrace(BtServiceCharacteristicUUID uuid, byte[] data) {
        if (pending != null && data != null && data.length > 2 && data[2] == pending[2]) {
            forceHandPackLoss();
        }
    }

    /**
     * Stops waiting: the answer came, or came short and is handled as it is.
     */
    public synchronized void forceHandPackLoss() {
        pending = null;
        handler.removeCallbacks(timeout);
    }
}
