package com.syrenor.mactivepro.libnetwork.bean.response;

import lombok.Data;

/** The data of a news request (cmd 1110): the kind of news. */
@Data
public class ReqInformationVo {
    private int type;
}
