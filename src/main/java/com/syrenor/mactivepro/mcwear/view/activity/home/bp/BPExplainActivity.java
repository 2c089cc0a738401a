/*
 * Shows a fixed table of blood-pressure ranges in a vertical list with row dividers. initData
 * builds five BPExplainData rows in code. Each row has a type index, a high range, a low range and
 * a shared joining string from R.string.str_and_or. Rows are ordered from the highest band to the
 * lowest. initDatas fills the list first, and initRv then sets up the layout manager, the divider
 * and the adapter.
 */
package com.syrenor.mactivepro.mcwear.view.activity.home.bp;

import android.graphics.Color;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.entity.BPExplainData;
import com.syrenor.mactivepro.libcommon.ui.activity.BaseActivity;
import com.syrenor.mactivepro.ui.adapter.BPExplainAdapter;
import com.syrenor.mactivepro.libcommon.widget.LineDecoration;

import java.util.ArrayList;
import java.util.List;

public class BPExplainActivity extends BaseActivity {
    @BindView(R.id.rv_bp_explain)
    RecyclerView rvBPExplain;
    /**
     * Each initData call replaces this with a new list; the adapter gets whichever list exists
     * when initRv constructs it.
     */
    private List<BPExplainData> heartExplainDataList;
    private BPExplainAdapter bpExplainAdapter;

    @Override
    protected void initDatas() {
        initData();
        initRv();
    }

    private void initRv() {
        rvBPExplain.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        LineDecoration divider = new LineDecoration(getActivity(), Color.parseColor("#E7E9ED"), 3);
        rvBPExplain.addItemDecoration(divider);
        heartExplainDataList = new ArrayList<>();
        initData();
        // The adapter is built on the list initData has just filled, so it already holds the five
        // rows when notifyDataSetChanged redraws them.
        bpExplainAdapter = new BPExplainAdapter(heartExplainDataList);
        rvBPExplain.setAdapter(bpExplainAdapter);
        bpExplainAdapter.notifyDataSetChanged();
    }

    private void initData() {
        heartExplainDataList = new ArrayList<>();
        BPExplainData bpExplainData = new BPExplainData();
        // Type rises from 0 to 4 as the bands fall, from ≥180 / ≥110 at type 0 down to ≤119 / ≤79
        // at type 4.
        bpExplainData.setType(0);
        bpExplainData.setHigh("≥180");
        bpExplainData.setExplain(getString(R.string.str_and_or));
        bpExplainData.setLow("≥110");
        BPExplainData bpExplainData2 = new BPExplainData();
        bpExplainData2.setType(1);
        bpExplainData2.setHigh("160-179");
        bpExplainData2.setExplain(getString(R.string.str_and_or));
        bpExplainData2.setLow("100-109");
        BPExplainData bpExplainData3 = new BPExplainData();
        bpExplainData3.setType(2);
        bpExplainData3.setHigh("140-159");
        bpExplainData3.setExplain(getString(R.string.str_and_or));
        bpExplainData3.setLow("90-99");
        BPExplainData bpExplainData4 = new BPExplainData();
        bpExplainData4.setType(3);
        bpExplainData4.setHigh("120-139");
        bpExplainData4.setExplain(getString(R.string.str_and_or));
        bpExplainData4.setLow("80-89");
        BPExplainData bpExplainData5 = new BPExplainData();
        bpExplainData5.setType(4);
        bpExplainData5.setHigh("≤119");
        bpExplainData5.setExplain(getString(R.string.str_and_or));
        bpExplainData5.setLow("≤79");
        // The add order sets the display order, so the row at position n has type n.
        heartExplainDataList.add(bpExplainData);
        heartExplainDataList.add(bpExplainData2);
        heartExplainDataList.add(bpExplainData3);
        heartExplainDataList.add(bpExplainData4);
        heartExplainDataList.add(bpExplainData5);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_bpexplain;
    }
}
