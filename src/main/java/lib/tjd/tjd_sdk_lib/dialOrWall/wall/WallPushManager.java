/*
 * Loads dial or wallpaper data before a push. startPush checks that an info bean with a non-empty
 * path is set. loadDialData then reports onInit on the calling thread and starts a worker thread.
 * For TYPE_BIN the worker reads the file's bytes. For TYPE_IMAGE it decodes the image, scales it
 * to wallWidth by wallHeight and converts it to RGB565. Either result goes into fileData, followed
 * by onInitReady, or by onFailure if the file cannot be read or decoded. Set the bean and callback
 * before startPush. The worker reads the bean while it runs, and its callbacks arrive off the
 * caller's thread, so UI work in them must be posted.
 */
package lib.tjd.tjd_sdk_lib.dialOrWall.wall;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import lib.tjd.tjd_sdk_lib.dialOrWall.DialOrWallInfoBean;
import lib.tjd.tjd_sdk_lib.dialOrWall.DialOrWallPushCallback;
import lib.tjd.tjd_sdk_lib.dialOrWall.DialOrWallType;
import lib.tjd.tjd_sdk_lib.dialOrWall.DialWallUtils;

public class WallPushManager {
    /**
     * Optional: every use is guarded by a null check.
     */
    private DialOrWallPushCallback callback;
    private boolean cancelled = false;
    private DialOrWallInfoBean dialOrWallInfoBean = null;
    /**
     * Replaced by each successful load, and written from the worker thread.
     */
    private byte[] fileData = null;
    private int packetIndex = 0;
    private int packetSize = 20;
    private int sentBytes = 0;

    private void finishPush() {
    }

    public void resetAndClear() {
    }

    public void stopPush() {
    }

    public void setDialOrWallInfoBean(DialOrWallInfoBean dialOrWallInfoBean) {
        this.dialOrWallInfoBean = dialOrWallInfoBean;
    }

    public void setDialOrWallPushCallback(DialOrWallPushCallback dialOrWallPushCallback) {
        this.callback = dialOrWallPushCallback;
    }

    /**
     * Returns at once; any loading continues on the worker thread.
     */
    public void startPush() {
        validateInfo();
    }

    /**
     * A failed check here only logs; the callback gets nothing, not even onFailure.
     */
    private void validateInfo() {
        DialOrWallInfoBean dialOrWallInfoBean2 = this.dialOrWallInfoBean;
        if (dialOrWallInfoBean2 == null) {
            Log.e("lib", "dialOrWallInfoBean = null !!!");
        } else if (TextUtils.isEmpty(dialOrWallInfoBean2.getDialBinOrWallImagePath())) {
            Log.e("lib", "dialBinOrWallImagePath = null !!!");
        } else {
            loadDialData();
        }
    }

    /** Reads the bin file or converts the image to RGB565 on a background thread. */
    private void loadDialData() {
        DialOrWallPushCallback dialOrWallPushCallback = this.callback;
        if (dialOrWallPushCallback != null) {
            // Fires on the thread that called startPush, before the worker starts.
            dialOrWallPushCallback.onInit();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A type matching neither branch leaves fileData as it was, yet onInitReady still
                // fires.
                if (WallPushManager.this.dialOrWallInfoBean.getDialOrWallType() == DialOrWallType.TYPE_BIN) {
                    try {
                        File file = new File(WallPushManager.this.dialOrWallInfoBean.getDialBinOrWallImagePath());
                        // For a missing file, length() gives 0 and the FileInputStream below
                        // throws FileNotFoundException, which leads to onFailure.
                        WallPushManager.this.fileData = new byte[((int) file.length())];
                        // try-with-resources closes the stream even if read throws.
                        try (FileInputStream inputStream = new FileInputStream(WallPushManager.this.dialOrWallInfoBean.getDialBinOrWallImagePath())) {
                            // The logged number is what read returns, which is -1 for an empty
                            // file.
                            Log.e("libs", "len:" + inputStream.read(WallPushManager.this.fileData));
                        }
                    } catch (IOException e) {
                        // A file that cannot be opened or read fails the load, as an image that
                        // cannot be decoded does; onInitReady does not fire.
                        e.printStackTrace();
                        if (WallPushManager.this.callback != null) {
                            WallPushManager.this.callback.onFailure();
                        }
                        return;
                    }
                } else if (WallPushManager.this.dialOrWallInfoBean.getDialOrWallType() == DialOrWallType.TYPE_IMAGE) {
                    // Returns null when the file is missing or cannot be decoded, which leads to
                    // onFailure.
                    Bitmap decoded = BitmapFactory.decodeFile(WallPushManager.this.dialOrWallInfoBean.getDialBinOrWallImagePath());
                    if (decoded == null) {
                        Log.e("lib", "decodeFile = null !!!");
                        if (WallPushManager.this.callback != null) {
                            WallPushManager.this.callback.onFailure();
                        }
                        return;
                    } else {
                        // Copies into ARGB_8888 so the scaling and pixel reads start from one
                        // known 4-byte config, whatever format was decoded.
                        Bitmap argbCopy = decoded.copy(Bitmap.Config.ARGB_8888, true);
                        Bitmap resizeBitmap = DialWallUtils.resizeBitmap(argbCopy, WallPushManager.this.dialOrWallInfoBean.getWallWidth(), WallPushManager.this.dialOrWallInfoBean.getWallHeight());
                        // Uses the same size as the resize, because bitmap2RGB565 builds rows that
                        // wide. A 480x480 image scaled by 0.5 to 240x240 gives 115200 bytes.
                        WallPushManager.this.fileData = DialWallUtils.bitmap2RGB565(resizeBitmap, WallPushManager.this.dialOrWallInfoBean.getWallWidth(), WallPushManager.this.dialOrWallInfoBean.getWallHeight());
                    }
                }
                // Runs after a successful read or conversion, on the worker thread.
                if (WallPushManager.this.callback != null) {
                    WallPushManager.this.callback.onInitReady();
                }
                WallPushManager.this.finishPush();
            }
        }).start();
    }
}
