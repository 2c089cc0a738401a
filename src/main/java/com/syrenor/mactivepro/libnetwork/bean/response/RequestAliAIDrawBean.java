/*
 * Draw request whose Lombok constructor takes prompt, style, n and size in declaration order.
 */
package com.syrenor.mactivepro.libnetwork.bean.response;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.ToString;

@Data
@ToString
@AllArgsConstructor
public class RequestAliAIDrawBean {
    public String prompt;
    public String style;
    public int n;
    public String size;
}
