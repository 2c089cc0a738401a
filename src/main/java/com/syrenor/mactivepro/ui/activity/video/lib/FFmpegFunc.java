/*
 * Singleton wrapper over the EpEditor video library and mobile-ffmpeg. crop sets up an EpVideo
 * edit, runs it through EpEditor and maps the editor's listener events onto an FFmpegFunCallback.
 * musicMP3 and merge hand their work to EpEditor with the caller's listener, while
 * convertAdpcmToPcm calls FFmpeg directly and returns its result code. executeOverLayVideoFrame
 * only builds an argument array for the caller to run, and createFile is a path helper that
 * creates missing parent directories.
 */
package com.syrenor.mactivepro.ui.activity.video.lib;

import VideoHandle.EpEditor;
import VideoHandle.EpVideo;
import VideoHandle.OnEditorListener;

import android.content.Context;

import com.arthenica.mobileffmpeg.FFmpeg;
import com.syrenor.mactivepro.ui.activity.video.listener.TsOnEditorListener;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

public class FFmpegFunc implements FFmpegFuncApi {

    @Override
    public void init(Context context) {

    }

    @Override
    public void release() {

    }

    public static FFmpegFunc getInstance() {
        return SingleHolder.mInstance;
    }

    private static final class SingleHolder {
        private static final FFmpegFunc mInstance = new FFmpegFunc();
    }

    @Override
    public void crop(Context context, final String inPath, long startTime, long endTime, final String outPath, int[] crop, final FFmpegFunCallback listener) {
        //按给定区域裁剪画面，并从startTime开始截取
        EpVideo epVideo = new EpVideo(inPath);
        // crop must have at least four entries; entries 2 and 3 are passed before entries 0 and 1.
        epVideo.crop(crop[2], crop[3], crop[0], crop[1]);
        epVideo.clip(startTime, 1f);
        EpEditor.OutputOption option = new EpEditor.OutputOption(outPath);
        option.frameRate = 30;
        option.bitRate = 10;
        // Each event is forwarded only when a callback was given; progress updates are dropped.
        EpEditor.exec(epVideo, option, new TsOnEditorListener() {
            @Override
            public void onSuccess() {
                if (listener != null) {
                    listener.success(outPath);
                }
            }

            @Override
            public void onFailure() {
                if (listener != null) {
                    // Failure carries only this fixed message, not the editor's error detail.
                    listener.failed("\u88c1\u526a\u5931\u8d25");
                }
            }

            @Override
            public void onProgress(float progress) {

            }

            @Override
            public void cancel() {
                if (listener != null) {
                    listener.cancel();
                }
            }
        });
    }

    @Override
    public void videoToGif(String inputPath, String outputPath, FFmpegFunCallback listener) {
        //只拼接命令，不执行，也不回调
        String commandStr = "ffmpeg -ss 00:00:00 -i " + inputPath + " -to 5 -r 50 -vf scale=200:-1" + " " + outputPath;

        String[] cmd = commandStr.split(" ");
    }

    /**
     * 音频ADPCM转PCM
     * 输入：ADPCM音频文件
     * 输出：PCM音频文件
     *
     * @return 执行结果
     */
    public static int convertAdpcmToPcm(File adpcmFile, File pcmFile) {
        // pcm_s16le writes signed 16-bit little-endian PCM; FFmpeg.execute runs synchronously on
        // the calling thread and returns FFmpeg's return code.
        String[] cmd = new String[]{"-i", adpcmFile.getAbsolutePath(), "-acodec", "pcm_s16le", pcmFile.getAbsolutePath()};
        // 执行命令
        return FFmpeg.execute(cmd);
    }

    public void musicMP3(String inputPath, String outputPath, OnEditorListener listener) {
        StringBuilder cmd = new StringBuilder();
        // libmp3lame with -qscale:a 2 selects LAME variable-bitrate quality level 2.
        cmd.append("-i ").append(inputPath)
                .append(" -codec:a").append(" libmp3lame")
                .append(" -qscale:a").append(" 2 ").append(outputPath);

        EpEditor.execCmd(cmd.toString(), 0, listener);
    }

    public void merge(String videopath, String pcmpath, String putpath, OnEditorListener listener) {
        // Mixes the audio file into the video and writes the result to putpath; the listener
        // receives the outcome.
        EpEditor.music(videopath, pcmpath, putpath, 0.1f, 0.9f, listener);
    }

    /**
     * Does nothing if the path exists; otherwise it recurses up to create missing parent
     * directories before creating a file or a directory. Failures are only printed, so callers
     * should check exists() afterwards.
     */
    public static void createFile(File file, boolean isFile) {
        if (!file.exists()) {
            if (!file.getParentFile().exists()) {
                createFile(file.getParentFile(), false);
            }
            if (isFile) {
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                file.mkdir();
            }
        }
    }

    /**
     * Builds, but does not run, an argument array with "ffmpeg" first: -y overwrites output, the
     * image is overlaid at x,y, so x=10 and y=20 give "overlay=10:20", and arguments are split on
     * single spaces.
     */
    public String[] executeOverLayVideoFrame(String videoFilePath, String overlayImage, String outputVideoPath, int x, int y) {
        String commands = "ffmpeg" + " -y -threads 2 -i " + videoFilePath +
                " -i " + overlayImage + " -filter_complex " + String.format(Locale.getDefault(), "overlay=%d:%d", x, y) +
                " -preset superfast " + outputVideoPath;
        return commands.split(" ");
    }

}
