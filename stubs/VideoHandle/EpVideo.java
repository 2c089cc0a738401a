// Stand-in for EpMedia (VideoHandle), written from the app's calls.
package VideoHandle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * A video file and the edits to make to it: a crop rectangle and a clip of time.
 */
public class EpVideo {

    private final String videoPath;
    private String crop;
    private float clipStart;
    private float clipDuration;

    public EpVideo(String videoPath) {
        this.videoPath = videoPath;
    }

    public String getVideoPath() {
        return videoPath;
    }

    /** keeps the width x height rectangle whose top left is x, y */
    public EpVideo crop(float width, float height, float x, float y) {
        this.crop = String.format(Locale.ROOT, "crop=%d:%d:%d:%d", (int) width, (int) height, (int) x, (int) y);
        return this;
    }

    /** keeps duration seconds from start */
    public EpVideo clip(float start, float duration) {
        this.clipStart = start;
        this.clipDuration = duration;
        return this;
    }

    /** ffmpeg's input arguments for this video and its edits */
    List<String> arguments() {
        List<String> arguments = new ArrayList<>();
        if (clipDuration > 0) {
            arguments.addAll(Arrays.asList("-ss", String.valueOf(clipStart), "-t", String.valueOf(clipDuration)));
        }
        arguments.addAll(Arrays.asList("-i", videoPath));
        if (crop != null) {
            arguments.addAll(Arrays.asList("-vf", crop));
        }
        return arguments;
    }
}
