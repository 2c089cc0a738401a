/*
 * Wraps a single message string with Lombok-generated accessors.
 */
package com.syrenor.mactivepro.libnetwork.bean.response;

import lombok.Data;

@Data
public class RespChatGPTData {
    public String message;
}
