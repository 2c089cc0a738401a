/*
 * Menu of reminder settings. Rows for drinking water, sedentary and medicine reminders are hidden
 * when the connected device's cached capability flag for them is 0. Tapping a visible row opens
 * CommonSetActivity with a mode code under "key1": 4 for medicine, 0 for drinking water and 1 for
 * sedentary.
 */
package com.syrenor.mactivepro.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.base.BleDataCache;
import com.syrenor.mactivepro.libcommon.ui.activity.BaseActivity;
import com.syrenor.mactivepro.libnetwork.bean.response.DeviceAdapterBean;

public class HealthRemindActivity extends BaseActivity {

    @BindView(R.id.ll_health_drink)
    LinearLayout llHealthDrink;
    @BindView(R.id.ll_health_sedentary)
    LinearLayout llHealthSedentary;
    @BindView(R.id.ll_health_medicine)
    LinearLayout llHealthMedicine;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_health_remind;
    }

    @Override
    protected void initDatas() {
        // Relies on BleDataCache already holding a device adapter bean; a null value would fail at
        // the first getter.
        DeviceAdapterBean deviceAdapterBean = BleDataCache.getInstance().getDeviceAdapterBean();

        // Any non-zero flag leaves the row visible as laid out.
        if (deviceAdapterBean.getDrinkingwaterreminder() == 0) {
            setVisible(llHealthDrink, false);
        }
        if (deviceAdapterBean.getSedentaryreminder() == 0) {
            setVisible(llHealthSedentary, false);
        }
        if (deviceAdapterBean.getTake() == 0) {
            setVisible(llHealthMedicine, false);
        }
    }


    @OnClick({R.id.ll_health_medicine, R.id.ll_health_drink, R.id.ll_health_sedentary})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.ll_health_medicine:
                gotoCommon(4);

                break;
            case R.id.ll_health_drink:
                gotoCommon(0);
                break;
            case R.id.ll_health_sedentary:
                gotoCommon(1);
                break;
        }
    }

    /**
     * The receiving activity must read the int extra under the same "key1" key.
     */
    private void gotoCommon(int param) {
        Intent intent = new Intent(getActivity(), CommonSetActivity.class);
        intent.putExtra("key1", param);

        startActivity(intent);
    }
}
