/*
 * Keeps the packed QR frames, a cursor and the caller's callback in one shared instance.
 * pushQrCode packs the content and writes the first frame at once. Each later next writes one more
 * and reports progress, and the call after the last frame clears the list and reports success.
 */
package lib.tjd.tjd_sdk_lib.manager.pushOrSync;

import java.util.ArrayList;
import java.util.List;

import lib.tjd.tjd_data_lib.data.wristband.qrCode.WristbandQrCode;
import lib.tjd.tjd_data_lib.dataProcessor.wristband.WristbandDataPackerUtils;
import lib.tjd.tjd_sdk_lib.callback.WristbandQrCodePushCallback;
import lib.tjd.tjd_sdk_lib.manager.core.BtManager;

/**
 * Pushes a QR code to the wristband, one frame each time the last write is finished, and reports
 * its progress.
 */
public class WristbandQrCodePushHelper {

    private static final WristbandQrCodePushHelper instance = new WristbandQrCodePushHelper();

    private final List<byte[]> frames = new ArrayList<>();
    private int index = 0;
    private boolean pushing = false;
    private WristbandQrCodePushCallback callback;

    private WristbandQrCodePushHelper() {
    }

    public static WristbandQrCodePushHelper getInstance() {
        return instance;
    }

    public boolean isPushing() {
        return pushing;
    }

    public void setPushing(boolean pushing) {
        this.pushing = pushing;
    }

    public void pushQrCode(WristbandQrCode qrCode, WristbandQrCodePushCallback callback) {
        // The callback is replaced before the data is checked, so even a failed call drops the
        // previous one.
        this.callback = callback;
        List<byte[]> packed = qrCode == null || qrCode.getContent() == null ? null : WristbandDataPackerUtils.packQrCodeContent(qrCode);
        // Null code, null content, or a packer returning null or nothing all fail with
        // CODE_DATA_NULL and leave the flag as it was.
        if (packed == null || packed.isEmpty()) {
            if (callback != null) callback.onFailure(WristbandQrCodePushCallback.CODE_DATA_NULL, "data null");
            return;
        }
        frames.clear();
        frames.addAll(packed);
        index = 0;
        pushing = true;
        next();
    }

    public void next() {
        if (index >= frames.size()) {
            pushing = false;
            frames.clear();
            if (callback != null) callback.onSuccess();
            return;
        }
        BtManager.getInstance().getBaseConnService().sendByByte(frames.get(index++));
        // index has already moved past the frame just sent, so with four frames progress goes
        // 0.25, 0.5, 0.75, 1.0. The 1.0f keeps the division from being integer.
        if (callback != null) callback.onProgress(index / (frames.size() * 1.0f));
    }
}
