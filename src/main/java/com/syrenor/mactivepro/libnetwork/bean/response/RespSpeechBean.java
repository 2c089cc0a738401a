/*
 * Holds a list of result strings, an error number and message, and two identifiers.
 */
package com.syrenor.mactivepro.libnetwork.bean.response;

import java.util.List;

import lombok.Data;

@Data
public class RespSpeechBean {

    /**
     * corpus_no : 6790353958112367607
     * result : ["打开灯光。",]
     * err_no : 0
     * err_msg : success.
     * sn : 12817091901599576617
     */

    public String corpus_no;
    public List<String> result;

    public int err_no;

    public String err_msg;

    /**
     * Kept as a string because the sample value, about 1.28e19, exceeds Long.MAX_VALUE, about
     * 9.22e18.
     */
    public String sn;
}
