/*
 * Wraps a single task id string, with Lombok generating accessors and an all-arguments
 * constructor.
 */
package com.syrenor.mactivepro.libnetwork.bean.response;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class ChuZhanAIDrawImgBean {
    /**
     * taskId : 3ce640cf-1b14-4f1d-9fab-b60f0c80ca43
     */

    public String taskId;
}
