package com.syrenor.mactivepro.libnetwork.bean.response;

import lombok.Data;

/**
 * T is erased at runtime, so parsing needs the concrete type supplied.
 */
@Data
public class RespChuZhanAIImgBean<T> {


    /**
     * code : 0
     * success : true
     * msg :
     * data : 请求成功响应
     */

    public int code;
    public boolean success;
    public String msg;
    public T data;
}
