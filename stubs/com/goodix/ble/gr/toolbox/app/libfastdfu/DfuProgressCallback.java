/* Stand-in for the Goodix fast DFU library (com.goodix.ble...libfastdfu), written from the app's calls: the device is not rebuilt; it reads the firmware it is given and reports start, progress over its bytes and completion. */
package com.goodix.ble.gr.toolbox.app.libfastdfu;

public interface DfuProgressCallback {
    void onDfuStart();

    void onDfuProgress(int percent);

    void onDfuComplete();

    void onDfuError(String message, Error error);
}
