package com.syrenor.mactivepro.libnetwork.bean.response;

import java.io.Serializable;

import lombok.Data;

/**
 * 版本升级实体类
 */
@Data
public class ApkResultVo implements Serializable {
    /**
     * 升级文件下载地址
     */
    private String url;
    /**
     * 升级标示   0 无需升级  1 升级
     */

    private Integer updateFlag;
    /**
     * APP 版本号
     */

    private String appVersion;
    /**
     * 设备配置信息
     */

    private String configDial;
    /**
     * 中文版本信息
     */

    private String cnIntro;
    /**
     * 英文版本信息
     */

    private String enIntro;

}
