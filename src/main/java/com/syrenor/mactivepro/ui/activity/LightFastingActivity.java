/*
 * Shows five fixed fasting plans in a vertical list and lets the user open one or make one the
 * active plan. The plans are built in code from string resources on each start, not loaded from
 * the presenter. Tapping a row opens FastingDetailActivity with that plan and closes this screen.
 * Tapping a child view of a row that is not selected shows a confirmation dialog. If the user
 * confirms, the plan is saved through the presenter, and after a successful save only that row is
 * marked selected.
 */
package com.syrenor.mactivepro.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.ui.activity.MvpBaseActivity;
import com.syrenor.mactivepro.libcommon.widget.dialog.BaseDialog;
import com.syrenor.mactivepro.libnetwork.bean.response.FastBean;
import com.syrenor.mactivepro.libnetwork.http.OnResponseCallBack;
import com.syrenor.mactivepro.mvp.presenter.LightFastingPresenter;
import com.syrenor.mactivepro.mvp.view.ILightFastingView;
import com.syrenor.mactivepro.ui.adapter.LightFastingAdapter;
import com.syrenor.mactivepro.util.DialogUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 阳光轻断食界面
 */
public class LightFastingActivity extends MvpBaseActivity<ILightFastingView, LightFastingPresenter> {

    /**
     * Filled by LightFastingActivity_ViewBinding, which throws if the layout has no
     * rv_light_fasting RecyclerView.
     */
    @BindView(R.id.rv_light_fasting)
    RecyclerView rvLightFasting;

    /**
     * Created in initView. Both click listeners are registered on it there.
     */
    private LightFastingAdapter lightFastingAdapter;

    /**
     * Supplies the presenter for the MVP base class. showSelectLightFast later calls saveLightFast
     * on mPresenter.
     */
    @Override
    protected LightFastingPresenter createPresenter() {
        return new LightFastingPresenter();
    }

    @Override
    protected int getLayoutResID() {
        // This layout must contain rv_light_fasting, or binding the view above fails.
        return R.layout.activity_light_fasting;
    }

    /**
     * All setup is local and synchronous: initView builds the list and registers the listeners. No
     * network call happens until a plan is confirmed.
     */
    @Override
    protected void initDatas() {
        initView();
    }

    private void initView() {
        // Builds five plans whose type values 0 to 4 match their list positions. Each starts at
        // 09:00, has persistTime 0 and a seven-entry week string of all 1s. Their end times of
        // 19:00, 17:00, 15:00, 13:00 and 15:00 give windows of 10, 8, 6, 4 and 6 hours.
        List<FastBean> fastBeans = new ArrayList<>();
        FastBean fastBean1 = new FastBean();
        fastBean1.setType(0);
        fastBean1.setTitle(getString(R.string.str_induction_title));
        fastBean1.setContent(getString(R.string.str_induction_content));
        fastBean1.setStartTime("09:00");
        fastBean1.setEndTime("19:00");
        fastBean1.setPersistTime(0);
        fastBean1.setWeek("1,1,1,1,1,1,1");
        fastBeans.add(fastBean1);

        FastBean fastBean2 = new FastBean();
        fastBean2.setType(1);
        fastBean2.setStartTime("09:00");
        fastBean2.setEndTime("17:00");
        fastBean2.setPersistTime(0);
        fastBean2.setWeek("1,1,1,1,1,1,1");
        fastBean2.setTitle(getString(R.string.str_advanced_title));
        fastBean2.setContent(getString(R.string.str_advanced_content));
        fastBeans.add(fastBean2);

        FastBean fastBean3 = new FastBean();
        fastBean3.setType(2);
        fastBean3.setPersistTime(0);
        fastBean3.setWeek("1,1,1,1,1,1,1");
        fastBean3.setStartTime("09:00");
        fastBean3.setEndTime("15:00");
        fastBean3.setTitle(getString(R.string.str_high_title));
        fastBean3.setContent(getString(R.string.str_high_content));
        fastBeans.add(fastBean3);

        FastBean fastBean4 = new FastBean();
        fastBean4.setType(3);
        fastBean4.setStartTime("09:00");
        fastBean4.setEndTime("13:00");
        fastBean4.setPersistTime(0);
        fastBean4.setWeek("1,1,1,1,1,1,1");
        fastBean4.setTitle(getString(R.string.str_challenge_title));
        fastBean4.setContent(getString(R.string.str_challenge_content));
        fastBeans.add(fastBean4);

        // The custom plan starts with the same 09:00 to 15:00 window as the type 2 plan. Only its
        // type, title and content differ.
        FastBean fastBean5 = new FastBean();
        fastBean5.setType(4);
        fastBean5.setStartTime("09:00");
        fastBean5.setEndTime("15:00");
        fastBean5.setPersistTime(0);
        fastBean5.setWeek("1,1,1,1,1,1,1");
        fastBean5.setTitle(getString(R.string.str_custom_title));
        fastBean5.setContent(getString(R.string.str_custom_content));
        fastBeans.add(fastBean5);

        // The adapter receives the same list object. The item-click listener reads fastBeans
        // directly, while the child-click and dialog code read adapter.getData().
        lightFastingAdapter = new LightFastingAdapter(fastBeans);
        rvLightFasting.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        rvLightFasting.setAdapter(lightFastingAdapter);
        lightFastingAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // Sends the row position as fastType. This equals the bean's type only while the
                // list keeps the order set above, for example position 3 gives type 3.
                bundle.putInt("fastType", position);
                // The bean is added to the bundle as a Serializable, so the detail screen receives
                // the plan's times, week and text with it.
                bundle.putSerializable("fastBean", (Serializable) fastBeans.get(position));
                toTargetActivity(FastingDetailActivity.class, bundle);
                // Closes this list once the detail screen is started, so going back from the
                // detail screen does not return to this list.
                finish();
            }
        });

        lightFastingAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A row that is already selected ignores child clicks. Only unselected rows open
                // the confirmation dialog.
                boolean flag = ((FastBean) adapter.getData().get(position)).isSelect();
                if (!flag) {
                    showSelectLightFast(adapter, position);
                }
            }
        });
    }

    /**
     * 选择轻断食模式对话框
     */
    private void showSelectLightFast(BaseQuickAdapter adapter, int position) {
        // The left button does nothing, so cancelling leaves the selection unchanged.
        DialogUtil.showLightFastDialog(this, new BaseDialog.ICallBack() {
            @Override
            public void onLeft() {
            }

            @Override
            public void onRight() {
                // sendFastList is the adapter's own data list, so the selection changes below
                // alter what the adapter displays.
                List<FastBean> sendFastList = adapter.getData();
                FastBean sendFastBean = sendFastList.get(position);
                // The selection changes only inside onSucceed, after the save reports success. The
                // UI is not changed before the result arrives.
                mPresenter.saveLightFast(sendFastBean, new OnResponseCallBack<String>() {
                    @Override
                    public void onSucceed(String data) {
                        sendFastBean.setSelect(true);
                        // Clears every row and then marks the chosen position, so exactly one row
                        // ends up selected. For example, choosing position 2 while position 0 was
                        // selected leaves only index 2 selected.
                        for (int i = 0; i < sendFastList.size(); i++) {
                            sendFastList.get(i).setSelect(false);
                        }
                        sendFastList.get(position).setSelect(true);
                        // Passes the same list back to the adapter so the rows redraw with the new
                        // selection state.
                        adapter.setNewData(sendFastList);
                    }

                    @Override
                    public void onFailed(int status, String message) {

                    }
                });
            }
        });
    }
}
