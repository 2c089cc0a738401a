/*
 * Screen that edits one reminder-style device setting; the presenter reads the intent to decide
 * which kind. The activity acts as a passive view. The presenter calls its show, hide and set
 * methods to shape the layout and fill values, and reads values back through its getters when
 * sending. User actions go the other way: taps, switch toggles and the title bar's right button
 * are forwarded to presenter dialogs or to sendDataToDevice. The medicine variant keeps three
 * editable times in a list, and medicineType limits how many are shown and sent.
 */
package com.syrenor.mactivepro.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.ui.activity.MvpBaseActivity;
import com.syrenor.mactivepro.libcommon.widget.CommonTopView;
import com.syrenor.mactivepro.mvp.presenter.CommonSetPresenter;
import com.syrenor.mactivepro.mvp.view.ICommonSetView;
import com.syrenor.mactivepro.ui.adapter.MedicineItemAdapter;
import com.syrenor.mactivepro.widget.CommonItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The presenter drives everything through ICommonSetView, so any layout change here must keep
 * those methods' results in step.
 */
public class CommonSetActivity extends MvpBaseActivity<ICommonSetView, CommonSetPresenter> implements ICommonSetView {
    @BindView(R.id.image)
    ImageView topImg;
    @BindView(R.id.topView)
    CommonTopView topView;

    @BindView(R.id.text)
    TextView tvTxt;

    @BindView(R.id.tv_first_label)
    TextView firstLabel;

    @BindView(R.id.sc_switch)
    Switch mSwitch;

    @BindView(R.id.ll_common)
    LinearLayout llCommon;


    @BindView(R.id.start_time)
    CommonItem startTime;

    @BindView(R.id.end_time)
    CommonItem endTime;


    @BindView(R.id.rl_notify_rate)
    RelativeLayout rl_notify_rate;    //通知频率

    @BindView(R.id.tv_notify_rate)
    TextView tvNotifyRate;        //通知频率


    @BindView(R.id.rl_heart_set)
    RelativeLayout rlHeartSet;     //心率预警

    @BindView(R.id.tv_heart_rate)
    TextView tvHeartRate;          //预警心率

    @BindView(R.id.rl_long_sit)
    RelativeLayout rlLongSit;      //久坐时间

    @BindView(R.id.view_long_sit)
    View viewLongSit;

    @BindView(R.id.vw_notify_rate)
    View vw_notify_rate;


    @BindView(R.id.vw_noon_break)
    View vw_noon_break;

    @BindView(R.id.tv_step)
    TextView tvStep;


    @BindView(R.id.rl_noon_break)
    RelativeLayout rlNoonbreak; //午休禁坐

    @BindView(R.id.img_switch)
    Switch mSecondSwitch;

    @BindView(R.id.tv_noon_time)
    TextView tvNoonTime;

    @BindView(R.id.tv_reminder_time)
    TextView tv_reminder_time;

    @BindView(R.id.ll_common_time)
    LinearLayout llCommonTime;

    @BindView(R.id.ll_heart_rate_common)
    LinearLayout llHeartRateCommon;

    @BindView(R.id.ll_medicine_bg)
    LinearLayout llMedicineBg;

    @BindView(R.id.rv_medicine)
    RecyclerView rvMedicine;

    @BindView(R.id.tv_medicine_repetition)
    TextView tvMedicineRepetition;


    @BindView(R.id.tv_medicine_one)
    TextView tvMedicineOne;

    @BindView(R.id.tv_medicine_two)
    TextView tvMedicineTwo;

    @BindView(R.id.tv_medicine_three)
    TextView tvMedicineThree;

    private MedicineItemAdapter medicineItemAdapter;
    /**
     * Local toggle for the noon-break switch, flipped on each tap. It starts false no matter what
     * setSecondCheck later shows.
     */
    private boolean mBSwitch = false;

