/*
 * Holds a long id, an image string and an isChecked boolean.
 */
package com.syrenor.mactivepro.libnetwork.bean.response;

import lombok.Data;

@Data
public class RespThemeBGData {
    public long id;
    public String image;
    public boolean isChecked;
}
