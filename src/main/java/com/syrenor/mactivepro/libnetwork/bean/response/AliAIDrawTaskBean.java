/*
 * Holds a single task id, which is supplied when the object is built.
 */
package com.syrenor.mactivepro.libnetwork.bean.response;

import lombok.Data;

@Data
public class AliAIDrawTaskBean {

    public String taskId;

    public AliAIDrawTaskBean(String taskId) {
        this.taskId = taskId;
    }
}
