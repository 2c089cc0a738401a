package com.syrenor.mactivepro.entity;

import java.io.Serializable;

import lombok.Data;

/**
 * consume starts at zero; type picks the time granularity.
 */
@Data
public class StepDataVo implements Serializable {
    private int type;//0最小时间 1是时 2是日 3月 4年
    private int consume = 0;//卡路里

}
