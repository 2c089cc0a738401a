/*
 * Fetches the multi-sport chart rows for one date by delegating to a new SportDetails instance,
 * and returns its list unchanged.
 */
package com.syrenor.mactivepro.mvp.impl;

import android.content.Context;

import com.syrenor.mactivepro.mcwear.db.dao.SportDetails;
import com.syrenor.mactivepro.mcwear.db.entity.SportDetailsInfo;

import java.util.List;

public class SportMapImpl {

    /**
     * 根据日期从数据库拿绘制多运动图数据源
     * @param c
     * @param date
     * @return
     */
    public static List<SportDetailsInfo> getDataByDate(Context c, String date) {
        List<SportDetailsInfo> datas = new SportDetails().getDataByDate(c, date);
        return datas;
    }
}
