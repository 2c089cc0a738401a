/*
 * Shows the user's schedules from ScheduleModel in a swipe-to-delete list, and sends each loaded
 * list and each deletion to the device through ProtocolUtil. initDatas sets up the adapter and
 * swipe helper before the first load, so the load callback has an adapter to fill. Adding is
 * refused once MAX_SCHEDULE items are listed. The add and edit screens are opened with request
 * code 10086, and the list is reloaded when any screen returns result code 1000. An empty list or
 * a deletion that leaves no items swaps the list for the empty-state image and text.
 */
package com.syrenor.mactivepro.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.we.swipe.helper.WeSwipe;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libble.protocol.ProtocolUtil;
import com.syrenor.mactivepro.libcommon.entity.ScheduleBean;
import com.syrenor.mactivepro.libcommon.ui.activity.BaseActivity;
import com.syrenor.mactivepro.libcommon.utils.ToastUtil;
import com.syrenor.mactivepro.libnetwork.http.OnResponseCallBack;
import com.syrenor.mactivepro.mvp.model.ScheduleModel;
import com.syrenor.mactivepro.ui.adapter.ScheduleAdapter;

import java.util.List;

public class ScheduleActivity extends BaseActivity {
    @BindView(R.id.rv_schedule)
    RecyclerView rvSchedule;
    @BindView(R.id.iv_no_schedule)
    ImageView ivNoSchedule;
    @BindView(R.id.tv_no_schedule)
    TextView tvNoSchedule;
    @BindView(R.id.iv_schedule_add)
    ImageView ivScheduleAdd;

    ScheduleModel scheduleModel = new ScheduleModel();
    ScheduleAdapter scheduleAdapter;

    private WeSwipe attach;

    /**
     * Upper limit on listed schedules. It is checked against the adapter count before opening the
     * add screen and is also inserted into the limit message.
     */
    private static final int MAX_SCHEDULE = 5;

    @Override
    protected void initDatas() {
        initView();
        getScheduleList();
    }

    private void getScheduleList() {
        // A non-empty result replaces the adapter contents and pushes the whole list to the
        // device. A null or empty result shows the empty state. A failed request changes nothing
        // on screen.
        scheduleModel.getScheduleList(new OnResponseCallBack<List<ScheduleBean>>() {
            @Override
            public void onSucceed(List<ScheduleBean> data) {
                if (null != data && data.size() != 0 ) {
                    ivNoSchedule.setVisibility(View.GONE);
                    tvNoSchedule.setVisibility(View.GONE);
                    rvSchedule.setVisibility(View.VISIBLE);
                    scheduleAdapter.setList(data, true);
                    //同步告诉固件
                    ProtocolUtil.getInstance().addScheduleList(data);
                } else {
                    ivNoSchedule.setVisibility(View.VISIBLE);
                    tvNoSchedule.setVisibility(View.VISIBLE);
                    rvSchedule.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailed(int code, String msg) {

            }
        });
    }

    private void initView() {
        rvSchedule.setLayoutManager(new LinearLayoutManager(this));
        scheduleAdapter = new ScheduleAdapter(this);
        rvSchedule.setAdapter(scheduleAdapter);
        attach = WeSwipe.attach(rvSchedule);
        scheduleAdapter.setWeSwipe(attach);
        // Fires when an item is swiped away. The item is removed from the adapter only after the
        // server confirms the delete, and the device is told first.
        scheduleAdapter.setDeletedItemListener(new ScheduleAdapter.DeletedItemListener() {
            @Override
            public void deleted(final int position) {
                // The item is captured when the swipe delete fires, and its current position is
                // looked up again in the callback.
                final ScheduleBean deletedBean = scheduleAdapter.getItem(position);
                scheduleModel.deleteSchedule(deletedBean.getId(), new OnResponseCallBack<String>() {
                    @Override
                    public void onSucceed(String data) {
                        //同步告诉固件
                        ProtocolUtil.getInstance().deleteSchedule(deletedBean.getId());
                        // The ids are compared in text form, so the match does not depend on the
                        // id's declared type. Only the first matching row is removed.
                        for (int i = 0; i < scheduleAdapter.getItemCount(); i++) {
                            ScheduleBean item = scheduleAdapter.getItem(i);
                            if (null != item && String.valueOf(item.getId()).equals(String.valueOf(deletedBean.getId()))) {
                                scheduleAdapter.removeDataByPosition(i);
                                break;
                            }
                        }
                        // A null first item is treated as an empty list, which switches to the
                        // empty state.
                        if (null == scheduleAdapter.getItem(0)){
                            ivNoSchedule.setVisibility(View.VISIBLE);
                            tvNoSchedule.setVisibility(View.VISIBLE);
                            rvSchedule.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        // On failure only the server message is shown, and the item stays in the
                        // list.
                        ToastUtil.show(ScheduleActivity.this, msg);
                    }
                });
            }
        });
        // The tapped schedule is passed whole, serialized in the bundle, to the edit screen.
        scheduleAdapter.setItemClickListener(new ScheduleAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                ScheduleBean scheduleBean = scheduleAdapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putSerializable("scheduleBean",scheduleBean);
                Intent intent = new Intent(ScheduleActivity.this,EditScheduleActivity.class);
                intent.putExtras(bundle);
                startActivityForResult(intent, 10086);
            }
        });
    }

    @OnClick({R.id.iv_no_schedule, R.id.iv_schedule_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_schedule_add:
                // Example: with 5 items listed, 5 >= 5, so the limit message is shown with 5 and
                // the add screen is not opened.
                if (scheduleAdapter.getItemCount() >= MAX_SCHEDULE) {
                    ToastUtil.show(this, String.format(getString(R.string.str_max_schedule), MAX_SCHEDULE));
                } else {
                    startActivityForResult(new Intent(this, AddScheduleActivity.class), 10086);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code returning result code 1000 triggers a reload from the server.
        if (resultCode == 1000){
            getScheduleList();
        }
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_schedule;
    }
}
