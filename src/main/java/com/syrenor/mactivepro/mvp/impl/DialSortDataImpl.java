/*
 * Flattens dial categories into one list of title rows, each followed by its dial rows, for a
 * multi-type list, and records a dial size in the shared static size field.
 */
package com.syrenor.mactivepro.mvp.impl;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.base.BaseApplication;
import com.syrenor.mactivepro.libcommon.entity.DialDataSort;

import java.util.ArrayList;
import java.util.List;

public class DialSortDataImpl {

    /**
     * Overwritten by every call that produces rows; an empty result leaves the previous value in
     * place.
     */
    public static volatile  int size;

    /**
     * Categories with null or empty data are dropped. Each kept one adds a title of item type 1
     * and then its dials, each given the title's size; for example, one category with 3 dials and
     * one with none give 4 rows.
     */
    public static List<MultiItemEntity> getDialSortResult(List<DialDataSort> dataSorts) {
        List<MultiItemEntity> sortList = new ArrayList<>(dataSorts.size());
        for (DialDataSort dialDataSort : dataSorts) {
            if (dialDataSort.getData() != null && !dialDataSort.getData().isEmpty()) {
                DialDataSort.DialTitle title = new DialDataSort.DialTitle();
                title.setAdpterId(dialDataSort.getAdpterId());
                title.setCount(dialDataSort.getCount());
                title.setId(dialDataSort.getId());
                title.setName(dialDataSort.getName());
                title.setNameEn(dialDataSort.getNameEn());
                title.setSize(dialDataSort.getSize());
                title.setItemType(1);
                sortList.add(title);
                for (DialDataSort.DialData dialData : dialDataSort.getData()) {
                    dialData.setSize(title.getSize());
                    sortList.add(dialData);
                }
            }
        }
        if (!sortList.isEmpty()) {
            // The cast holds because any non-empty result starts with a title.
            DialSortDataImpl.size = ((DialDataSort.DialTitle)sortList.get(0)).getSize();
        }
        return sortList;
    }

    /**
     * A title row is always added, so an empty input still yields one row, with count 0, and
     * leaves size unchanged.
     */
    public static List<MultiItemEntity> getMyDialSortResult(List<DialDataSort.DialData> dialList) {
        List<MultiItemEntity> sortList = new ArrayList<>(dialList.size());
        DialDataSort.DialTitle title = new DialDataSort.DialTitle();
        title.setCount(dialList.size());
        title.setName(BaseApplication.getContext().getString(R.string.install_record));
        // The English name is a fixed literal, not a string resource.
        title.setNameEn(" installation records");
        title.setItemType(1);
        sortList.add(title);
        for (DialDataSort.DialData dialData : dialList) {
            sortList.add(dialData);
        }
        if(dialList.size() >0){
            DialSortDataImpl.size = dialList.get(0).getSize();
        }

        return sortList;
    }
}
