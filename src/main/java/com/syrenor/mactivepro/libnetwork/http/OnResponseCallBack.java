package com.syrenor.mactivepro.libnetwork.http;

/**
 * 请求结果回调
 */
public interface OnResponseCallBack<T> {

    /**
     * 请求成功回调
     *
     * @param data T 泛型
     */
    void onSucceed(T data);

    /**
     * 请求失败回调
     *
     * @param code int 失败码
     * @param msg  String 消息
     */
    void onFailed(int code, String msg);
}
