/*
 * Lets the user pick reference systolic and diastolic blood-pressure values on two ruler widgets
 * and send them to the watch. initView loads the stored pair from BLESDKLocalData, sets each
 * ruler's range and starting mark, and each ruler's callback updates its field and its number
 * text. Tapping the right toolbar image stores the current pair locally, passes it to
 * HeTangSDKManage.blood_pressure_config and closes the screen, but only when ProtocolUtil reports
 * isWatchForH; otherwise the tap does nothing.
 */
package com.syrenor.mactivepro.mcwear.view.activity.pressure;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libble.BLESDKLocalData;
import com.syrenor.mactivepro.libble.manage.ht.HeTangSDKManage;
import com.syrenor.mactivepro.libble.protocol.ProtocolUtil;
import com.syrenor.mactivepro.libcommon.ui.activity.BaseActivity;
import com.syrenor.mactivepro.libcommon.widget.CommonTopView;
import com.syrenor.mactivepro.mcwear.view.ruler.AllRulerCallback;
import com.syrenor.mactivepro.mcwear.view.ruler.RulerView;

//血压校准
public class PressureActivity extends BaseActivity {


    /**
     * The defaults 120 and 70 are replaced in initView by the stored values before the rulers are
     * set up.
     */
    private Integer mSystolicPressure = 120;    //收缩压
    private Integer mDiastolicPressure = 70;    //舒张压

    @BindView(R.id.tools_Bar)
    CommonTopView tools_Bar;

    @BindView(R.id.tv_systolic_val)
    TextView mSystolic;//收缩压
    @BindView(R.id.tv_systolic_state)
    TextView mSystolicState;//收缩压状态
    @BindView(R.id.rv_systolic)
    RulerView mRvSystolic;//收缩压ruler
    @BindView(R.id.tv_diastolic_val)
    TextView mDiastolic;//舒张压
    @BindView(R.id.tv_diastolic_state)
    TextView mDiastolicState;//舒张压状态
    @BindView(R.id.rv_diastolic)
    RulerView mRvdiastolic;//舒张压ruler

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_pa_ruler;
    }

    @Override
    protected void initDatas() {
        initView();
    }

    protected void initView() {
        tools_Bar.setLeftVisb(true); // 返回
        tools_Bar.setLeft(R.mipmap.back);
        tools_Bar.setIvRightImage(R.mipmap.savepa);
        tools_Bar.setRightVisib(true); // 右图

        tools_Bar.setTitle(R.string.str_blood_pressure_calibration);
        // The listener reads both fields at tap time, so it sends whatever the rulers last
        // reported.
        tools_Bar.setOnRightClickListener(new CommonTopView.OnRightClickListener() {
            @Override
            public void onRightClick(View v) {
                if (ProtocolUtil.getInstance().isWatchForH()) {
                    BLESDKLocalData.getInstance().setSystolicPressure(mSystolicPressure);
                    BLESDKLocalData.getInstance().setDiastolicPressure(mDiastolicPressure);
                    HeTangSDKManage.getInstance().blood_pressure_config(mSystolicPressure, mDiastolicPressure);
                    finish();
                }
            }
        });
        // These are loaded after the save listener is attached, which still works because the
        // listener reads the fields only when tapped.
        mSystolicPressure = BLESDKLocalData.getInstance().getSystolicPressure();
        mDiastolicPressure = BLESDKLocalData.getInstance().getDiastolicPressure();
//        收缩压
        mRvSystolic.setMin(60);
        // The systolic ruler covers 60 to 220, and setNumber places the stored value as its
        // starting mark.
        mRvSystolic.setMax(220);
        mRvSystolic.setInterval(10);
        mRvSystolic.setNumber(mSystolicPressure);
        mRvSystolic.setTextOffset(10);
        // Both state labels are emptied here, and nothing in this class fills them later.
        mSystolicState.setText("");
        mRvSystolic.setRuleListener(new AllRulerCallback() {
            @Override
            public void onRulerSelected(int distance, int number) {
                // Keeps the picked value for the save tap and shows it in the number text.
                mSystolicPressure = number;
                mSystolic.setText(String.valueOf(number));
            }
        });
//        舒张压
        mRvdiastolic.setMin(30);
        // The diastolic ruler uses the narrower 30 to 110 range with the same interval and text
        // offset.
        mRvdiastolic.setMax(110);
        mRvdiastolic.setInterval(10);
        mRvdiastolic.setNumber(mDiastolicPressure);
        mRvdiastolic.setTextOffset(10);
        mDiastolicState.setText("");
        mRvdiastolic.setRuleListener(new AllRulerCallback() {
            @Override
            public void onRulerSelected(int distance, int number) {
                mDiastolicPressure = number;
                mDiastolic.setText(String.valueOf(number));
            }
        });
    }
}
