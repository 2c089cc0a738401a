/*
 * Serializable task result with its status, its id and a list of result image URLs. Each URL has a
 * checked flag.
 */
package com.syrenor.mactivepro.libnetwork.bean.response;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class AliAIImgBean implements Serializable {

    private String task_status;
    private String task_id;
    private List<ImgUrlsDTO> results;

    @Data
    public static class ImgUrlsDTO implements Serializable {
        private String url;
        private boolean checked;
    }
}
