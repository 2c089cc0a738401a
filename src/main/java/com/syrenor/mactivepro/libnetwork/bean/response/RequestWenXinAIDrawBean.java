/*
 * Holds text, style, resolution and the image count num; the Lombok constructor takes them in that
 * order.
 */
package com.syrenor.mactivepro.libnetwork.bean.response;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class RequestWenXinAIDrawBean {

    public String text;
    public String style;
    public String resolution;
    public int num;
}
