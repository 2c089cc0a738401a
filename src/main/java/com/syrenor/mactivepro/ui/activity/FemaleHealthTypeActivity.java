/*
 * Lets the user switch the female-health feature on or off and pick one of three record modes:
 * period, preparing for pregnancy, or pregnant. The WomanHealthData loaded from BaseData is the
 * page's data source. It is reloaded on each resume, written back when the switch changes, and
 * saved with a new type just before a mode's editor screen opens. Two numberings meet here. The
 * stored type uses 0 period, 1 pregnant, 2 preparing, while selectType and the checkSelected index
 * use 0 period, 1 preparing, 2 pregnant, so each path between them swaps 1 and 2. Tapping the
 * switch also pushes the reminder setup to the watch for the two watch families that need it.
 */
package com.syrenor.mactivepro.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.base.BaseData;
import com.syrenor.mactivepro.entity.WomanHealthData;
import com.syrenor.mactivepro.libble.manage.ht.HeTangSDKManage;
import com.syrenor.mactivepro.libble.protocol.ProtocolUtil;
import com.syrenor.mactivepro.libcommon.base.BaseApplication;
import com.syrenor.mactivepro.libcommon.ui.activity.BaseActivity;
import com.syrenor.mactivepro.libcommon.utils.DateUtil;
import com.syrenor.mactivepro.libcommon.utils.SPUtils;
import com.syrenor.mactivepro.libcommon.utils.TimeUtil;
import com.syrenor.mactivepro.libcommon.widget.dialog.BaseDialog;
import com.syrenor.mactivepro.util.DialogUtil;

