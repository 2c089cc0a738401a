/*
 * Wraps a single task id, supplied through the Lombok all-args constructor.
 */
package com.syrenor.mactivepro.libnetwork.bean.response;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.ToString;

@Data
@ToString
@AllArgsConstructor
public class RequestAIDrawImgBean {
    public String taskId;
}
