/*
 * Describes one recording: its media metadata, local file path, the BLE big-file entity it came
 * from, and whether it has been downloaded.
 */
package com.syrenor.mactivepro.entity;

import com.syrenor.mactivepro.libble.entity.BleBigFileEntity;

import lombok.Data;

@Data
public class RecordingBean {

    private String uri;
    private String name;
    private String filePath;
    private int time;
    private String title;
    private String artist;
    private String album;
    private BleBigFileEntity bleBigFileEntity;//数据源文件
    //是否已下载
    private boolean downloaded;

}
