/*
 * Request holding a download category, passed through the Lombok all-args constructor.
 */
package com.syrenor.mactivepro.libnetwork.bean.response;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.ToString;

@Data
@AllArgsConstructor
@ToString
public class ReqDownUrlVo {
    public static final int TYPE_DOWN_URL_BOOK = 1;
    public static final int TYPE_DOWN_URL_MUSIC = 2;
    /**
     * Not checked against the constants above.
     */
    public int type;
}
