package com.syrenor.mactivepro.ui.activity.video.model;

/** One thumbnail of the trim strip: the picture's file and the video time it shows, in ms. */
public class VideoEditInfo {
    public String path;
    public long time;
}
