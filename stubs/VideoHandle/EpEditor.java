// Stand-in for EpMedia (VideoHandle), written from the app's calls; plain: a video editor is a
// renderer (FFmpeg inside), which this machine does not have, so each edit reports a failure.
package VideoHandle;

import android.util.Log;

/**
 * Runs video edits and ffmpeg commands, telling the listener how they end.
 */
public final class EpEditor {

    private static final String TAG = "EpEditor";

    private EpEditor() {
    }

    /** where and how an edit writes its result */
    public static class OutputOption {
        public final String outPath;
        public int frameRate;
        public int bitRate;

        public OutputOption(String outPath) {
            this.outPath = outPath;
        }
    }

    public static void exec(EpVideo epVideo, OutputOption outputOption, OnEditorListener listener) {
        fail("edit " + epVideo.getVideoPath() + " -> " + outputOption.outPath, listener);
    }

    public static void execCmd(String cmd, long duration, OnEditorListener listener) {
        fail(cmd, listener);
    }

    /** mixes the audio file into the video at the two volumes */
    public static void music(String videoIn, String audioIn, String output, float videoVolume, float audioVolume, OnEditorListener listener) {
        fail("music " + videoIn + " + " + audioIn + " -> " + output, listener);
    }

    private static void fail(String what, OnEditorListener listener) {
        Log.w(TAG, "no video editor here: " + what);
        if (listener != null) {
            listener.onFailure();
        }
    }
}
