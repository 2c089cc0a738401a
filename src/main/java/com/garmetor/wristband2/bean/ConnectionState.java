package com.garmetor.wristband2.bean;

/**
 * The state of the link to the wristband.
 */
public enum ConnectionState {
    CONNECTING,
    CONNECTED,
    DISCONNECTED
}
