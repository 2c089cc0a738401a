/*
 * Holds code, success and msg, plus a nested MData with the painting task sign and counts.
 */
package com.syrenor.mactivepro.libnetwork.bean.response;

import lombok.Data;

@Data
public class RespChuZhanAIDrawBean {

    public int code;
    public boolean success;
    public String msg;
    public MData data;

    /**
     * paintingSign: 画图任务id
     * used: 使用的画图数量
     * balance: 剩余画图数量
     */
    @Data
    public static class MData {
        public String paintingSign;
        /**
         * The used and balance counts are String-typed, so parse them before any arithmetic.
         */
        public String used;
        public String balance;
    }
}
