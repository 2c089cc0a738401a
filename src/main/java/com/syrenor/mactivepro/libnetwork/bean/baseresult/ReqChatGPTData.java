/*
 * Request body with one text content field; @Data supplies the accessors.
 */
package com.syrenor.mactivepro.libnetwork.bean.baseresult;

import lombok.Data;

@Data
public class ReqChatGPTData {
    public String content;
}
