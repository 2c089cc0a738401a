/*
 * Generic reply envelope of public fields: status flags and codes, device identifiers, and a
 * payload of type T in data.
 */
package com.example.basic.entity;

public class RespData<T>  {

    public String messsage;

    public String version;

    public String code;

    public String lang;

    public boolean success;

    public boolean fail;

    public T data;

    public int msgType;

    public String mac;

    public int cmdID;

    public int deviceType;

}
