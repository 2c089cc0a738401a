/* Stand-in for the Jieli FAT file library (com.jieli.jl_fatfs), written from the app's calls. */
package com.jieli.jl_fatfs.interfaces;

public interface OnFatFileProgressListener {
    void onStart(String path);

    /** In percent. */
    void onProgress(float progress);

    /** @param error 0 on success, else a code {@code FatUtil.getFatFsErrorCodeMsg} explains */
    void onStop(int error);
}
