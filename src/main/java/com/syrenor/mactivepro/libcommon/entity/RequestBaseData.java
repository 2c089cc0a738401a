package com.syrenor.mactivepro.libcommon.entity;

import lombok.Data;

/**
 * The envelope of a request to the server, with the command's own data in {@code data}
 * (see {@code ParamsRequest.buildRequestBaseData}).
 */
@Data
public class RequestBaseData<T> {
    private int cmdID;
    private int deviceType;
    private int osType;
    private int msgType;
    private String lang;
    private String version;
    private String tokenID;
    private String mac;
    private boolean success;
    private boolean fail;
    private T data;
}
