/*
 * Token response holding a request id, message and code, plus a token of generic type T.
 */
package com.syrenor.mactivepro.libnetwork.bean.response;

import lombok.Data;

@Data
public class AliYunTokenBean<T> {
    public String RequestId;
    public String Message;
    public String Code;
    public T Token;
}
