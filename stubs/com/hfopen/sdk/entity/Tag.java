/* Stand-in for the HiFive music SDK (com.hfopen.sdk), written from the app's calls: a server client that answers from the catalogue it is given. */
package com.hfopen.sdk.entity;

import java.io.Serializable;

public class Tag implements Serializable {
    private final String tagName;

    public Tag(String tagName) {
        this.tagName = tagName;
    }

    public String getTagName() { return tagName; }
}