import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FemaleHealthTypeActivity extends BaseActivity {

    @BindView(R.id.rb_period)
    RadioButton rbPeriod;
    @BindView(R.id.rb_pregnant)
    RadioButton rbPregnant;
    @BindView(R.id.rb_pregnancy)
    RadioButton rbPregnancy;
    @BindView(R.id.sc_switch)
    Switch aSwitch;

    @BindView(R.id.tv_period_des)
    TextView tvPeriodDes;
    @BindView(R.id.tv_preparing_pregnancy)
    TextView tvPreparingPregnancy;
    @BindView(R.id.tv_pregnant_des)
    TextView tvPregnantDes;
    @BindView(R.id.record_period)
    ConstraintLayout record_period;
    @BindView(R.id.pregnancy)
    ConstraintLayout pregnancy;
    @BindView(R.id.pregnant)
    ConstraintLayout pregnant;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.line2)
    View line2;
    /**
     * Rebuilt from scratch on each setDes call and read only there.
     */
    private StringBuilder builder;
    private Boolean isOpenWomanHealth;

    /**
     * Replaced from BaseData on every onResume, so values saved by the screens opened from here
     * show up on return.
     */
    private WomanHealthData womanHealthData;//记录本地设置的，页面主要显示数据源

    // 0=经期，1=备孕期，2=怀孕期
    private int selectType;//当前选择的是个人经期、备孕期、怀孕期的哪一个

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_female_health;
    }

    @Override
    protected void initDatas() {
        womanHealthData = BaseData.getWomanHealthData();
        aSwitch.setChecked(womanHealthData.isOpenWomanHealth());
        // Saves on every checked change, including the programmatic setChecked in onResume when
        // the stored flag differs from the shown state; there it writes the same value back.
        aSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            womanHealthData.setOpenWomanHealth(isChecked);
            BaseData.saveWomanHealthData(womanHealthData);
        });

        // On this watch family only the period row stays, and the other two rows and their
        // dividers are hidden.
        if (ProtocolUtil.getInstance().isNJYWatch()) {
            setVisible(pregnancy, false);
            setVisible(pregnant, false);

            setVisible(line1, false);
            setVisible(line2, false);
        } else {
            setVisible(pregnancy, true);
            setVisible(pregnant, true);
            setVisible(line1, true);
            setVisible(line2, true);
        }

        // Starts on period; checkLocalType in onResume sets it again from the stored type.
        selectType = 0;//经期
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here picks up any change saved to BaseData by WomanHealthDataActivity or
        // PregnantActivity while this screen was covered.
        womanHealthData = BaseData.getWomanHealthData();
        boolean openWomanHealth = womanHealthData.isOpenWomanHealth();
        isOpenWomanHealth = openWomanHealth;
        aSwitch.setChecked(openWomanHealth);
        checkLocalType();

        // 根据开关控制
        record_period.setEnabled(aSwitch.isChecked());
        pregnancy.setEnabled(aSwitch.isChecked());
        pregnant.setEnabled(aSwitch.isChecked());

    }

    /**
     * Maps the stored type to the screen index and shows that mode: stored 1 (pregnant) becomes
     * index 2, stored 2 (preparing) becomes index 1, and any unknown value falls back to period.
     */
    private void checkLocalType() {
        int type = womanHealthData.getType();
        switch (type) {
            case 0:
                checkSelected(0);
                selectType = 0;
                break;
            case 1:
                checkSelected(2);
                selectType = 2;
                break;
            case 2:
                checkSelected(1);
                selectType = 1;
                break;
            default:
                checkSelected(0);
                selectType = 0;
                break;
        }
    }

    /**
     * A mode row that is already the current mode opens its editor at once and stores its type
     * again. Otherwise it asks for confirmation through showDialog, passing the stored type of the
     * tapped mode. For example, with selectType 0, tapping the preparing row calls showDialog with
     * 2, and confirming stores 2 and opens WomanHealthDataActivity.
     */
    @OnClick({R.id.record_period, R.id.pregnancy, R.id.pregnant, R.id.sc_switch})

    public void onClick(View view) {
        switch (view.getId()) {
            // 经期记录
            case R.id.record_period:
                if (selectType == 0) {
                    WomanHealthData healthData = BaseData.getWomanHealthData();
                    healthData.setType(0);
                    BaseData.saveWomanHealthData(healthData);
                    toTargetActivity(WomanHealthDataActivity.class);
                } else {
                    showDialog(R.string.str_change_record, 0);
                }

                break;
            // 准备孕期
            case R.id.pregnancy:
                if (selectType == 1) {
                    WomanHealthData healthData = BaseData.getWomanHealthData();
                    // Preparing is index 1 on screen but type 2 in storage.
                    healthData.setType(2);
                    BaseData.saveWomanHealthData(healthData);
                    toTargetActivity(WomanHealthDataActivity.class);
                } else {
                    showDialog(R.string.str_change_prepare_record, 2);
                }

                break;
            // 怀孕产期记录
            case R.id.pregnant:
                if (selectType == 2) {
                    WomanHealthData healthData = BaseData.getWomanHealthData();
                    // Pregnant is index 2 on screen but type 1 in storage, and it has its own
                    // editor.
                    healthData.setType(1);
                    BaseData.saveWomanHealthData(healthData);
                    toTargetActivity(PregnantActivity.class);
                } else {
                    showDialog(R.string.str_change_pregnany_record, 1);
                }

                break;
            // 开/关
            case R.id.sc_switch:
                // 合泰同步
                if (ProtocolUtil.getInstance().isWatchForH() && !aSwitch.isChecked()) {
                    // 关闭时下发关闭配置
                    HeTangSDKManage.getInstance().setWomenHealthyConfig(0, 1, 1, 1, 1, new Date(), 1, 1);
                }

                // 同步女性生理周期提醒
                if (ProtocolUtil.getInstance().isNJYWatch()) {
                    // Android toggles the switch before the click listener runs, so isChecked
                    // already holds the new state. When it is off, the numeric settings go out as
                    // 0, while the begin date and notify time are still parsed from storage.
                    if (!aSwitch.isChecked()) {
                        ProtocolUtil.getInstance().syncFemaleHealth(0, 0, 0, 0, DateUtil.String2long(womanHealthData.getBeginTime(), "yyyy-MM-dd"), new Date(), 0, DateUtil.String2long(womanHealthData.getNotifyTime(), "HH:mm"));
                    } else {
                        // The checked-change listener has already saved the new switch state into
                        // womanHealthData, so this flag matches the switch.
                        int openWomanHealth = womanHealthData.isOpenWomanHealth() ? 1 : 0;
                        // Each stored string contributes its first run of digits, or 0 when it has
                        // none, so "28 days" sends 28.
                        ProtocolUtil.getInstance().syncFemaleHealth(1,
                                Integer.valueOf(getNumbers(womanHealthData.getStartNotifyTime())),
                                Integer.valueOf(getNumbers(womanHealthData.getDurationLat())),
                                Integer.valueOf(getNumbers(womanHealthData.getMenstruationLast())),
                                DateUtil.String2long(womanHealthData.getBeginTime(), "yyyy-MM-dd"), new Date(), openWomanHealth, DateUtil.String2long(womanHealthData.getNotifyTime(), "HH:mm"));
                    }
                }

                // 控制正文按钮
                record_period.setEnabled(aSwitch.isChecked());
                pregnancy.setEnabled(aSwitch.isChecked());
                pregnant.setEnabled(aSwitch.isChecked());

                break;
            default:
                break;
        }
    }


    // 0=经期，1=备孕期，2=怀孕期
    private void checkSelected(int index) {
        // Hides all three radio marks and descriptions first so only the chosen pair ends up
        // visible; an index outside 0 to 2 leaves all hidden but still reaches setDes.
        setVisible(rbPeriod, false);
        setVisible(rbPregnancy, false);
        setVisible(rbPregnant, false);

        setVisible(tvPeriodDes, false);
        setVisible(tvPregnantDes, false);
        setVisible(tvPreparingPregnancy, false);
        switch (index) {
            case 0:
                setVisible(rbPeriod, true);
                setVisible(tvPeriodDes, true);
                break;
            case 1:
                setVisible(rbPregnancy, true);
                setVisible(tvPreparingPregnancy, true);
                break;
            case 2:
                setVisible(tvPregnantDes, true);
                setVisible(rbPregnant, true);
                break;
        }
        setDes(index);
    }

    private void setDes(int index) {
        // Builds the menstrual and cycle lengths from localized strings and the numbers in
        // womanHealthData, so menstruation "5" and cycle "28" give "<menstrual> 5 <day>,<cycle> 28
        // <day>". Indices 0 and 1 show this text, while index 2 shows the pregnancy age from
        // getFetalData instead; all three views are blanked first.
        builder = new StringBuilder();
        builder.append(BaseApplication.getContext().getResources().getString(R.string.str_menstrual));
        builder.append(" ");
        builder.append(getNumbers(womanHealthData.getMenstruationLast()));
        builder.append(" ");
        builder.append(BaseApplication.getContext().getString(R.string.str_day)).append(",");
        builder.append(BaseApplication.getContext().getResources().getString(R.string.str_cycle));
        builder.append(" ");
        builder.append(getNumbers(womanHealthData.getDurationLat()));
        builder.append(" ");
        builder.append(BaseApplication.getContext().getString(R.string.str_day));

        setText(tvPeriodDes, "");
        setText(tvPreparingPregnancy, "");
        setText(tvPregnantDes, "");

        switch (index) {
            case 0:
                setText(tvPeriodDes, builder.toString());
                break;
            case 1:
                setText(tvPreparingPregnancy, builder.toString());
                break;
            case 2:
                setText(tvPregnantDes, getFetalData());
                break;
        }
    }

    /**
     * Returns the first run of digits in content, or "0" when there is none; "cycle 28 / 30" gives
     * "28". content must not be null, since Pattern.matcher would throw.
     */
    private String getNumbers(String content) {
        Pattern pattern = Pattern.compile("\\d+");
        Matcher m = pattern.matcher(content);
        if (m.find()) {
            return m.group(0);
        }
        return "0";
    }

    /**
     * Reads the stored due date as yyyy-MM-dd and steps back 280 days to get the start of
     * pregnancy in seconds. It then reports the whole days since that start as weeks plus days.
     * For a due date 100 days from now, the start lies 180 days back, giving 25 weeks and 5 days.
     * With no stored date the text is empty.
     */
    private String getFetalData() {
        String string = SPUtils.getInstance().getString("key_pregnant_time", "");
        if (TextUtils.isEmpty(string)) {
            return "";
        }
        // 预产期减去280天，得到孕期起始时间（秒）
        long millTime = (TimeUtil.timeToLong(string, "yyyy-MM-dd")) / 1000 - 280 * 24 * 60 * 60;
        // Integer division drops the part of the current day that has already passed.
        int days = (int) ((System.currentTimeMillis() / 1000 - millTime) / (24 * 60 * 60));
        int week = days / 7;
        int residueDays = days % 7;
        return week + BaseApplication.getContext().getString(R.string.str_week) + residueDays + BaseApplication.getContext().getString(R.string.str_day);
    }

    // 改变状态提示框
    private void showDialog(int getResColor, int type) {

        // The second argument is the message resource shown in the dialog; type is the storage
        // type of the target mode, not the screen index.
        DialogUtil.showChangeWomanHealthDialog(this, getResColor, new BaseDialog.ICallBack() {

            // Cancelling leaves the stored mode unchanged.
            @Override
            public void onLeft() {

            }

            @Override
            public void onRight() {
                // Confirming stores the new type and opens its editor: 0 and 2 use
                // WomanHealthDataActivity, 1 uses PregnantActivity. selectType itself is set again
                // by checkLocalType when this screen resumes.
                switch (type) {
                    case 0:
                        WomanHealthData healthData = BaseData.getWomanHealthData();
                        healthData.setType(0);
                        BaseData.saveWomanHealthData(healthData);
                        toTargetActivity(WomanHealthDataActivity.class);
                        break;
                    case 1:
                        WomanHealthData healthData1 = BaseData.getWomanHealthData();
                        healthData1.setType(1);
                        BaseData.saveWomanHealthData(healthData1);
                        toTargetActivity(PregnantActivity.class);
                        break;
                    case 2:
                        WomanHealthData healthData2 = BaseData.getWomanHealthData();
                        healthData2.setType(2);
                        BaseData.saveWomanHealthData(healthData2);
                        toTargetActivity(WomanHealthDataActivity.class);
                        break;
                }

            }

        });
    }
}
