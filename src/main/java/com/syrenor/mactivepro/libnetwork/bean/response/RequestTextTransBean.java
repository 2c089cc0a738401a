/*
 * Holds the from, to, q and termIds strings, with Lombok-generated accessors and equality.
 */
package com.syrenor.mactivepro.libnetwork.bean.response;

import lombok.Data;

@Data
public class RequestTextTransBean {

    public String from;
    public String to;
    public String q;
    public String termIds;
}
