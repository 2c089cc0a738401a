/*
 * Reads a whole asset file into memory in 1 KB reads and decodes it with the platform default
 * charset.
 */
package com.syrenor.mactivepro.util;

import android.content.res.AssetManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class TxtUtil {


    public static String readTextFromAssets(AssetManager assets, String file) {
        try {
            InputStream is = assets.open(file);
            ByteArrayOutputStream  baos = new ByteArrayOutputStream ();
            byte[] buffer = new byte[1024];
            int length;
            while ((length = is.read(buffer)) != -1) {
                baos.write(buffer, 0, length);
            }
            baos.close();
            is.close();
            return baos.toString();
        } catch (IOException e) {
            // On an IOException the stack trace is printed and the method returns an empty string,
            // so callers cannot tell a failed read from an empty file.
            e.printStackTrace();
        }
        return "";
    }


}
