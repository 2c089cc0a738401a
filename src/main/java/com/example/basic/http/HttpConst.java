/*
 * Holds integer result codes for request success, session expiry, failure, and a successful file
 * upload.
 */
package com.example.basic.http;

public class HttpConst {

    /** 请求成功 **/
    public static final int CODE_SUCCEED = 9914;

    /** 会话失效 **/
    public static final int CODE_SESSION_INVALID = 9402;

    /** 请求失败 **/
    public static final int CODE_FAILED = 9400;

    /** 文件上传成功 **/
    public static final int CODE_UPLOAD_fILE_SUCCEED = 0;

}
