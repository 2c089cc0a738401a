/* Stand-in for the HeTang wristband SDK (com.garmetor.wristband2; not served): the wristband is a device, not rebuilt. Only the members the app calls. */
package com.garmetor.wristband2.dial;

import android.graphics.Bitmap;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Writes a custom dial file: a header (position, whether customised, the sizes) and then the
 * background and preview pixels as RGB565.
 */
public class DialWriter {
    private final File file;
    private final Bitmap background;
    private final Bitmap preview;
    private final DialDrawer.Position position;
    private final boolean customized;
    private File copyFile;
    private boolean autoScalePreview;

    public static class WriterException extends Exception {
        public WriterException(String message, Throwable cause) {
            super(message, cause);
        }
    }

    public DialWriter(File file, Bitmap background, Bitmap preview, DialDrawer.Position position, boolean customized) {
        this.file = file;
        this.background = background;
        this.preview = preview;
        this.position = position;
        this.customized = customized;
    }

    /** Where the file is written first; it replaces the target once whole. */
    public void setCopyFile(File copyFile) {
        this.copyFile = copyFile;
    }

    /** Scale the preview to half the background's width. */
    public void setAutoScalePreview(boolean autoScalePreview) {
        this.autoScalePreview = autoScalePreview;
    }

    public File execute() throws WriterException {
        Bitmap small = autoScalePreview
                ? Bitmap.createScaledBitmap(preview, background.getWidth() / 2, background.getHeight() / 2, true) : preview;
        File target = copyFile != null ? copyFile : file;
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(target))) {
            out.writeByte(position.ordinal());
            out.writeByte(customized ? 1 : 0);
            for (Bitmap bitmap : new Bitmap[]{background, small}) {
                out.writeShort(bitmap.getWidth());
                out.writeShort(bitmap.getHeight());
            }
            for (Bitmap bitmap : new Bitmap[]{background, small}) {
                for (int y = 0; y < bitmap.getHeight(); y++) {
                    for (int x = 0; x < bitmap.getWidth(); x++) {
                        int c = bitmap.getPixel(x, y);
                        out.writeShort(((c >> 8) & 0xF800) | ((c >> 5) & 0x07E0) | ((c >> 3) & 0x001F));
                    }
                }
            }
        } catch (IOException e) {
            throw new WriterException("dial not written: " + target, e);
        }
        if (target != file) {
            try {
                Files.move(target.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            } catch (IOException e) {
                throw new WriterException("dial not moved to " + file, e);
            }
        }
        return file;
    }
}
