/*
 * Fills the temperature screen once, during set-up, from the locally stored last reading, and
 * shows a no-data text when there is no usable reading. Three fixed rows are listed under it.
 */
package com.syrenor.mactivepro.mcwear.view.activity.home;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libble.BLESDKLocalData;
import com.syrenor.mactivepro.libcommon.ui.activity.BaseActivity;
import com.syrenor.mactivepro.libcommon.utils.DateUtil;
import com.syrenor.mactivepro.libcommon.utils.GsonUtils;
import com.syrenor.mactivepro.libdatabase.entity.TempData;
import com.syrenor.mactivepro.mcwear.view.adapter.TempShowAdapter;

import java.util.Arrays;

/**
 * Body temperature: the last reading the watch sent (kept by BLESDKLocalData as a TempData in
 * JSON) with its time, above the low, high and average rows.
 */
public class TempActivity extends BaseActivity {

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_temp;
    }

    @Override
    protected void initDatas() {
        TextView tvTemp = findViewById(R.id.tv_temp);
        TextView tvTempTime = findViewById(R.id.tv_temp_time);
        String json = BLESDKLocalData.getInstance().getRealTimeTemp();
        // A null or empty string skips parsing, so the no-data text is shown without calling the
        // parser. A null parse result takes the same branch below.
        TempData tempData = TextUtils.isEmpty(json) ? null : GsonUtils.parserJsonToArrayBean(json, TempData.class);
        // A reading whose value string is empty also counts as no data.
        if (tempData != null && !TextUtils.isEmpty(tempData.getTempData())) {
            tvTemp.setText(tempData.getTempData() + "℃");
            // The stored time is taken as seconds. 1000L makes the product long, so 1,700,000,000
            // becomes 1,700,000,000,000 ms without int overflow.
            tvTempTime.setText(DateUtil.long2String(tempData.getTimeMill() * 1000L, "yyyy-MM-dd HH:mm"));
        } else {
            // The time view keeps whatever text the layout gave it.
            tvTemp.setText(R.string.str_no_data);
        }
        RecyclerView rvTemp = findViewById(R.id.rv_temp);
        rvTemp.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets only the row indexes 0, 1 and 2, not tempData.
        rvTemp.setAdapter(new TempShowAdapter(Arrays.asList(0, 1, 2)));
    }
}
