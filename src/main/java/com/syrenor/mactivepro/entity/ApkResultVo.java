/*
 * Serializable Lombok data holder for an app download URL, update flag and version.
 */
package com.syrenor.mactivepro.entity;

import java.io.Serializable;

import lombok.Data;

@Data
public class ApkResultVo implements Serializable {

    private String url;

    private Integer updateFlag;

    private String appVersion;

}
