package com.syrenor.mactivepro.libnetwork.bean.response;

import lombok.Data;

@Data
public class RespAiDrawCountData {
    /**
     * Primitive fields: unset, vip reads false and both counts read 0, never null.
     */
    public boolean vip;
    //"vip":boolean, 是否是vip
    //"totalDegree":int, 总共拥有AI绘画次数
    //"useDegree":int 已使用AI绘画次数
    public int totalDegree;
    public int useDegree;
}
