// Stand-in for EpMedia (VideoHandle), written from the app's calls: the library edits videos with
// FFmpeg inside; here each edit becomes an ffmpeg command run by the ffmpeg program of the served
// org.bytedeco:ffmpeg package (through the mobile-ffmpeg stand-in), off the main thread, and the
// listener hears the end on the main thread.
package VideoHandle;

import android.os.Handler;
import android.os.Looper;

import com.arthenica.mobileffmpeg.FFmpeg;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Runs video edits and ffmpeg commands, telling the listener how they end; results overwrite.
 */
public final class EpEditor {

    private EpEditor() {
    }

    /** where and how an edit writes its result */
    public static class OutputOption {
        public final String outPath;
        /** frames a second, 0 for the source's */
        public int frameRate;
        /** megabits a second, 0 for the encoder's own */
        public int bitRate;

        public OutputOption(String outPath) {
            this.outPath = outPath;
        }
    }

    public static void exec(EpVideo epVideo, OutputOption outputOption, OnEditorListener listener) {
        List<String> command = new ArrayList<>(epVideo.arguments());
        if (outputOption.frameRate > 0) {
            command.addAll(Arrays.asList("-r", String.valueOf(outputOption.frameRate)));
        }
        if (outputOption.bitRate > 0) {
            command.addAll(Arrays.asList("-b:v", outputOption.bitRate + "M"));
        }
        command.add(outputOption.outPath);
        run(command, listener);
    }

    /** an ffmpeg command line, its arguments split at spaces */
    public static void execCmd(String cmd, long duration, OnEditorListener listener) {
        run(Arrays.asList(cmd.trim().split(" +")), listener);
    }

    /** mixes the audio file into the video at the two volumes */
    public static void music(String videoIn, String audioIn, String output, float videoVolume, float audioVolume, OnEditorListener listener) {
        run(Arrays.asList("-i", videoIn, "-i", audioIn, "-filter_complex",
                String.format(Locale.ROOT, "[0:a]volume=%f[a0];[1:a]volume=%f[a1];[a0][a1]amix=inputs=2:duration=first[a]", videoVolume, audioVolume),
                "-map", "0:v", "-map", "[a]", "-c:v", "copy", output), listener);
    }

    private static void run(List<String> arguments, OnEditorListener listener) {
        List<String> command = new ArrayList<>();
        command.add("-y");
        command.addAll(arguments);
        new Thread(() -> {
            boolean done = FFmpeg.execute(command.toArray(new String[0])) == 0;
            if (listener != null) {
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (done) {
                        listener.onProgress(1f);
                        listener.onSuccess();
                    } else {
                        listener.onFailure();
                    }
                });
            }
        }, "EpEditor").start();
    }
}
