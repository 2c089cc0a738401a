/*
 * Plain data holder pairing a chat role with its message text; Lombok @Data generates accessors,
 * equals, hashCode and toString.
 */
package com.syrenor.mactivepro.libnetwork.bean.response;

import lombok.Data;

@Data
public class WenXinChatMessage {

    public String role;
    public String content;

    public WenXinChatMessage() {
    }

    public WenXinChatMessage(String _role , String _content){
        this.role = _role;
        this.content = _content;
    }
}
