/*
 * Reuses the app list adapter unchanged under its own type. Rows, holder and click callback all
 * behave exactly as in AdapterAppInfo.
 */
package com.syrenor.mactivepro.mcwear.view.adapter;

import android.content.Context;

import com.syrenor.mactivepro.mcwear.db.vo.AppInfo;

import java.util.List;

public class AdapterTopAppInfo extends AdapterAppInfo {

    public AdapterTopAppInfo(Context context, List<AppInfo> list) {
        super(context, list);
    }
}
