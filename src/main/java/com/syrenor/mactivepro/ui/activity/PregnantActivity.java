/*
 * Lets the user pick a pregnancy-related date and keeps it in SPUtils under key_pregnant_time. On
 * confirm it sends a women's-health configuration to an H-type watch and then reopens
 * MensesActivity. initDatas loads the date or seeds it, and the date dialog updates selectDate and
 * the stored value together. The confirm path derives the date it sends to the device from
 * selectDate.
 */
package com.syrenor.mactivepro.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libble.manage.ht.HeTangSDKManage;
import com.syrenor.mactivepro.libble.protocol.ProtocolUtil;
import com.syrenor.mactivepro.libcommon.ui.activity.BaseActivity;
import com.syrenor.mactivepro.libcommon.utils.DateUtil;
import com.syrenor.mactivepro.libcommon.utils.SPUtils;
import com.syrenor.mactivepro.libcommon.utils.TimeUtil;
import com.syrenor.mactivepro.widget.CommonItem;
import com.syrenor.mactivepro.widget.pickerdialog.FetalDateDialog;

import java.util.Date;

/**
 * 孕期设置
 */
public class PregnantActivity extends BaseActivity {
    @BindView(R.id.common_date)
    CommonItem commonItem;

    /**
     * Parsed with the yyyy-MM-dd pattern on confirm, so any value stored here must use that form.
     */
    private String selectDate;//选中的日期


    @Override
    protected void initDatas() {
//获取孕期时间
        String time = SPUtils.getInstance().getString("key_pregnant_time");
        // With nothing stored, DateUtil.getTime(0) supplies the default, and the write just below
        // persists it so later visits read the same value.
        if (TextUtils.isEmpty(time)){
            selectDate = DateUtil.getTime(0);
        }else {
            selectDate = time;
        }
        SPUtils.getInstance().putString("key_pregnant_time",selectDate);
        commonItem.setRightContent(selectDate);
    }




    @Override
    protected int getLayoutResID() {
        return R.layout.activity_pregnant;
    }

    @OnClick({R.id.btn_pregnant, R.id.common_date})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_pregnant:  //确认，去预提醒设置吧
                setWomanHeathDataToDevice();
                // Closes the earlier screens of this flow, then starts a fresh MensesActivity with
                // key1 set to 1 and finishes this screen.
                finishActivity(FemaleHealthTypeActivity.class);
                finishActivity(MensesActivity.class);
                Intent intent = new Intent(getActivity(), MensesActivity.class);
                intent.putExtra("key1", 1);
                startActivity(intent);
                finish();
                break;

            case R.id.common_date:
                showDateDialog();
                break;
        }
    }



    /**
     * 孕期日期选择对话框
     */
    private void showDateDialog() {
        FetalDateDialog dialog = new FetalDateDialog(getActivity()){
            @Override
            public void positiveSelect(String str) {
                commonItem.setRightContent(str);
                selectDate = str;
                SPUtils.getInstance().putString("key_pregnant_time",str);
            }
        };
        dialog.show();
        dialog.setSelectDate(selectDate);
    }




    /**
     * 设置女性健康数据
     */
    private void setWomanHeathDataToDevice() {
        if (ProtocolUtil.getInstance().isWatchForH()) {
            String time = "21:00";
            String[] split = time.split(":");
            int hour = Integer.parseInt(split[0]);
            int minute = Integer.parseInt(split[1]);
            // The reminder time 21:00 becomes 21 * 60 + 0 = 1260 minutes after midnight; the other
            // numeric arguments are passed as they stand.
            HeTangSDKManage.getInstance().setWomenHealthyConfig(3,1, 1, 1, 3, pregnantDate(TimeUtil.timeToDate(selectDate,"yyyy-MM-dd")), 1, hour * 60 + minute);
        }
    }

    // 选中日期往前推253天
    private Date pregnantDate(Date s) {
        // 253 * 24 * 3600 stays within int (21,859,200), and the trailing 1000L widens the product
        // to long, giving 21,859,200,000 ms. Formatting to yyyy-MM-dd and parsing back drops the
        // time of day.
        return TimeUtil.timeToDate(TimeUtil.formatTime(s.getTime() - 253 * 24 * 3600 * 1000L, "yyyy-MM-dd"), "yyyy-MM-dd");
    }


}
