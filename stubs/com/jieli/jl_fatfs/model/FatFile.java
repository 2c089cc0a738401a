/* Stand-in for the Jieli FAT file library (com.jieli.jl_fatfs), written from the app's calls. */
package com.jieli.jl_fatfs.model;

/** A file on the watch's file system. */
public class FatFile {
    private final String path;
    private final long size;

    public FatFile(String path, long size) {
        this.path = path;
        this.size = size;
    }

    public String getPath() { return path; }

    public long getSize() { return size; }
}
