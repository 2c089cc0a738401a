package com.syrenor.mactivepro.libnetwork.bean.response;

import java.util.List;

import lombok.Data;

/** One page of family messages (cmd 8003). */
@Data
public class FamilyMsgData {
    private List<FamilyMsgItemData> records;
    private int total;
}
