/*
 * Serializable per-date summary of sport records that carries the counts and totals alongside the
 * underlying SportDetailData list. Lombok @Data supplies accessors, equals and hashCode.
 */
package com.syrenor.mactivepro.entity;

import com.syrenor.mactivepro.libdatabase.entity.SportDetailData;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class SportDetailVo implements Serializable {
    private String date;//日期
    private int count = 0;//运动次数
    private Double kcal = 0d;//卡路里
    private int distance;//距离
    private Integer duration = 0;//时长
    private List<SportDetailData> data;//运动详情
    private boolean folded = true;//是否折叠运动详情

}
