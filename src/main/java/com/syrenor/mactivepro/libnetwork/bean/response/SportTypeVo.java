package com.syrenor.mactivepro.libnetwork.bean.response;

import java.util.List;

import lombok.Data;

/** A sport type of the server's list (cmd 2112), with the types grouped under it. */
@Data
public class SportTypeVo {
    private int id;
    private int parentId;
    private String key;
    private String name;
    private boolean checked;
    public List<SportTypeVo> childern;
}
