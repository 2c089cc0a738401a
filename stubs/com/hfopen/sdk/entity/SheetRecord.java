/* Stand-in for the HiFive music SDK (com.hfopen.sdk), written from the app's calls: a server client that answers from the catalogue it is given. */
package com.hfopen.sdk.entity;

public class SheetRecord {
    private final int sheetId;
    private final String sheetName;

    public SheetRecord(int sheetId, String sheetName) {
        this.sheetId = sheetId;
        this.sheetName = sheetName;
    }

    public int getSheetId() { return sheetId; }

    public String getSheetName() { return sheetName; }
}
