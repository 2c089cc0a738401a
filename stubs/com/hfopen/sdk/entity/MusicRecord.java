/* Stand-in for the HiFive music SDK (com.hfopen.sdk), written from the app's calls: a server client that answers from the catalogue it is given. */
package com.hfopen.sdk.entity;

import java.util.List;

/** A track of the catalogue, with the address of its full stream and of its trial clip. */
public class MusicRecord {
    private final String musicId;
    private final String musicName;
    private final List<Cover> cover;
    private final List<Version> version;
    private final List<Tag> tag;
    private final String fileUrl;
    private final String trialUrl;

    public MusicRecord(String musicId, String musicName, List<Cover> cover, List<Version> version, List<Tag> tag,
                       String fileUrl, String trialUrl) {
        this.musicId = musicId;
        this.musicName = musicName;
        this.cover = cover;
        this.version = version;
        this.tag = tag;
        this.fileUrl = fileUrl;
        this.trialUrl = trialUrl;
    }

    public String getMusicId() { return musicId; }

    public String getMusicName() { return musicName; }

    public List<Cover> getCover() { return cover; }

    public List<Version> getVersion() { return version; }

    public List<Tag> getTag() { return tag; }

    public String getFileUrl() { return fileUrl; }

    public String getTrialUrl() { return trialUrl; }
}
