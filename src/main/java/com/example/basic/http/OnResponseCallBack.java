/*
 * Receives one request outcome: the payload of type T on success, or an error code and message.
 */
package com.example.basic.http;

public interface OnResponseCallBack<T>{

    /**
     * Response Succeed
     * **/
    void onSucceed(T respData);

    /**
     * Response Failed
     * **/
    void onFailed(int errCode, String errMsg);

}
