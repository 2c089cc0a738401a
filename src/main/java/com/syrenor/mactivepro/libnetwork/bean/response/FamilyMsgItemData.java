package com.syrenor.mactivepro.libnetwork.bean.response;

import lombok.Data;

/** One family request or message: who sent it, when, and whether it was taken or refused. */
@Data
public class FamilyMsgItemData {
    private int id;
    private long uid;
    private String name;
    private String avatar;
    private String createTime;
    private int status;
}
