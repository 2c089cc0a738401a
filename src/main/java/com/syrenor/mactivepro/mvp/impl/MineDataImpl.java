/*
 * Supplies default women's health settings and flattens medal groups into one list for a
 * multi-type adapter. getDefaultData builds the defaults, persists them through BaseData and
 * returns them. getAllMedalResult emits one title entry for each group, followed by that group's
 * medal entries.
 */
package com.syrenor.mactivepro.mvp.impl;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.syrenor.mactivepro.base.BaseData;
import com.syrenor.mactivepro.entity.WomanHealthData;
import com.syrenor.mactivepro.libcommon.entity.MedalRootBean;
import com.syrenor.mactivepro.libcommon.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的數據默認值與勳章列表處理
 */
public class MineDataImpl {

    public static WomanHealthData getDefaultData() {
        WomanHealthData womanHealthData = new WomanHealthData();
        womanHealthData.setOpenNotify(true);
        womanHealthData.setNotifyTime("21:00");
        // Numeric settings are stored as strings: 3, then 7, then 28.
        womanHealthData.setStartNotifyTime(String.valueOf(3));
        womanHealthData.setMenstruationLast(String.valueOf(7));
        womanHealthData.setDurationLat(String.valueOf(28));
        // The start date defaults to today in yyyy-MM-dd form.
        womanHealthData.setBeginTime(TimeUtil.getNowTime("yyyy-MM-dd"));
        womanHealthData.setType(-1);

        // Saving happens before the return, so the caller gets the same object that was stored.
        BaseData.saveWomanHealthData(womanHealthData);

        return womanHealthData;
    }

    /**
     * For example, two groups with 2 and 3 medals give 7 entries: title, 2 items, title, 3 items.
     * A null input returns null. A group whose getData is null throws at the size call.
     */
    public static List<MultiItemEntity> getAllMedalResult(List<MedalRootBean> data) {
        if (data != null) {
            // The initial capacity covers only the group count, so the list grows as items are
            // added.
            List<MultiItemEntity> list = new ArrayList<>(data.size());
            for (MedalRootBean base : data) {
                MedalRootBean.Title title = new MedalRootBean.Title();
                title.setId(base.getId());
                title.setName(base.getName());
                title.setNameEn(base.getNameEn());
                title.setSize(base.getData().size());
                title.setItemType(1/*TYPE_TITLE*/);
                list.add(title);
                List<MedalRootBean.Data> sub = base.getData();
                for (MedalRootBean.Data subData : sub) {
                    // Every item copies its group's medal count from the title.
                    subData.setSize(title.getSize());
                    subData.setItemType(3/*TYPE_CONTENT*/);
                    list.add(subData);
                }
            }
            return list;
        }
        return null;
    }
}
