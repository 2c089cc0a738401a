/*
 * Runs on its own thread: it opens one retriever for the video, then for each of the count times
 * grabs the nearest sync frame, writes a scaled JPEG and posts the file's path and time to the
 * handler. The receiver therefore runs on the handler's thread. stopExtract may be called from
 * another thread at any point. Both the loop and the send check the flag, so once it is set no
 * further message goes out, though a file already being written is finished. The retriever is
 * released in finally, whether the run ends normally, by stop or by an exception.
 */
package com.syrenor.mactivepro.ui.activity.video.utils;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Message;

import com.syrenor.mactivepro.ui.activity.video.model.VideoEditInfo;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Takes count pictures at even steps from startMs to endMs of the video, each scaled to width x
 * height and saved under outDir, and hands each to the handler as message 0 with its VideoEditInfo.
 */
public class ExtractFrameWorkThread extends Thread {
    private final int width, height, count;
    private final Handler handler;
    private final String videoPath, outDir;
    private final long startMs, endMs;
    /**
     * Volatile so that a stop set on the caller's thread is seen by the loop running on this
     * thread.
     */
    private volatile boolean stopped;

    public ExtractFrameWorkThread(int width, int height, Handler handler, String videoPath, String outDir,
                                  long startMs, long endMs, int count) {
        this.width = width;
        this.height = height;
        this.handler = handler;
        this.videoPath = videoPath;
        this.outDir = outDir;
        this.startMs = startMs;
        this.endMs = endMs;
        this.count = count;
    }

    @Override
    public void run() {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            new File(outDir).mkdirs();
            // Spacing includes both ends, with integer division: startMs 0, endMs 10000 and count
            // 4 give step 3333 and times 0, 3333, 6666 and 9999. With count 1 the step is 0 and
            // only startMs is taken.
            long step = count > 1 ? (endMs - startMs) / (count - 1) : 0;
            for (int i = 0; i < count && !stopped; i++) {
                long time = startMs + i * step;
                // getFrameAtTime takes microseconds, hence ms times 1000. A frame that cannot be
                // read is skipped, so fewer than count messages may arrive.
                Bitmap frame = retriever.getFrameAtTime(time * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                if (frame == null) continue;
                File file = new File(outDir, System.currentTimeMillis() + "_" + i + ".jpg");
                try (FileOutputStream out = new FileOutputStream(file)) {
                    Bitmap.createScaledBitmap(frame, width, height, true).compress(Bitmap.CompressFormat.JPEG, 80, out);
                }
                VideoEditInfo info = new VideoEditInfo();
                info.path = file.getAbsolutePath();
                info.time = time;
                if (!stopped) handler.sendMessage(Message.obtain(handler, 0, info));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // released already
            }
        }
    }

    public void stopExtract() {
        stopped = true;
    }
}
