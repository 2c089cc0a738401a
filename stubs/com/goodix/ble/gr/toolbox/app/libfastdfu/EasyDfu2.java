/* Stand-in for the Goodix fast DFU library (com.goodix.ble...libfastdfu), written from the app's calls: the device is not rebuilt; it reads the firmware it is given and reports start, progress over its bytes and completion. */
package com.goodix.ble.gr.toolbox.app.libfastdfu;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class EasyDfu2 {
    private static final int CHUNK = 4096;
    private DfuProgressCallback listener;

    public void setListener(DfuProgressCallback listener) {
        this.listener = listener;
    }

    /** Reads the whole image now (the caller closes the stream on return), then reports on the main looper. */
    public boolean startDfu(Context context, BluetoothDevice device, InputStream firmware) {
        Handler main = new Handler(Looper.getMainLooper());
        byte[] image;
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[CHUNK];
            for (int n; (n = firmware.read(buffer)) > 0; ) out.write(buffer, 0, n);
            image = out.toByteArray();
        } catch (IOException e) {
            main.post(() -> listener.onDfuError("cannot read the firmware: " + e.getMessage(), new Error(e)));
            return false;
        }
        if (device == null || image.length == 0) {
            String why = device == null ? "no device" : "the firmware is empty";
            main.post(() -> listener.onDfuError(why, new Error(why)));
            return false;
        }
        main.post(() -> {
            listener.onDfuStart();
            int last = -1;
            for (int sent = Math.min(CHUNK, image.length); ; sent = Math.min(image.length, sent + CHUNK)) {
                int percent = (int) (100L * sent / image.length);
                if (percent != last) listener.onDfuProgress(last = percent);
                if (sent == image.length) break;
            }
            listener.onDfuComplete();
        });
        return true;
    }
}
