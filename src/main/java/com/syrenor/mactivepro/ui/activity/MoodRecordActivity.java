/*
 * Lists the user's mood records page by page, with pull-to-refresh and load-more. MoodModel
 * fetches one page per call. initDatas loads page 1, onRefresh reloads page 1 and replaces the
 * list, and onLoadMore appends the page held in currentPage. After any success, currentPage holds
 * the next page to fetch, and a failed call leaves both it and the list unchanged.
 */
package com.syrenor.mactivepro.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.ui.activity.BaseActivity;
import com.syrenor.mactivepro.libnetwork.bean.response.MoodData;
import com.syrenor.mactivepro.libnetwork.http.OnResponseCallBack;
import com.syrenor.mactivepro.mvp.model.MoodModel;
import com.syrenor.mactivepro.ui.adapter.MoodRecordAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的心情记录
 */
public class MoodRecordActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.rv_mood_record)
    RecyclerView rvMoodRecord;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;

    private MoodRecordAdapter moodRecordAdapter;
    private List<MoodData.Records> moodBeanList;
    private MoodModel moodModel = new MoodModel();
    /**
     * Next page to request. It becomes 2 once page 1 loads, then 3, 4 and so on with each
     * successful load-more. If the first load fails it stays 1, so a load-more asks for page 1
     * again.
     */
    private int currentPage = 1;

    @Override
    protected void initDatas() {
        // initView must run first, because the success callback uses the adapter.
        initView();
        moodModel.getMoodRecoding(currentPage, new OnResponseCallBack<MoodData>() {
            @Override
            public void onSucceed(MoodData data) {
                // Replaces the empty starting list with page 1.
                moodRecordAdapter.setNewData(data.getRecords());
                currentPage = 2;
            }

            @Override
            public void onFailed(int code, String message) {

            }
        });

    }

    private void initView() {
        moodBeanList = new ArrayList<>();
        moodRecordAdapter = new MoodRecordAdapter(moodBeanList);
        // Inflated with no parent, then shown above the records as the adapter's header.
        View view = View.inflate(getActivity(), R.layout.my_mood_head_view, null);
        moodRecordAdapter.addHeaderView(view);
        rvMoodRecord.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        rvMoodRecord.setAdapter(moodRecordAdapter);
        smartRefresh.setOnRefreshListener(this);
        smartRefresh.setOnLoadMoreListener(this);
    }


    @Override
    protected int getLayoutResID() {
        return R.layout.activity_mood_record;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        moodModel.getMoodRecoding(1, new OnResponseCallBack<MoodData>() {
            @Override
            public void onSucceed(MoodData data) {
                moodRecordAdapter.setNewData(data.getRecords());
                currentPage = 2;
                // Both indicators are finished on every outcome, so neither spinner stays up
                // whichever gesture started it.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onFailed(int code, String message) {
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
        });
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        moodModel.getMoodRecoding(currentPage, new OnResponseCallBack<MoodData>() {
            @Override
            public void onSucceed(MoodData data) {
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // Appends to the adapter's own list and passes it back, so earlier pages stay in
                // place. For example, with two pages shown and currentPage 3, a success adds page
                // 3's records and currentPage becomes 4.
                List<MoodData.Records> moodBeans = moodRecordAdapter.getData();
                moodBeans.addAll(data.getRecords());
                moodRecordAdapter.setNewData(moodBeans);
                currentPage++;
            }

            @Override
            public void onFailed(int code, String message) {
                // currentPage is left as it is, so the next load-more asks for the same page
                // again.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
        });
    }
}
