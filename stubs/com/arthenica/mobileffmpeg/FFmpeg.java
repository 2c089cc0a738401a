// Stand-in for mobile-ffmpeg 4.4 (com.arthenica.mobileffmpeg), written from the app's calls: FFmpeg
// is a native renderer that this machine does not have. The one command it runs is the recording
// conversion (-i in.wav -acodec pcm_s16le out.wav), decoding an IMA ADPCM WAV to 16-bit PCM; every
// other command fails.
package com.arthenica.mobileffmpeg;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;

public final class FFmpeg {

    /** the return code of a command that did not run */
    public static final int RETURN_CODE_FAILED = 1;

    private static final int[] INDEX_TABLE = {-1, -1, -1, -1, 2, 4, 6, 8};
    private static final int[] STEP_TABLE = {
            7, 8, 9, 10, 11, 12, 13, 14, 16, 17, 19, 21, 23, 25, 28, 31, 34, 37, 41, 45, 50, 55, 60,
            66, 73, 80, 88, 97, 107, 118, 130, 143, 157, 173, 190, 209, 230, 253, 279, 307, 337, 371,
            408, 449, 494, 544, 598, 658, 724, 796, 876, 963, 1060, 1166, 1282, 1411, 1552, 1707,
            1878, 2066, 2272, 2499, 2749, 3024, 3327, 3660, 4026, 4428, 4871, 5358, 5894, 6484, 7132,
            7845, 8630, 9493, 10442, 11487, 12635, 13899, 15289, 16818, 18500, 20350, 22385, 24623,
            27086, 29794, 32767};

    private FFmpeg() {
    }

    /** runs an ffmpeg command; 0 on success */
    public static int execute(String[] arguments) {
        if (arguments.length == 5 && "-i".equals(arguments[0]) && "-acodec".equals(arguments[2])
                && "pcm_s16le".equals(arguments[3])) {
            try {
                adpcmWavToPcmWav(new File(arguments[1]), new File(arguments[4]));
                return 0;
            } catch (IOException | RuntimeException e) {
                Log.w("mobile-ffmpeg", "conversion failed: " + e);
                return RETURN_CODE_FAILED;
            }
        }
        Log.w("mobile-ffmpeg", "no ffmpeg here: " + String.join(" ", arguments));
        return RETURN_CODE_FAILED;
    }

    private static void adpcmWavToPcmWav(File in, File out) throws IOException {
        ByteBuffer b = ByteBuffer.wrap(Files.readAllBytes(in.toPath())).order(ByteOrder.LITTLE_ENDIAN);
        if (b.remaining() < 12 || b.getInt(0) != 0x46464952 || b.getInt(8) != 0x45564157) {
            throw new IOException("not a WAV file");
        }
        int channels = 0, rate = 0, blockAlign = 0, format = 0;
        byte[] data = null;
        int pos = 12;
        while (pos + 8 <= b.limit()) {
            int id = b.getInt(pos), size = b.getInt(pos + 4);
            if (id == 0x20746d66) { // "fmt "
                format = b.getShort(pos + 8) & 0xffff;
                channels = b.getShort(pos + 10);
                rate = b.getInt(pos + 12);
                blockAlign = b.getShort(pos + 20) & 0xffff;
            } else if (id == 0x61746164) { // "data"
                data = new byte[Math.min(size, b.limit() - pos - 8)];
                b.position(pos + 8);
                b.get(data);
            }
            pos += 8 + size + (size & 1);
        }
        if (format != 0x11 || channels < 1 || data == null || blockAlign <= 4 * channels) {
            throw new IOException("not IMA ADPCM");
        }
        ByteArrayOutputStream pcm = new ByteArrayOutputStream();
        for (int start = 0; start + blockAlign <= data.length; start += blockAlign) {
            decodeBlock(data, start, blockAlign, channels, pcm);
        }
        byte[] samples = pcm.toByteArray();
        ByteBuffer h = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        h.putInt(0x46464952).putInt(36 + samples.length).putInt(0x45564157)
                .putInt(0x20746d66).putInt(16).putShort((short) 1).putShort((short) channels)
                .putInt(rate).putInt(rate * channels * 2).putShort((short) (channels * 2)).putShort((short) 16)
                .putInt(0x61746164).putInt(samples.length);
        try (FileOutputStream o = new FileOutputStream(out)) {
            o.write(h.array());
            o.write(samples);
        }
    }

    /** one block: a 4-byte header per channel, then 4-byte groups of nibbles taking turns */
    private static void decodeBlock(byte[] d, int start, int blockAlign, int channels, ByteArrayOutputStream pcm) {
        int[] predictor = new int[channels], index = new int[channels];
        for (int c = 0; c < channels; c++) {
            predictor[c] = (short) ((d[start + 4 * c] & 0xff) | (d[start + 4 * c + 1] << 8));
            index[c] = Math.min(88, Math.max(0, d[start + 4 * c + 2]));
        }
        int perChannel = (blockAlign - 4 * channels) * 2 / channels;
        short[][] out = new short[channels][perChannel + 1];
        for (int c = 0; c < channels; c++) out[c][0] = (short) predictor[c];
        int p = start + 4 * channels;
        for (int group = 0; group < perChannel / 8; group++) {
            for (int c = 0; c < channels; c++) {
                for (int k = 0; k < 8; k++) {
                    int nibble = (d[p + k / 2] >> ((k & 1) * 4)) & 0x0f;
                    int step = STEP_TABLE[index[c]];
                    int diff = step >> 3;
                    if ((nibble & 4) != 0) diff += step;
                    if ((nibble & 2) != 0) diff += step >> 1;
                    if ((nibble & 1) != 0) diff += step >> 2;
                    predictor[c] = Math.max(-32768, Math.min(32767, predictor[c] + ((nibble & 8) != 0 ? -diff : diff)));
                    index[c] = Math.max(0, Math.min(88, index[c] + INDEX_TABLE[nibble & 7]));
                    out[c][1 + group * 8 + k] = (short) predictor[c];
                }
                p += 4;
            }
        }
        for (int i = 0; i <= perChannel; i++) {
            for (int c = 0; c < channels; c++) {
                pcm.write(out[c][i] & 0xff);
                pcm.write((out[c][i] >> 8) & 0xff);
            }
        }
    }
}
