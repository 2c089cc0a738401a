package com.syrenor.mactivepro.entity;

import lombok.Data;

/**
 * One step of a phone maker's background-permission guide: a heading shown when it is not empty,
 * the step's text and its picture.
 */
@Data
public class BgAuthorityEnd {
    private String head;
    private String title;
    private int imgId;
}
