/*
 * Serializable record of five int fields; Lombok's @Data generates getters, setters, equals,
 * hashCode and toString.
 */
package com.syrenor.mactivepro.mcwear.vo;

import java.io.Serializable;

import lombok.Data;

@Data
public class SportsppVo implements Serializable {

    private int idx;       //索引
    private int pace;      //配速
    private int speed;     //速度
    private int sec;       //用时
    private int pace_pg;


}
