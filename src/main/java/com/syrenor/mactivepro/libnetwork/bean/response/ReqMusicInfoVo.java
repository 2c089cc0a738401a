/*
 * Paged request; its only constructor sets all three fields.
 */
package com.syrenor.mactivepro.libnetwork.bean.response;

public class ReqMusicInfoVo {

    public int classId;
    public int currentPage;
    public int pageSize;

    /**
     * Stores the values as given, in class, page, size order.
     */
    public ReqMusicInfoVo(int classId, int currentPage, int pageSize) {
        this.classId = classId;
        this.currentPage = currentPage;
        this.pageSize = pageSize;
    }
}
