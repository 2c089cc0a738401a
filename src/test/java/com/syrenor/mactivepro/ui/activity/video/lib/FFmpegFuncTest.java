/*
 * Builds a three-block mono IMA ADPCM WAV in memory, converts it with
 * FFmpegFunc.convertAdpcmToPcm, and walks the output's chunks to check the format, bit depth, data
 * length and one decoded sample. A three-byte file must make the converter return non-zero.
 */
package com.syrenor.mactivepro.ui.activity.video.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;

/** A recording downloaded from the watch (IMA ADPCM WAV) becomes 16-bit PCM of the right length. */
@RunWith(RobolectricTestRunner.class)
public class FFmpegFuncTest {

    /**
     * Each test gets a fresh folder that is removed afterwards.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void adpcmRecordingConvertsToPcmOfTheRightLength() throws Exception {
        // Three blocks give 3 × 505 = 1515 samples.
        int blockAlign = 256, blocks = 3; // mono: 1 + (256 - 4) * 2 = 505 samples a block
        // The RIFF size written below is the buffer's total length less the 8 bytes of the RIFF id
        // and size field, hence 52 plus the data. The byte rate is 8000 samples a second ÷ 505
        // samples per block × 256 bytes ≈ 4055.
        ByteBuffer w = ByteBuffer.allocate(60 + blockAlign * blocks).order(ByteOrder.LITTLE_ENDIAN);
        w.putInt(0x46464952).putInt(52 + blockAlign * blocks).putInt(0x45564157)
                .putInt(0x20746d66).putInt(20).putShort((short) 0x11).putShort((short) 1)
                .putInt(8000).putInt(4055).putShort((short) blockAlign).putShort((short) 4)
                .putShort((short) 2).putShort((short) 505)
                .putInt(0x61746164).putInt(blockAlign * blocks);
        for (int i = 0; i < blocks; i++) {
            // Each block header is a 16-bit predictor of 1000, then step index 0 and a zero byte.
            // Skipping blockAlign − 4 bytes leaves the rest of the block zero.
            w.putShort((short) 1000).put((byte) 0).put((byte) 0); // zero nibbles keep the start value
            w.position(w.position() + blockAlign - 4);
        }
        File adpcm = tmp.newFile("adpcmName_rec.wav");
        Files.write(adpcm.toPath(), w.array());
        File pcm = new File(tmp.getRoot(), "rec.wav");

        assertEquals(0, FFmpegFunc.convertAdpcmToPcm(adpcm, pcm));

        ByteBuffer out = ByteBuffer.wrap(Files.readAllBytes(pcm.toPath())).order(ByteOrder.LITTLE_ENDIAN);
        // Offsets 20 and 34 are the format tag and bits-per-sample when the fmt chunk comes
        // straight after the 12-byte RIFF header.
        assertEquals(1, out.getShort(20)); // PCM
        assertEquals(16, out.getShort(34));
        int data = 12;
        // Starting after the RIFF header, each step skips a chunk's 8-byte header plus the size
        // stored in it.
        while (out.getInt(data) != 0x61746164) { // the chunks up to "data"
            data += 8 + out.getInt(data + 4);
        }
        // 1515 samples × 2 bytes = 3030 bytes of data.
        assertEquals(blocks * 505 * 2, out.getInt(data + 4));
        // data + 8 is the first sample, and 2 × 504 bytes on is the first block's last sample,
        // still 1000.
        assertEquals(1000, out.getShort(data + 8 + 2 * 504));
    }

    @Test
    public void aFileThatIsNoWavFailsTheConversion() throws Exception {
        File bad = tmp.newFile("adpcmName_bad.wav");
        Files.write(bad.toPath(), new byte[]{1, 2, 3});
        assertNotEquals(0, FFmpegFunc.convertAdpcmToPcm(bad, new File(tmp.getRoot(), "bad.wav")));
    }
}
