/*
 * Serializable Lombok data holder for a dial entry: category id, count, image and file URLs,
 * device, dial and adapter type codes with their names, and size.
 */
package com.syrenor.mactivepro.entity;

import java.io.Serializable;

import lombok.Data;

@Data

public class DailClassVo implements Serializable {
    //分类 id
    private Integer id;

    //表盘添加
    private Integer number;

    //图片
    private String iamgeUrl;

    //地址
    private String fileUrl;

    //类型
    private Integer deviceType;

    //表盘类型
    private Integer dialType;

    //适配设备
    private Integer adpterType;

    private String deviceTypeName;

    private String dialTypeName;

    private String adpterTypeName;

    private String size;
}
