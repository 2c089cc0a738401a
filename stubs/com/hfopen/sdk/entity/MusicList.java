/* Stand-in for the HiFive music SDK (com.hfopen.sdk), written from the app's calls: a server client that answers from the catalogue it is given. */
package com.hfopen.sdk.entity;

import java.util.List;

public class MusicList {
    public static class Meta {
        private final int totalCount;

        public Meta(int totalCount) {
            this.totalCount = totalCount;
        }

        public int getTotalCount() { return totalCount; }
    }

    private final List<MusicRecord> record;
    private final Meta meta;

    public MusicList(List<MusicRecord> record, Meta meta) {
        this.record = record;
        this.meta = meta;
    }

    public List<MusicRecord> getRecord() { return record; }

    public Meta getMeta() { return meta; }
}
