package com.syrenor.mactivepro.libnetwork.bean.response;

import lombok.Data;

/** The drawing service's answer to a new drawing: the task to poll, or an error. */
@Data
public class RespWenXinAIDrawBean {
    public String log_id;
    public TaskData data;
    public int error_code;
    public String error_msg;

    @Data
    public static class TaskData {
        public String taskId;
    }
}
