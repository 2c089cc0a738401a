package com.syrenor.mactivepro.mcwear.view.activity.sport.event;

/** Posted on the EventBus when a screen recording is finished, with the path of its MP4 file. */
public class ShareVideoFile {
    public final String path;

    public ShareVideoFile(String path) {
        this.path = path;
    }
}
