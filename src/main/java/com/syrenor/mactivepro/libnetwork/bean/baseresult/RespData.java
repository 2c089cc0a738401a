/*
 * Generic response envelope: status flags, a code and device metadata wrap a payload of type T
 * held in data.
 */
package com.syrenor.mactivepro.libnetwork.bean.baseresult;

/**
 * @Description 返回数据
 */

public class RespData<T> {
    public boolean success;
    public boolean fail;
    public String code;
    public String lang;
    public String version;
    public int deviceType;
    public int msgType;
    public String mac;
    public int cmdID;
    public String messsage;
    public T data;
}
