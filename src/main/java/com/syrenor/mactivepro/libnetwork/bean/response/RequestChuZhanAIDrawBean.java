/*
 * Holds the drawing parameters; the Lombok constructor takes them in field order, so reordering
 * fields changes every call site.
 */
package com.syrenor.mactivepro.libnetwork.bean.response;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class RequestChuZhanAIDrawBean {

    public String prompt;
    public int modelStyleId;
    public int width;
    public int height;
    public int batchSize;
}
