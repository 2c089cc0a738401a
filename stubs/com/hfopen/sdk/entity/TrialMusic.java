/* Stand-in for the HiFive music SDK (com.hfopen.sdk), written from the app's calls: a server client that answers from the catalogue it is given. */
package com.hfopen.sdk.entity;

import java.io.Serializable;

public class TrialMusic implements Serializable {
    private final String fileUrl;

    public TrialMusic(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getFileUrl() { return fileUrl; }
}
