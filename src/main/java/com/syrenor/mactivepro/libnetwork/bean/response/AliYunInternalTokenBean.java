/*
 * A token id together with its expiry time, both kept as strings.
 */
package com.syrenor.mactivepro.libnetwork.bean.response;

import lombok.Data;

@Data
public class AliYunInternalTokenBean {
    public String Id;
    public String ExpireTime;
}
