package com.syrenor.mactivepro.libcommon.entity;

import lombok.Data;

/** A watch model the server knows (cmd 2110). */
@Data
public class SearchDeviceBean {
    private int id;
    private String name;
    private String image;
}
