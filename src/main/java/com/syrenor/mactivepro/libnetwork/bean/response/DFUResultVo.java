/*
 * Carries a firmware upgrade answer: an update flag, a version and a list of files, each with its
 * own type and download URL. Lombok generates the accessors, equals and hashCode.
 */
package com.syrenor.mactivepro.libnetwork.bean.response;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 返回DFU升级所有文件类型和文件地址
 */
@Data
public class DFUResultVo  implements Serializable {
    /**
     * 当前用于做标记判断，DFU升级文件url
     */
    private String url;
    /**
     * 升级标示   0 无需升级  1 升级
     */

    private int updateFlag;
    /**
     * DFU 固件版本号
     */
    private String version;
    /**
     * 设备配置信息
     */

    private String configDial;
    /**
     * 文件类型列表
     */

    private List<FirmwareType> firmwareTypeList;

    /**
     * Type 1 marks a code file and type 2 a font file.
     */
    @Data
    public static class FirmwareType  implements Serializable {
        /**
         * 文件类型  1代码 2字库
         */

        private int type;
        /**
         * 升级文件下载地址
         */

        private String url;
    }
}
