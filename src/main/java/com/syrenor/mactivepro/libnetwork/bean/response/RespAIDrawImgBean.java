/*
 * Generic envelope pairing a payload of type T with log_id and error_code/error_msg fields.
 */
package com.syrenor.mactivepro.libnetwork.bean.response;

import lombok.Data;

@Data
public class RespAIDrawImgBean<T> {

    public String log_id;
    public T data;
    public int error_code;
    public String error_msg;
}
