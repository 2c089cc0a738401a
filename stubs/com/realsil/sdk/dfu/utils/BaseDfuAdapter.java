/* Stand-in for the Realtek DFU SDK (com.realsil.sdk), written from the app's calls: the device is not rebuilt; it reads the firmware file it is given and reports start, progress over its bytes and completion, or an error for a missing or empty file. */
package com.realsil.sdk.dfu.utils;

import com.realsil.sdk.dfu.model.DfuProgressInfo;
import com.realsil.sdk.dfu.model.OtaDeviceInfo;
import com.realsil.sdk.dfu.model.Throughput;

public abstract class BaseDfuAdapter {
    /** Process states the procedure reports: started, and the image active (done). */
    public static final int PROGRESS_STARTED = 513, PROGRESS_IMAGE_ACTIVE_SUCCESS = 258;
    /** Error types: the file is missing or unreadable, or empty. */
    public static final int ERROR_TYPE_FILE = 1, ERROR_FILE_NOT_FOUND = 4097, ERROR_FILE_EMPTY = 4098;

    public static class DfuHelperCallback {
        public void onStateChanged(int state) {
        }

        public void onError(int type, int code) {
        }

        public void onProcessStateChanged(int state, Throughput throughput) {
        }

        public void onProgressChanged(DfuProgressInfo progressInfo) {
        }

        public void onTargetInfoChanged(OtaDeviceInfo deviceInfo) {
        }
    }
}
