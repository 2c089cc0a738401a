/*
 * Pairs an int status with a url string; unset, status is 0 and url is null.
 */
package com.syrenor.mactivepro.libnetwork.bean.response;

import java.io.Serializable;

import lombok.Data;

@Data
public class RespH5GameControlData implements Serializable {

    /**
     * status : 0
     * url :
     */

    public int status;
    public String url;
}
