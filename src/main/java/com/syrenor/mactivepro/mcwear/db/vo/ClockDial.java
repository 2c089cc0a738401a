package com.syrenor.mactivepro.mcwear.db.vo;

import java.io.Serializable;

import lombok.Data;

/**
 * 表盘信息
 */
@Data
public class ClockDial implements Serializable {
    /**
     * id
     */
    private Integer id;
    /**
     *适配id
     */
    private Integer adpterid;
    /**
     * 屏幕品牌外形尺寸id
     */
    private Integer sizeid;
    /**
     * 表盘名称
     */
    private String name;
    /**
     * 表盘图片地址
     */
    private String image;
    /**
     * 图片id
     */
    private Integer imageId;
    /**
     * 表盘文件地址
     */
    private String file;
    /**
     * 表盘类型 0：运动 --1：表盘
     */
    private int type;



}
