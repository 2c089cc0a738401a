/*
 * Shows the user's heart-rate zones and lets them pick a heart-rate limit. initDatas works out a
 * maximum heart rate from the user's age and reads the stored limit from BLESDKLocalData. It shows
 * that limit in two text views and fills a list with five zones computed from the maximum. Tapping
 * the limit row opens a HeartLimitDialog bounded by 90% to 100% of the maximum. A selection
 * updates currentHeart, saves it to BLESDKLocalData and refreshes the same two text views, so
 * maxHeart and currentHeart link setup and dialog.
 */
package com.syrenor.mactivepro.mcwear.view.activity.home.heart;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.base.BaseData;
import com.syrenor.mactivepro.entity.HeartSetBean;
import com.syrenor.mactivepro.libble.BLESDKLocalData;
import com.syrenor.mactivepro.libcommon.ui.activity.BaseActivity;
import com.syrenor.mactivepro.mcwear.view.adapter.HeartSetAdapter;
import com.syrenor.mactivepro.util.dp.Utils;
import com.syrenor.mactivepro.libcommon.widget.LineDecoration;
import com.syrenor.mactivepro.widget.pickerdialog.HeartLimitDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class HeartSetActivity extends BaseActivity {


    @BindView(R.id.rv_heart_list)
    RecyclerView rvHeartList;
    /**
     * The five zone rows in display order, highest zone first; built once in initRv.
     */
    private List<HeartSetBean> heartSetBeanList;

    @BindView(R.id.tv_heart_limit_reminder)
    TextView tvHeartLimitReminder;

    @BindView(R.id.tv_heart_limit)
    TextView tvHeartLimit;

    /**
     * Age-based maximum, 220 minus age; for age 30 it is 190. Every zone bound and the dialog
     * range is a percentage of it.
     */
    private int maxHeart;
    /**
     * Limit shown and preselected in the dialog; starts from the stored value and follows each
     * dialog selection.
     */
    private int currentHeart;

    @Override
    protected void initDatas() {
        // requireNonNull throws NullPointerException when no user is stored, so this screen cannot
        // set up without one.
        maxHeart = 220 - Objects.requireNonNull(BaseData.getUser()).getAge();
        currentHeart = BLESDKLocalData.getInstance().getHeartLimit(maxHeart);
        tvHeartLimitReminder.setText(getString(R.string.str_heart_os_limit_reminder, String.valueOf(currentHeart)));
        // Same format as onItemSelected, so both paths show the value the same way: the number
        // followed by the unit string.
        tvHeartLimit.setText(String.format("%d%s", currentHeart, getString(R.string.snapshot_heart_rate_unit)));
        initRv();
    }

    /**
     * Builds zone rows from 90-100% down to 50-60% of maxHeart and attaches them to a vertical
     * list with 1dp dividers. Each bound multiplies before dividing, so integer truncation happens
     * once: maxHeart 190 gives 171, 152, 133, 114 and 95. Adjacent rows share a bound, so each
     * row's upper value is the lower value of the row above it.
     */
    private void initRv() {
        heartSetBeanList = new ArrayList<>();
        HeartSetBean heartSetBean = new HeartSetBean();
        heartSetBean.setColor(Color.parseColor("#E74130"));
        heartSetBean.setTitle(getString(R.string.Extreme));
        heartSetBean.setDescribe(maxHeart * 90 / 100 + "-" + maxHeart + " " + getString(R.string.snapshot_heart_rate_unit));
        heartSetBean.setDetails("90%-100%");
        heartSetBeanList.add(heartSetBean);
        HeartSetBean heartSetBean1 = new HeartSetBean();
        heartSetBean1.setColor(Color.parseColor("#F88219"));
        heartSetBean1.setTitle(getString(R.string.Anaerobic_Endurance));
        heartSetBean1.setDescribe((maxHeart * 80 / 100) + "-" + maxHeart * 90 / 100 + " " + getString(R.string.snapshot_heart_rate_unit));
        heartSetBean1.setDetails("80%-90%");
        heartSetBeanList.add(heartSetBean1);
        HeartSetBean heartSetBean2 = new HeartSetBean();
        heartSetBean2.setColor(Color.parseColor("#FEBF00"));
        heartSetBean2.setTitle(getString(R.string.Aerobic_Endurance));
        heartSetBean2.setDescribe(maxHeart * 70 / 100 + "-" + maxHeart * 80 / 100 + " " + getString(R.string.snapshot_heart_rate_unit));
        heartSetBean2.setDetails("70%-80%");
        heartSetBeanList.add(heartSetBean2);
        HeartSetBean heartSetBean3 = new HeartSetBean();
        heartSetBean3.setColor(Color.parseColor("#0CE87A"));
        heartSetBean3.setTitle(getString(R.string.Fat_Burning));
        heartSetBean3.setDescribe(maxHeart * 60 / 100 + "-" + maxHeart * 70 / 100 + " " + getString(R.string.snapshot_heart_rate_unit));
        heartSetBean3.setDetails("60%-70%");
        heartSetBeanList.add(heartSetBean3);
        HeartSetBean heartSetBean4 = new HeartSetBean();
        heartSetBean4.setColor(Color.parseColor("#3991FA"));
        heartSetBean4.setTitle(getString(R.string.Warm_Up));
        heartSetBean4.setDescribe(maxHeart * 50 / 100 + "-" + maxHeart * 60 / 100 + " " + getString(R.string.snapshot_heart_rate_unit));
        heartSetBean4.setDetails("50%-60%");
        heartSetBeanList.add(heartSetBean4);
        HeartSetAdapter heartSetAdapter = new HeartSetAdapter(heartSetBeanList);
        rvHeartList.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        // Divider thickness is 1dp converted to pixels for the screen density.
        rvHeartList.addItemDecoration(new LineDecoration(getActivity(), Color.parseColor("#F4F4F4"), Utils.dp2px(getActivity(), 1.0F)));
        rvHeartList.setAdapter(heartSetAdapter);

    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_heart_set;
    }

    /**
     * Bound only to ll_heart_limit, so the id check passes for every click routed through the
     * binding.
     */
    @OnClick(R.id.ll_heart_limit)
    public void onClick(View view) {
        if (view.getId() == R.id.ll_heart_limit) {
            showHeartRateDialog();
        }
    }

    /**
     * Picker range is 90% to 100% of maxHeart, e.g. 171 to 190 for a maximum of 190. currentHeart
     * is preselected after the dialog is shown.
     */
    public void showHeartRateDialog() {
        int defaultMax = maxHeart;
        int defaultMin = maxHeart * 90 / 100;
        HeartLimitDialog heartLimitDialog = new HeartLimitDialog(this, defaultMax, defaultMin) {
            @Override
            public void onItemSelected(int selected) {
                // Keeps the field in step so the next dialog preselects this value.
                currentHeart = selected;
                // Persists the choice; initDatas reads it back the next time the screen sets up.
                BLESDKLocalData.getInstance().setHeartLimit(selected);
                tvHeartLimitReminder.setText(getString(R.string.str_heart_os_limit_reminder, String.valueOf(selected)));
                tvHeartLimit.setText(String.format("%d%s", selected, getString(R.string.snapshot_heart_rate_unit)));

            }
        };
        heartLimitDialog.show();
        heartLimitDialog.setSelectHeightData(currentHeart);
    }


}
