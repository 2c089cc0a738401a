package com.syrenor.mactivepro.libnetwork.bean.response;

import lombok.Data;

/** The data of a redemption request (cmd 9344). */
@Data
public class ReqRedemptionCodeVo {
    private String code;
}
