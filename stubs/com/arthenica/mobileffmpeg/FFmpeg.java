// Stand-in for mobile-ffmpeg 4.4 (com.arthenica.mobileffmpeg), written from the app's calls; plain:
// FFmpeg is a renderer that this machine does not have, so each command fails.
package com.arthenica.mobileffmpeg;

import android.util.Log;

public final class FFmpeg {

    /** the return code of a command that did not run */
    public static final int RETURN_CODE_FAILED = 1;

    private FFmpeg() {
    }

    /** runs an ffmpeg command; 0 on success */
    public static int execute(String[] arguments) {
        Log.w("mobile-ffmpeg", "no ffmpeg here: " + String.join(" ", arguments));
        return RETURN_CODE_FAILED;
    }
}
