/*
 * Lombok bean for a URL with an integer type and creation time text.
 */
package com.syrenor.mactivepro.libnetwork.bean.response;

import lombok.Data;

@Data
public class DownUrlData {

    public String createTime;

    public int type;

    public String url;


}
