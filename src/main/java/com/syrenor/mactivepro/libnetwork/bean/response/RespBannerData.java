/*
 * Serializable banner record with id, image URL, destination URL and creation time string.
 */
package com.syrenor.mactivepro.libnetwork.bean.response;

import java.io.Serializable;

import lombok.Data;

@Data
public class RespBannerData implements Serializable {
    public String createTime;
    public String destinationUrl;
    public int id;
    public String imageUrl;
}
