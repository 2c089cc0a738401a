/*
 * Serializable entry with file and image strings, a class id, a tag list and the int fields isAD
 * and isCost.
 */
package com.syrenor.mactivepro.libnetwork.bean.response;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class MusicInfoData implements Serializable {
    public int classId;
    public String file;
    public int id;
    public String image;
    public int isAD;
    public int isCost;
    public String name;
    public List<String> tags;
}
