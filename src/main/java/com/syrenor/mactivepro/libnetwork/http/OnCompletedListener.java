package com.syrenor.mactivepro.libnetwork.http;

/**
 * 网络请求回调
 */
public interface OnCompletedListener {
    /**
     * 网络请求开始(显示进度条等)
     */
    void onStarted();

    /**
     * 网络请求结束(隐藏进度条等)
     */
    void onCompleted();
}
