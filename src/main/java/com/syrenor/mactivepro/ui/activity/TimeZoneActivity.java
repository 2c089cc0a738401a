/*
 * Shows a list of time zones loaded through TimeZoneModel; tapping an entry posts it in a
 * TimeZoneEvent on EventBus and closes the screen. The search field opens SearchTimeZoneActivity
 * with the loaded list and also closes this screen. Loading starts once in onCreate after the list
 * and its adapter exist, and the request is handed this activity's lifecycle provider.
 */
package com.syrenor.mactivepro.ui.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.entity.RespTimeZoneData;
import com.syrenor.mactivepro.libmvp.BaseActivity;
import com.syrenor.mactivepro.libmvp.BasePresenter;
import com.syrenor.mactivepro.libnetwork.http.OnResponseCallBack;
import com.syrenor.mactivepro.mvp.model.TimeZoneModel;
import com.syrenor.mactivepro.ui.adapter.ContactAdapter;
import com.syrenor.mactivepro.util.eventbus.TimeZoneEvent;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.navi.NaviLifecycle;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TimeZoneActivity extends BaseActivity {

    @BindView(R.id.rv_time_zone)
    RecyclerView rvTimeZone;

    private ContactAdapter adapter;
    private List<RespTimeZoneData> datas;

    /**
     * A new provider is created on every call; initData passes one to the model's request.
     */
    public LifecycleProvider<ActivityEvent> getLifecycleProvider() {
        return NaviLifecycle.createActivityLifecycleProvider(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getIntentData and initAssembly are empty; the order still matters because initView must
        // create the adapter before initData's callback calls setData on it.
        getIntentData();
        initAssembly();
        initView();
        initData();
    }

    private void getIntentData() {
    }

    private void initAssembly() {
    }

    private void initView() {
        rvTimeZone.setLayoutManager(new LinearLayoutManager(this));
        rvTimeZone.setAdapter(adapter = new ContactAdapter());
        // The event is posted before finish, so the chosen entry reaches subscribers while this
        // screen closes.
        adapter.setItemClickListener(index -> {
            RespTimeZoneData data = adapter.getItem(index);
            EventBus.getDefault().post(new TimeZoneEvent(data));
            finish();
        });
    }

    @Override
    protected BasePresenter bindPresenter() {
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_time_zone;
    }

    @OnClick({R.id.fl_back, R.id.tv_time_zone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.tv_time_zone:
                //选择时区，搜索时区
                SearchTimeZoneActivity.open(this, (ArrayList<RespTimeZoneData>) datas);
                finish();
                break;
        }
    }


    private void initData() {
        TimeZoneModel mode = new TimeZoneModel();
        // The model is set up with the context before the request, and the results are converted
        // before they are stored.
        mode.setTimeZoneString(context);
        mode.getTimeZoneData(getLifecycleProvider(), new OnResponseCallBack<List<RespTimeZoneData>>() {
            @Override
            public void onSucceed(List<RespTimeZoneData> bean) {
                Log.i(TAG, "onSucceed: " + bean);
                // The converted list is used both for the search screen's data and for the
                // adapter.
                mode.convertTimeZoneString(bean);
                datas = bean;
                adapter.setData(bean);
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                // Failure is only logged; the list stays empty and datas stays null.
                Log.i(TAG, "onFailed: " + errorMsg);
            }
        });
    }
}
