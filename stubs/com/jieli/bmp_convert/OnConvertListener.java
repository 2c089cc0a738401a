/* Stand-in for the Jieli bitmap converter (com.jieli.bmp_convert), written from the app's calls. */
package com.jieli.bmp_convert;

public interface OnConvertListener {
    void onStart(String bitmapPath);

    void onStop(boolean success, String outPath);
}
