package com.syrenor.mactivepro.libnetwork.http;

public class HttpConst {


    /**
     * 1) isSuccess : 请求结果(true|false) 2)code : 返回码(失败的时候有值)
     * 3)message : 返回信息(失败的时候有值)
     * 4)data : 返回数据(成功的时候有值)
     */
    public static final int CODE_SUCCEED = 9914;


    /**
     * Success value 0 is separate from CODE_SUCCEED (9914); ServerResultFunc accepts only 9914.
     */
    public static final int CODE_UPLOAD_fILE_SUCCEED = 0;

    /**
     * 请求失败
     */
    public static final int CODE_FAILED = 9400;
    /**
     * session 失效
     */
    public static final int CODE_SESSION_INVALID = 9402;
}
