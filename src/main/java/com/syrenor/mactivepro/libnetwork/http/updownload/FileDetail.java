package com.syrenor.mactivepro.libnetwork.http.updownload;

import lombok.Data;

/** The upload server's answer: code 0 and the address of the stored file. */
@Data
public class FileDetail {
    private int code;
    private String message;
    private String fileUrl;
}
