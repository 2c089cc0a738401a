/*
 * Serializable page of MusicInfoData records with the same paging counters as MoodData; orders is
 * typed as Object, so its elements carry no declared type.
 */
package com.syrenor.mactivepro.libnetwork.bean.response;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class MusicInfoListData implements Serializable {
    public int size;
    public int total;
    public boolean hitCount;
    public List<Object> orders;
    public int current;
    public boolean searchCount;
    public int pages;
    public List<MusicInfoData> records;
}
