/*
 * Serializable aggregate of sport totals with a per-record SportVo list. Lombok generates the
 * accessors, and sportMilesum starts null.
 */
package com.syrenor.mactivepro.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

import lombok.Data;

@Data
public class SportSumVo implements Serializable {
    private int count = 0;//次数
    private Integer kcal = 0;//总卡路里
    private BigDecimal sportMilesum;//总距离
    private Integer duration = 0;//总时长
    private List<SportVo> data;//详情
}
