/*
 * Edits the settings of a menstrual record: period length, interval between periods, the
 * beforeDuration value, reminder time, end date and a reminder on/off switch. Each tap on an item
 * goes to the presenter, which opens the matching dialog. The presenter pushes chosen values back
 * through the IWomanHealthView setters and reads the current ones through the getters. It leaves
 * the screen through toMensesActivity.
 */
package com.syrenor.mactivepro.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.base.BaseData;
import com.syrenor.mactivepro.libcommon.base.BaseApplication;
import com.syrenor.mactivepro.libcommon.ui.activity.MvpBaseActivity;
import com.syrenor.mactivepro.libcommon.widget.CommonTopView;
import com.syrenor.mactivepro.mvp.presenter.WomanHealthPresenter;
import com.syrenor.mactivepro.mvp.view.IWomanHealthView;
import com.syrenor.mactivepro.widget.CommonItem;

public class WomanHealthDataActivity extends MvpBaseActivity<IWomanHealthView,WomanHealthPresenter> implements IWomanHealthView {

    @BindView(R.id.topView)
    CommonTopView topView;

    @BindView(R.id.start_notify_time)
    CommonItem beforeDuration;

    @BindView(R.id.notify_time)
    CommonItem notifyTime;

    @BindView(R.id.menstruation_last)
    CommonItem menstruationLast;

    @BindView(R.id.duration_last)
    CommonItem durationLat;

    @BindView(R.id.btn_menses_record)
    Button btnMenses;

    @BindView(R.id.sc_switch)
    Switch aSwitch;

    @BindView(R.id.end_menstruation_date)
    CommonItem endMenstruationData;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_woman_health;
    }

    @Override
    protected WomanHealthPresenter createPresenter() {
        return new WomanHealthPresenter();
    }

    @Override
    protected void initDatas() {
        // Android also fires this listener when setIsOpenNotify changes the checked state in code.
        // So a value the presenter pushes into the switch also comes back to it through setOpen.
        aSwitch.setOnCheckedChangeListener((v,isCheck)->{
            mPresenter.setOpen(isCheck);
        });
    }

    /**
     * The int given to showSelectedDialog picks the value the presenter edits: 0 for the
     * start_notify_time item (beforeDuration), 1 for menstruation_last, 2 for duration_last.
     */
    @OnClick({R.id.start_notify_time,R.id.notify_time,R.id.menstruation_last,R.id.duration_last,R.id.btn_menses_record,R.id.end_menstruation_date})
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.duration_last:
                mPresenter.showSelectedDialog(getActivity(),2);
                break;
            case R.id.menstruation_last:
                mPresenter.showSelectedDialog(getActivity(),1);
                break;
            case R.id.start_notify_time:
                mPresenter.showSelectedDialog(getActivity(),0);
                break;
            case R.id.notify_time:
               mPresenter.showNotifyTimeDialog(getActivity());
                break;

            case R.id.end_menstruation_date:
                mPresenter.saveEndMensDateDialog(getActivity());
                break;
            case R.id.btn_menses_record:
                mPresenter.saveWomanHeathData();
                break;
        }
    }

    @Override
    public void setNotifyTime(final String time) {
        notifyTime.setRightContent(time);
    }

    @Override
    public String getNotifyTime() {
        return  notifyTime.getRightContent();
    }

    @Override
    public String getMenstruationDuration() {
        return menstruationLast.getRightContent();
    }

    @Override
    public void setMenstruationDuration(final String duration) {
        // The localized day unit from R.string.str_day is appended to the number. For example "5"
        // is shown as 5 followed by that unit, so text later read from this item carries the unit
        // as well.
        menstruationLast.setRightContent(duration +  BaseApplication.getContext().getString(R.string.str_day));
    }

    @Override
    public String getSpaceDuration() {
        return durationLat.getRightContent();
    }

    @Override
    public void setSpaceDuration(final String duration) {
        durationLat.setRightContent(duration +  BaseApplication.getContext().getString(R.string.str_day));
    }

    @Override
    public String getBeforeDuration() {
        return beforeDuration.getRightContent();
    }

    @Override
    public void setBeforeDuration(final String duration) {
        beforeDuration.setRightContent(duration +  BaseApplication.getContext().getString(R.string.str_day));
    }

    /**
     * Asks the base class to close the type-selection screen and any open MensesActivity. It then
     * starts a fresh MensesActivity with the stored record type under "key1" and finishes this
     * screen, so Back does not return here.
     */
    @Override
    public void toMensesActivity() {


        finishActivity(FemaleHealthTypeActivity.class);
        finishActivity(MensesActivity.class);
        Intent intent=new Intent(this, MensesActivity.class);
        intent.putExtra("key1", BaseData.getWomanHealthData().getType());
        startActivity(intent);
        finishActivity(FemaleHealthTypeActivity.class);

        finish();
    }

    @Override
    public void setIsOpenNotify(final boolean isCheck) {
        aSwitch.setChecked(isCheck);
    }

    @Override
    public void setCommonTitle(final int titleRes) {
        topView.setTitle(titleRes);
    }

    @Override
    public void setButtonTxt(final int textRes) {
        // setText comes from the base class and takes a string resource id, not literal text.
        setText(btnMenses,textRes);
    }

    @Override
    public String getEndMensDate() {
        return endMenstruationData.getRightContent();
    }

    @Override
    public void setEndMensDate(String date) {
        endMenstruationData.setRightContent(date);
    }
}
