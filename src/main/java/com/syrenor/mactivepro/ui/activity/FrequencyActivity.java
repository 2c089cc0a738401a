/*
 * Lets the user pick weekdays, Monday to Sunday, shown as a non-scrolling four-column grid. The
 * starting selection comes from the FastBean passed in under "fastData", whose week string holds
 * seven comma-separated flags. Tapping a cell toggles its flag, and the complete button returns
 * the flags in the same format with result code 1001.
 */
package com.syrenor.mactivepro.ui.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.entity.WeekBean;
import com.syrenor.mactivepro.libcommon.ui.activity.BaseActivity;
import com.syrenor.mactivepro.libcommon.widget.FilletButton;
import com.syrenor.mactivepro.libnetwork.bean.response.FastBean;
import com.syrenor.mactivepro.ui.adapter.FrequencyWeekAdapter;

import java.util.ArrayList;
import java.util.List;

public class FrequencyActivity extends BaseActivity {

    @BindView(R.id.rv_week)
    RecyclerView rvWeek;

    @BindView(R.id.fill_complete)
    FilletButton fillComplete;

    private FastBean fastBean;

    /**
     * String ids in display order; index i matches the i-th flag of the week string.
     */
    private int mDayIds[] = new int[]{R.string.monday_short, R.string.tuesday_short,
            R.string.wednesday_short, R.string.thursday_short, R.string.friday_short,
            R.string.saturday_short, R.string.sunday_short};

    private List<WeekBean> beans = new ArrayList<>(7);
    private FrequencyWeekAdapter frequencyWeekAdapter;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_frequency;
    }

    @Override
    protected void initDatas() {
        fastBean = (FastBean) getIntent().getSerializableExtra("fastData");

        getDefaultWeekBean();

        // Vertical scrolling is turned off, so the seven cells sit in two fixed rows of four and
        // three.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvWeek.setLayoutManager(layoutManager);
        frequencyWeekAdapter = new FrequencyWeekAdapter(null);
        rvWeek.setAdapter(frequencyWeekAdapter);
        frequencyWeekAdapter.setNewData(beans);
        frequencyWeekAdapter.setOnItemClickListener((adapter, view, position) -> changItemStatue(position));

        fillComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<WeekBean> weekBeans = frequencyWeekAdapter.getData();
                // Builds the same flag format that was read in, e.g. with only Monday and
                // Wednesday checked the result is "1,0,1,0,0,0,0".
                String result = "";
                for (int i = 0; i < weekBeans.size(); i++) {
                    if (i != 0) {
                        result += ",";
                    }
                    if (weekBeans.get(i).isChecked()) {
                        result += "1";
                    } else {
                        result += "0";
                    }
                }

                Intent intent = new Intent();
                intent.putExtra("week", result);
                setResult(1001, intent);

                finish();
            }
        });
    }

    private void getDefaultWeekBean() {
        // The week string must have at least seven comma-separated entries. Only the exact value
        // "1" counts as checked; anything else counts as unchecked.
        String[] data = fastBean.getWeek().split(",");
        beans.clear();

        for (int i = 0; i < mDayIds.length; i++) {
            beans.add(new WeekBean(mDayIds[i], data[i].equals("1")));
        }
    }

    public void changItemStatue(int position) {
        // Rebuilds the list from the intent data if it is empty, before toggling the tapped entry
        // and pushing the list back to the adapter.
        if (beans.size() == 0) {
            getDefaultWeekBean();
        }
        WeekBean weekBean = beans.get(position);
        weekBean.setChecked(!weekBean.isChecked());
        frequencyWeekAdapter.setNewData(beans);
    }
}
