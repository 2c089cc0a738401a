/*
 * Holds a list of WenXinChatMessage items plus a stream flag and a user_id string.
 */
package com.syrenor.mactivepro.libnetwork.bean.response;

import java.util.List;

import lombok.Data;

@Data
public class RequestWenXinChatBean {

    public List<WenXinChatMessage> messages;
    public boolean stream;
    public String user_id;
}
