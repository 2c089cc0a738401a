/*
 * Holds a result object containing a list of src/dst string pairs and from and to fields, plus a
 * log id and an error code and message; Lombok generates accessors for the outer and both nested
 * classes.
 */
package com.syrenor.mactivepro.libnetwork.bean.response;

import java.util.List;

import lombok.Data;

@Data
public class RespTextTransBean {


    /**
     * result : {"trans_result":[{"src":"输入语句","dst":"输出语句"}],"from":"源语言","to":"目标语言"}
     * log_id : 3322666655551111
     * error_code : 0
     * error_msg :
     */

    public ResultDTO result;
    /**
     * A boxed Long, so it stays null when absent, while error_code falls back to 0.
     */
    public Long log_id;
    public int error_code;
    public String error_msg;

    @Data
    public static class ResultDTO {
        /**
         * trans_result : [{"src":"输入语句","dst":"输出语句"}]
         * from : 源语言
         * to : 目标语言
         */

        public List<TransResultDTO> trans_result;
        public String from;
        public String to;

        @Data
        public static class TransResultDTO {
            /**
             * src : 输入语句
             * dst : 输出语句
             */

            public String dst;
            public String src;
        }
    }
}
