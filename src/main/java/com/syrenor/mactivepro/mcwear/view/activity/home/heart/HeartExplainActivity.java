/*
 * Static heart-rate reference screen: a vertical list with divider lines showing four ranges, each
 * a type label with low and high bounds. initDatas leads through initView to initRv, which fills
 * the list through initData before the adapter is created. Nothing loads data later.
 */
package com.syrenor.mactivepro.mcwear.view.activity.home.heart;

import android.graphics.Color;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.entity.HeartExplainData;
import com.syrenor.mactivepro.libcommon.ui.activity.BaseActivity;
import com.syrenor.mactivepro.ui.adapter.HeartExplainAdapter;
import com.syrenor.mactivepro.libcommon.widget.LineDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 心率说明
 */
public class HeartExplainActivity extends BaseActivity {
    @BindView(R.id.rv_heart_explain)
    RecyclerView rvHeartExplain;
    private HeartExplainAdapter heartExplainAdapter;
    private List<HeartExplainData> heartExplainDataList;

    @Override
    protected void initDatas() {
        initView();
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_heart_explain;
    }

    private void initView() {
        initRv();
    }

    private void initRv() {
        rvHeartExplain.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // LineDecoration gets colour #EEEFF2 and the argument 1, and needFinalLine(true) is set on
        // it before it is added.
        LineDecoration lineDecoration = new LineDecoration(getActivity(), Color.parseColor("#EEEFF2"), 1);
        lineDecoration.needFinalLine(true);
        rvHeartExplain.addItemDecoration(lineDecoration);
        // The list must exist before initData, which only appends to it. The filled list is then
        // passed to the adapter constructor.
        heartExplainDataList = new ArrayList<>();
        initData();

        heartExplainAdapter = new HeartExplainAdapter(heartExplainDataList);
        rvHeartExplain.setAdapter(heartExplainAdapter);
        // Redraws the list after setAdapter, showing the four rows.
        heartExplainAdapter.notifyDataSetChanged();
    }

    /**
     * Builds four rows in display order: ideal 55 to 70, normal 60 to 100, tachycardia 100 to 160,
     * bradycardia 45 to 60. The bounds are fixed text, each number joined to the unit string, for
     * example "55" followed by the unit.
     */
    private void initData(){
        HeartExplainData data1=new HeartExplainData();
        data1.setType(getString(R.string.str_ideal_heart_rate));
        data1.setLowData("55"+getString(R.string.snapshot_heart_rate_unit));
        data1.setHighData("70"+getString(R.string.snapshot_heart_rate_unit));
        HeartExplainData data2=new HeartExplainData();
        data2.setType(getString(R.string.str_normal_heart_rate));
        data2.setLowData("60"+getString(R.string.snapshot_heart_rate_unit));
        data2.setHighData("100"+getString(R.string.snapshot_heart_rate_unit));
        HeartExplainData data3=new HeartExplainData();
        data3.setType(getString(R.string.str_tachycardia));
        data3.setLowData("100"+getString(R.string.snapshot_heart_rate_unit));
        data3.setHighData("160"+getString(R.string.snapshot_heart_rate_unit));
        HeartExplainData data4=new HeartExplainData();
        data4.setType(getString(R.string.str_bradycardia));
        data4.setLowData("45"+getString(R.string.snapshot_heart_rate_unit));
        data4.setHighData("60"+getString(R.string.snapshot_heart_rate_unit));
        heartExplainDataList.add(data1);
        heartExplainDataList.add(data2);
        heartExplainDataList.add(data3);
        heartExplainDataList.add(data4);
    }
}
