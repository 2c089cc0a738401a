package com.example.basic.http;

public interface OnCompletedListener {

    /**
     * Request Start
     * **/
    void onStarted();

    /**
     * Request End
     * **/
    void onCompleted();

}
