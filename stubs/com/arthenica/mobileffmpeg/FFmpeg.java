// Stand-in for mobile-ffmpeg 4.4 (com.arthenica.mobileffmpeg), written from the app's calls: the
// library runs FFmpeg's command line in the app; here each command goes to the ffmpeg program that
// the served org.bytedeco:ffmpeg package ships for this machine.
package com.arthenica.mobileffmpeg;

import android.util.Log;

import org.bytedeco.javacpp.Loader;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class FFmpeg {

    private FFmpeg() {
    }

    /** runs an ffmpeg command (its arguments, without the program's name); ffmpeg's exit code, 0 on success */
    public static int execute(String[] arguments) {
        List<String> command = new ArrayList<>();
        try {
            command.add(Loader.load(org.bytedeco.ffmpeg.ffmpeg.class));
            command.addAll(Arrays.asList("-nostdin", "-hide_banner", "-loglevel", "error"));
            command.addAll(Arrays.asList(arguments));
            Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            try (InputStream in = process.getInputStream()) {
                in.transferTo(output);
            }
            int code = process.waitFor();
            if (code != 0) {
                Log.w("mobile-ffmpeg", String.join(" ", arguments) + ": " + output);
            }
            return code;
        } catch (Exception | UnsatisfiedLinkError e) {
            Log.w("mobile-ffmpeg", "ffmpeg did not run: " + e);
            return 1;
        }
    }
}
