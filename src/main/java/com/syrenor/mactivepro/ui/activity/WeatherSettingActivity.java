/*
 * Settings screen with one switch for sending weather: its state is stored in SPUtils under
 * "weather_send_flag" and, when ProtocolUtil reports isWatchForH, also passed to HeTangSDKManage.
 */
package com.syrenor.mactivepro.ui.activity;

import android.widget.Switch;

import butterknife.BindView;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libble.manage.ht.HeTangSDKManage;
import com.syrenor.mactivepro.libble.protocol.ProtocolUtil;
import com.syrenor.mactivepro.libcommon.ui.activity.BaseActivity;
import com.syrenor.mactivepro.libcommon.utils.SPUtils;
import com.syrenor.mactivepro.libcommon.widget.CommonTopView;

public class WeatherSettingActivity extends BaseActivity {

    @BindView(R.id.topView)
    CommonTopView topView;
    @BindView(R.id.sc_switch)
    Switch aSwitch;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_weather_setting;
    }

    @Override
    protected void initDatas() {
        // A missing value defaults to true, so the switch starts on; it is set before the listener
        // is attached, so restoring it neither rewrites the preference nor calls the SDK.
        aSwitch.setChecked(SPUtils.getInstance().getBoolean("weather_send_flag",true));
        aSwitch.setOnCheckedChangeListener((view, isChecked) -> {
            // The preference is saved for every watch type; the SDK call happens only in the
            // isWatchForH case.
            SPUtils.getInstance().putBoolean("weather_send_flag", isChecked);
            if (ProtocolUtil.getInstance().isWatchForH()) {
                HeTangSDKManage.getInstance().setWeatherSwitch(isChecked);
            }
        });
    }
}
