/*
 * Holds task_id, result text, a numeric status and a message string.
 */
package com.syrenor.mactivepro.libnetwork.bean.response;

import lombok.Data;

@Data
public class RespAliSpeechBean {
    public String task_id;
    public String result;
    public long status;
    public String message;
}
