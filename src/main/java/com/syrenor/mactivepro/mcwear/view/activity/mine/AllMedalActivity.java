/*
 * Shows a vertical list of medal groups received through the launching Intent and opens a detail
 * screen when an earned medal is tapped. initDatas reads the parcelable list under the "MedalData"
 * key and then calls initView, which sets the title and builds the adapter, so the list is in
 * place before the adapter is created. The same medalData list feeds both the adapter and the
 * click handler, which indexes it by group and child position to find the tapped medal.
 */
package com.syrenor.mactivepro.mcwear.view.activity.mine;

import android.content.Intent;
import android.graphics.Color;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.entity.MedalRootBean;
import com.syrenor.mactivepro.libcommon.ui.activity.MvpBaseActivity;
import com.syrenor.mactivepro.libcommon.widget.CommonTopView;
import com.syrenor.mactivepro.mcwear.view.adapter.AllMedalAdapter;
import com.syrenor.mactivepro.mvp.presenter.AllMedalPresenter;
import com.syrenor.mactivepro.mvp.view.IAllMedalView;
import com.syrenor.mactivepro.ui.activity.MedalDetailActivity;
import com.syrenor.mactivepro.util.dp.Utils;
import com.syrenor.mactivepro.libcommon.widget.ItemDecoration;

import java.util.ArrayList;

/**
 * Ties the screen to IAllMedalView and AllMedalPresenter through MvpBaseActivity, with the
 * presenter supplied by createPresenter.
 */
public class AllMedalActivity extends MvpBaseActivity<IAllMedalView, AllMedalPresenter> {

    @BindView(R.id.tools_Bar)
    CommonTopView tools_Bar;
    @BindView(R.id.rv_all_medal)
    RecyclerView rvAllMedal;


    private AllMedalAdapter adapter; // 勋章信息

    /**
     * Medal groups from the Intent; each group's getData() list holds the individual medals,
     * addressed as group then child in the click handler.
     */
    private ArrayList<MedalRootBean> medalData;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_all_medal;
    }

    @Override
    protected void initDatas() {
        // The key must match the one the launching screen used when it put the list into the
        // Intent.
        medalData = getIntent().getParcelableArrayListExtra("MedalData");
        initView();

    }

    private void initView() {
        tools_Bar.setTitle(getResources().getString(R.string.medal_all));
        initAllMedalAdapter();
    }


    private void initAllMedalAdapter() {
        adapter = new AllMedalAdapter(medalData, getActivity());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        rvAllMedal.setLayoutManager(linearLayoutManager);
        // Item spacing takes the divider colour string and two 16 dp values converted to pixels by
        // Utils.dp2px for the current screen.
        rvAllMedal.addItemDecoration(new ItemDecoration(Color.parseColor("#F9F7F7"), Utils.dp2px(this, 16.0F), Utils.dp2px(this, 16.0F)));
        rvAllMedal.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        adapter.setAllClickListener(new AllMedalAdapter.AllClickListener() {
            @Override
            public void ClickItemListener(int groupPosition, int childPosition) {
                // groupPosition selects the MedalRootBean and childPosition the entry inside its
                // data list; both come from the adapter.
                MedalRootBean.Data data = medalData.get(groupPosition).getData().get(childPosition);

                // Only medals with status 1 open the detail screen; a tap on any other status does
                // nothing.
                if (data.getStatus() == 1) {
                    // Each field is passed as its own extra, and these key strings have to match
                    // the ones MedalDetailActivity reads.
                    Intent intent = new Intent(getActivity(), MedalDetailActivity.class);
                    intent.putExtra("time", data.getCreateTime());
                    intent.putExtra("medalInterpret", data.getMedalInterpret());
                    intent.putExtra("medalName", data.getMedalName());
                    intent.putExtra("medalInterpretUS", data.getMedalInterpretUS());
                    intent.putExtra("medalNameUS", data.getMedalNameUS());
                    intent.putExtra("reachedImg", data.getReachedImg());
                    startActivity(intent);
                }


            }

        });

    }

    /**
     * Supplies a new AllMedalPresenter for the base class.
     */
    @Override
    protected AllMedalPresenter createPresenter() {
        return new AllMedalPresenter();
    }
}
