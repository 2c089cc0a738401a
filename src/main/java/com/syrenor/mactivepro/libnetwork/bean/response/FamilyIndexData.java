package com.syrenor.mactivepro.libnetwork.bean.response;

import java.util.List;

import lombok.Data;

/** The family summary of the home page (cmd 8012): the members' avatars and unread messages. */
@Data
public class FamilyIndexData {
    private List<String> headImgList;
    private int msgNum;
}
