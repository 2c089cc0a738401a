/*
 * Holds an int code with a content string, which in the sample holds a URL.
 */
package com.syrenor.mactivepro.libnetwork.bean.response;

import lombok.Data;

@Data
public class RespMSpeechBean {

    /**
     * code : 500
     * content : https://aip.baidubce.com/oauth/2.0/token?grant_type=client_credentials&client_id=[应用的API Key]&client_secret=[应用的Secret Key]
     */

    public int code;
    public String content;
}
