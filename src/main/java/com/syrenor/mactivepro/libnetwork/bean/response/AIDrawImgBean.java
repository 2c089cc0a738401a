/*
 * Serializable result of an AI drawing task. It holds the task id, status, style, text, creation
 * time and a list of image entries. Each entry carries a selection flag.
 */
package com.syrenor.mactivepro.libnetwork.bean.response;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class AIDrawImgBean implements Serializable {

    private String style;
    private Integer taskId;
    private List<ImgUrlsDTO> imgUrls;
    private String text;
    private Integer status;
    private String createTime;
    private String img;
    private String waiting;

    @Data
    public static class ImgUrlsDTO implements Serializable {
        private String image;
        private boolean isChecked;
    }
}
