// Stand-in for EpMedia (VideoHandle), written from the app's calls.
package VideoHandle;

/**
 * A video file and the edits to make to it: a crop rectangle and a clip of time.
 */
public class EpVideo {

    private final String videoPath;
    private float cropWidth;
    private float cropHeight;
    private float cropX;
    private float cropY;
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
        this.cropWidth = width;
        this.cropHeight = height;
        this.cropX = x;
        this.cropY = y;
        return this;
    }

    /** keeps duration seconds from start */
    public EpVideo clip(float start, float duration) {
        this.clipStart = start;
        this.clipDuration = duration;
        return this;
    }
}
