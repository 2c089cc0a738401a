/*
 * Serializable pair of title and digest strings, with Lombok generating accessors, equals,
 * hashCode and toString.
 */
package com.syrenor.mactivepro.libnetwork.bean.response;

import java.io.Serializable;

import lombok.Data;

@Data
public class RespInformationData implements Serializable {
    /**
     * 标题
     */
    public String title;
    /**
     * 摘要
     */
    public String digest;
}
