/*
 * Lists alarm clocks in a vertical list and passes user changes to AlarmClockPresenter. The
 * presenter calls back through the IAlarmClockView methods to replace the list, remove a row, show
 * or hide the add button and reset the adapter's positions. Toggling a row's switch goes to
 * onItemCheckChange, and tapping a row opens EditAlarmActivity with that row's position. The add
 * button opens the same screen without that extra, and a long press asks for confirmation before
 * deleting.
 */
package com.syrenor.mactivepro.ui.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libble.protocol.entity.AlarmClockInfo;
import com.syrenor.mactivepro.libcommon.ui.activity.MvpBaseActivity;
import com.syrenor.mactivepro.libcommon.widget.dialog.BaseDialog;
import com.syrenor.mactivepro.mvp.presenter.AlarmClockPresenter;
import com.syrenor.mactivepro.mvp.view.IAlarmClockView;
import com.syrenor.mactivepro.ui.adapter.AlarmClockAdapter;
import com.syrenor.mactivepro.util.DialogUtil;

import java.util.List;

public class AlarmClockActivity extends MvpBaseActivity<IAlarmClockView, AlarmClockPresenter> implements IAlarmClockView {
    @BindView(R.id.rv_clock)
    RecyclerView rvClock;
    @BindView(R.id.iv_add_alarm)
    ImageView ivAddButton;
    private AlarmClockAdapter adapter;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_alarm_clock;
    }

    @Override
    protected AlarmClockPresenter createPresenter() {
        return new AlarmClockPresenter();
    }


    @Override
    protected void initDatas() {
        rvClock.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // Starts with no data, so the empty view shows until the presenter supplies a list.
        adapter = new AlarmClockAdapter(null);
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_no_alarm_clock, null);
        adapter.setEmptyView(emptyView);
        rvClock.setAdapter(adapter);
        adapter.openLoadAnimation();
        adapter.setListener((clockInfo, open) -> mPresenter.onItemCheckChange(clockInfo, open));
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            Intent intent = new Intent(getActivity(), EditAlarmActivity.class);
            // The row position goes under "key1"; the add button starts the same screen without
            // it.
            intent.putExtra("key1", position);
            startActivity(intent);
        });
        adapter.setOnItemLongClickListener((adapter1, view, position) -> {
            showDeleteDialog(adapter1, position);
            // Returning true consumes the long press so it is not also handled as a click.
            return true;
        });
        // A zero change duration makes row updates, such as a switch toggle, redraw at once
        // without the cross-fade.
        rvClock.getItemAnimator().setChangeDuration(0);
    }

    @OnClick({R.id.iv_add_alarm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_add_alarm:
                toTargetActivity(EditAlarmActivity.class);
                break;
        }
    }

    private void showDeleteDialog(BaseQuickAdapter adapter, int pos){
        DialogUtil.showDeleteClockDialog(getActivity(), new BaseDialog.ICallBack() {
            @Override
            public void onRight() {
                // Deletes the item at the position captured when the long press happened, passing
                // both the item and its index to the presenter.
                mPresenter.deleteItem((AlarmClockInfo)adapter.getData().get(pos),pos);
            }

            @Override
            public void onLeft() {

            }
        });
    }
    @Override
    public void updateAlarmClockData(List<AlarmClockInfo> list) {
        adapter.setNewData(list);
    }

    @Override
    public void hideAddButton(boolean isHide) {
        // Passing true hides the add button, and passing false shows it.
        setVisible(ivAddButton, !isHide);
    }

    @Override
    public void itemRemove(int position) {
        // Delegates to the adapter's own removal method instead of replacing the whole list.
        adapter.notifyItemDelete(position);
    }

    @Override
    public void resetLocalPos() {
        adapter.resetLocalPos();
    }

}
