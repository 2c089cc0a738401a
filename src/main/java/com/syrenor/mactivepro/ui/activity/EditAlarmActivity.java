/*
 * Screen for adding or editing an alarm: it wires a seven-column weekday grid, a label field and
 * an hour/minute picker to an EditAlarmPresenter, which holds the alarm state. initDatas builds
 * the views, then passes the launching Intent to the presenter, which fills them back through
 * setNewData, setDefaultData and setDes. Each user action (tapping a day, turning the picker,
 * tapping save) is forwarded to the presenter, and its outcome returns as showTips, which also
 * closes the screen, or showTipsForSingleClock, which leaves it open.
 */
package com.syrenor.mactivepro.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.kaha.datepicker.time.HourAndMinutePicker;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.entity.WeekAlarmBean;
import com.syrenor.mactivepro.libble.protocol.ProtocolUtil;
import com.syrenor.mactivepro.libcommon.ui.activity.MvpBaseActivity;
import com.syrenor.mactivepro.libcommon.widget.CommonTopView;
import com.syrenor.mactivepro.mvp.presenter.EditAlarmPresenter;
import com.syrenor.mactivepro.mvp.view.IEditAlarmView;
import com.syrenor.mactivepro.ui.adapter.AlarmWeekAdapter;

import java.util.List;

/**
 * 闹钟添加，修改
 */
public class EditAlarmActivity extends MvpBaseActivity<IEditAlarmView, EditAlarmPresenter> implements IEditAlarmView {

    @BindView(R.id.topView)
    CommonTopView topView;
    @BindView(R.id.rv_week)
    RecyclerView rvWeek;
    @BindView(R.id.hour_minute_picker)
    HourAndMinutePicker hourAndMinutePicker;
    @BindView(R.id.et_label)
    EditText etLabel;
    private AlarmWeekAdapter alarmWeekAdapter;
    @BindView(R.id.tv_label)
    TextView tvLabel;

    @Override
    protected EditAlarmPresenter createPresenter() {
        return new EditAlarmPresenter();
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_edit_alarm;
    }

    @Override
    protected void initDatas() {
        topView.setIvRightImage(R.mipmap.save);
        topView.setRightVisib(true);

        // Seven columns put one weekday in each cell of a single row. Vertical scrolling is
        // switched off so the grid stays fixed inside the page.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 7) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        // For this watch type the label input and its caption are hidden. The presenter can still
        // read and write the field through getDes and setDes.
        if (ProtocolUtil.getInstance().isNJYWatch()) {
            etLabel.setVisibility(View.GONE);
            tvLabel.setVisibility(View.GONE);
        }
        rvWeek.setLayoutManager(gridLayoutManager);
        // The adapter starts with no rows; they arrive through setNewData once the presenter has
        // read the Intent.
        alarmWeekAdapter = new AlarmWeekAdapter(null);
        rvWeek.setAdapter(alarmWeekAdapter);
        // init runs after the adapter is attached, so any data the presenter pushes back lands in
        // an adapter that is ready.
        mPresenter.init(getIntent());
        alarmWeekAdapter.setOnItemClickListener((adapter, view1, position) -> mPresenter.changItemStatue(position));

        topView.setOnRightClickListener(view1 -> mPresenter.saveAlarm());

        hourAndMinutePicker.setOnTimeSelectedListener((hourOfDay, minute) -> mPresenter.changeTime(hourOfDay, minute));
    }

    @Override
    public void setNewData(List<WeekAlarmBean> weekAlarmBeans) {
        alarmWeekAdapter.setNewData(weekAlarmBeans);

    }

    @Override
    public void setDefaultData(int hour, int minute) {
        hourAndMinutePicker.setTime(hour, minute);
    }

    @Override
    public void showTips(String msg) {
        showToastShort(msg);
        finish();
    }

    @Override
    public void showTipsForSingleClock(String msg) {
        showToastShort(msg);
    }

    @Override
    public String getDes() {
        return getText(etLabel);
    }

    @Override
    public void setDes(String des) {
        setText(etLabel, des);
        // Puts the cursor after the last character; des must not be null because its length is
        // read.
        etLabel.setSelection(des.length());
    }
}
