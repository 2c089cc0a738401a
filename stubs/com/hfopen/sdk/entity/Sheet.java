/* Stand-in for the HiFive music SDK (com.hfopen.sdk), written from the app's calls: a server client that answers from the catalogue it is given. */
package com.hfopen.sdk.entity;

import java.util.List;

public class Sheet {
    private final List<SheetRecord> record;

    public Sheet(List<SheetRecord> record) {
        this.record = record;
    }

    public List<SheetRecord> getRecord() { return record; }
}