    /**
     * How many medicine times are in use, set to 1, 2 or 3 by setNumType; getMtimes returns that
     * many entries.
     */
    private int medicineType = 1;
    /**
     * Created only by showRvTime; until then, setRemindTime and getMtimes would hit a null list.
     */
    private List<String> mTimes;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_drink_water_notify;
    }

    @Override
    protected CommonSetPresenter createPresenter() {
        return new CommonSetPresenter();
    }

    @Override
    protected void initDatas() {
        // The presenter must get the intent before anything else, because it decides which rows
        // and values the view shows.
        mPresenter.init(getIntent(), getActivity());
        mPresenter.initNJY();
        topView.setOnRightClickListener(v -> mPresenter.sendDataToDevice());
        mSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // isPressed is false when setFirstCheck changes the switch from code, so only real
            // user toggles reach the presenter and no loop starts.
            if (!buttonView.isPressed()) return;
            mPresenter.firstChecked(isChecked);
        });
        mSecondSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!buttonView.isPressed()) return;
            mPresenter.secondChecked(isChecked);
        });

    }

    @Override
    public void setTopTitle(String title) {
        topView.setTitle(title);
    }

    @Override
    public void setTopImg(int resId) {
        setImageViewResource(topImg, resId);
    }

    @Override
    public void setTopDes(String topDes) {
        setText(tvTxt, topDes);
    }

    @Override
    public void setFirstLabel(String title) {
        setText(firstLabel, title);
    }

    @Override
    public void showLongSitItem() {
        setVisible(rlLongSit, true);
        setVisible(viewLongSit, true);
    }

    @Override
    public void hideLongSitItem() {
        setVisible(rlLongSit, false);
        setVisible(viewLongSit, false);
        setVisible(tv_reminder_time, false);
        setVisible(llCommonTime, false);
    }

    @Override
    public void hidLongSitView() {
        setVisible(rlLongSit, false);
        setVisible(viewLongSit, false);

        setVisible(rlNoonbreak, false);
        setVisible(vw_noon_break, false);
    }

    @Override
    public void showMedicine() {
        setVisible(llMedicineBg, true);
        setVisible(llCommonTime, false);

    }

    @Override
    public void showRvTime() {
        // Builds a fresh list of three default times each call; the adapter and mTimes share it,
        // so edits through setRemindTime show up in the rows.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        rvMedicine.setLayoutManager(layoutManager);
        mTimes = new ArrayList<>();
        mTimes.add("08:30");
        mTimes.add("12:00");
        mTimes.add("18:30");
        medicineItemAdapter = new MedicineItemAdapter(this, mTimes);
        rvMedicine.setAdapter(medicineItemAdapter);
        // pos is the row index, passed to the presenter so the chosen time can come back through
        // setRemindTime at that index.
        medicineItemAdapter.setMedicineClickListener(pos -> {
            mPresenter.showRemindTimeDialog(getActivity(), pos);
        });
    }

    @Override
    public void showRepetition() {
        tvMedicineRepetition.setText(getString(R.string.every_day));
    }

    @Override
    public void setRemindTime(String time, int pos) {
        // pos must be 0 to 2, the size of the default list; the adapter is told to redraw only
        // that row.
        mTimes.set(pos, time);
        medicineItemAdapter.notifyItemChanged(pos);
    }

    @Override
    public void setWeek(String week) {
        // An empty week string means no days were picked, and it is shown as every day.
        if (week.isEmpty()) {
            tvMedicineRepetition.setText(getString(R.string.every_day));
        } else {
            tvMedicineRepetition.setText(week);
        }

    }

    @Override
    public void setShowHeartCommon() {
        setVisible(llHeartRateCommon, true);
    }

    @Override
    public void hideTopDes() {
        setVisible(tvTxt, false);
    }

    @Override
    public void showNJYUpHand() {
        setVisible(rlNoonbreak, false);
        setVisible(vw_noon_break, false);

        setVisible(rl_notify_rate, false);
        setVisible(vw_notify_rate, false);
    }

    @Override
    public void showCommonUpHand() {
        setVisible(llCommon, false);

        setVisible(llCommonTime, false);
    }

    @Override
    public List<String> getMtimes() {
        // Copies the first medicineType entries. For example, with the defaults and medicineType 2
        // it returns 08:30 and 12:00, leaving out 18:30.
        List<String> times = new ArrayList<>();
        for (int i = 0; i < medicineType; i++) {
            times.add(mTimes.get(i));
        }
        return times;
    }

    @Override
    public void hideNoonbreakItem() {
        setVisible(rlNoonbreak, false);
        setVisible(vw_noon_break, false);

        setVisible(tv_reminder_time, false);
        setVisible(llCommonTime, false);
    }

    @Override
    public void hideHeartSetView() {
        setVisible(rlHeartSet, false);
    }

    @Override
    public void showHeartSetView() {
        setVisible(rlHeartSet, true);
        setVisible(llCommon, false);
        setVisible(llCommonTime, false);
    }

    @Override
    public String getStartTime() {
        // Returns whatever the item's no-argument setContent gives back; the one-argument overload
        // in the setters below writes the value.
        return startTime.setContent();
    }

    @Override
    public String getEndTime() {
        return endTime.setContent();
    }

    @Override
    public void setStartTime(String startTime) {
        this.startTime.setContent(startTime);
    }

    @Override
    public void setEndTime(String endTime) {
        this.endTime.setContent(endTime);
    }

    @Override
    public int getNotifyRate() {
        // Parses the shown text, so non-digit or empty text throws NumberFormatException.
        return Integer.parseInt(getText(tvNotifyRate));
    }

    @Override
    public void setNotifyRate(int notifyRate) {
        setText(tvNotifyRate, String.valueOf(notifyRate));
    }

    @Override
    public int getStep() {
        return Integer.parseInt(getText(tvStep));
    }

    @Override
    public void setStep(int step) {
        setText(tvStep, String.valueOf(step));
    }

    @Override
    public void showBeginAndEndTime() {
        setVisible(llCommon, false);
    }

    @Override
    public int getHeartRateFunc() {
        return Integer.parseInt(getText(tvHeartRate));
    }

    @Override
    public void setHeartRateFunc(int heartRate) {
        // The value given is multiplied by 5 for display, so 24 shows as 120. getHeartRateFunc
        // parses the number as it is displayed.
        setText(tvHeartRate, String.valueOf(heartRate * 5));
    }

    @Override
    public void showErrorMessage(String message) {
        showToastShort(message);
    }

    @Override
    public String getNoonBreakRange() {
        return getText(tvNoonTime);
    }

    @Override
    public void setNoonBreakRange(String range) {
        setText(tvNoonTime, range);
    }

    @Override
    public void showTips(String message) {
        showToastShort(message);
    }

    @Override
    public void setFirstCheck(boolean isChecked) {
        mSwitch.setChecked(isChecked);
    }

    @Override
    public void setSecondCheck(boolean isChecked) {
        mSecondSwitch.setChecked(isChecked);
    }


    @OnClick({R.id.end_time, R.id.rl_notify_rate, R.id.rl_heart_set, R.id.rl_long_sit, R.id.start_time, R.id.rl_noon_break, R.id.img_switch,
            R.id.ll_medicine_repetition, R.id.tv_medicine_one, R.id.tv_medicine_two, R.id.tv_medicine_three})
    public void onClick(View v) {
        // Each row opens a presenter dialog. The presenter writes the chosen value back through
        // the matching setter.
        switch (v.getId()) {
            case R.id.end_time:
                mPresenter.showEndTimeDialog(getActivity());
                break;
            case R.id.rl_notify_rate:
                mPresenter.showNotifyRateDialog(getActivity());
                break;
            case R.id.rl_heart_set:
                mPresenter.showHeartRateDialog(getActivity());
                break;
            case R.id.rl_long_sit:
                mPresenter.showStepNumDialog(getActivity());
                break;
            // The row itself does nothing; noon-break input comes only from its switch.
            case R.id.rl_noon_break:
                break;
            case R.id.start_time:
                mPresenter.showStartTimeDialog(getActivity());
                break;
            case R.id.img_switch:
                // The dialog opens only on taps that turn the flag on; taps that turn it off just
                // flip the flag.
                mBSwitch = !mBSwitch;
                if (mBSwitch) {
                    mPresenter.showNoonBreakDialog(getActivity());
                }
                break;
            case R.id.tv_medicine_one:
                // Choosing a count sends the settings at once, so the device gets 1, 2 or 3 times
                // right away.
                setNumType(1);
                mPresenter.sendDataToDevice();
                break;
            case R.id.tv_medicine_two:
                setNumType(2);
                mPresenter.sendDataToDevice();
                break;
            case R.id.tv_medicine_three:
                setNumType(3);
                mPresenter.sendDataToDevice();
                break;
            case R.id.ll_medicine_repetition:
                showBottomRepetition();
                break;
            default:
                break;
        }
    }

    private void showBottomRepetition() {
        mPresenter.showDayDialog(getActivity());
    }

    @Override
    public void setNumType(int num) {
        // All three buttons are reset first and then one is highlighted. A value outside 1 to 3
        // leaves none selected but still sets the count.
        medicineType = num;
        tvMedicineOne.setBackgroundResource(R.drawable.bg_medicine_unselect);
        tvMedicineTwo.setBackgroundResource(R.drawable.bg_medicine_unselect);
        tvMedicineThree.setBackgroundResource(R.drawable.bg_medicine_unselect);

        // Needs showRvTime to have run, since the adapter is created there; the adapter is told
        // how many rows to show.
        medicineItemAdapter.setCount(medicineType);
        switch (medicineType) {
            case 1:
                tvMedicineOne.setBackgroundResource(R.drawable.bg_medicine_select);
                break;
            case 2:
                tvMedicineTwo.setBackgroundResource(R.drawable.bg_medicine_select);
                break;
            case 3:
                tvMedicineThree.setBackgroundResource(R.drawable.bg_medicine_select);
                break;
            default:
                break;
        }
    }
}
