package com.syrenor.mactivepro.libnetwork.bean.response;

import lombok.Data;

/** The chat service's answer: the reply text, or an error code and message. */
@Data
public class RespWenXinBean {
    public String id;
    public String result;
    public int error_code;
    public String error_msg;
}
