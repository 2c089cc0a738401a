/*
 * Serializable pair of start and end times kept as strings, created through Lombok's builder().
 */
package com.syrenor.mactivepro.mcwear.vo;

import java.io.Serializable;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class SleepDayVo implements Serializable {
    private String start_time;
    private String end_time;
}
