/* Stand-in for the HiFive music SDK (com.hfopen.sdk), written from the app's calls: a server client that answers from the catalogue it is given. */
package com.hfopen.sdk.entity;

import java.io.Serializable;

public class Cover implements Serializable {
    private final String url;

    public Cover(String url) {
        this.url = url;
    }

    public String getUrl() { return url; }
}
