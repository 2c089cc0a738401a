/*
 * Shows a two-column grid of sleep-aid music for one category id and loads it one page at a time
 * from MusicSleepModel. The first page is fetched by lazyData, and later pages are fetched when
 * the user pulls up to load more. Each response is appended to allData and the adapter is given
 * the whole list again. page, total and allData are shared by the load-more listener and the
 * response callbacks. Tapping an item opens the player screen with that item's data.
 */
package com.syrenor.mactivepro.ui.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syrenor.mactivepro.R;
import com.example.basic.utils.CommonUtils;
import com.syrenor.mactivepro.libcommon.utils.NJJLog;
import com.syrenor.mactivepro.libmvp.BaseLazyFragment;
import com.syrenor.mactivepro.libmvp.BasePresenter;
import com.syrenor.mactivepro.libnetwork.bean.response.MusicInfoData;
import com.syrenor.mactivepro.mvp.model.MusicSleepModel;
import com.syrenor.mactivepro.ui.activity.PlayMusicSleepAidActivity;
import com.syrenor.mactivepro.ui.adapter.MusicSleepAidAdapter;
import com.syrenor.mactivepro.util.dp.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.navi.NaviLifecycle;

import java.util.ArrayList;
import java.util.List;

public class MusicSleepAidFragment extends BaseLazyFragment {
  /**
   * Bundle key under which newInstance stores the category id that onCreate reads back.
   */
  private static final String KEY_ID = "KEY_ID";

  @BindView(R.id.refreshLayout)
  SmartRefreshLayout refreshLayout;
  @BindView(R.id.recycler_view)
  RecyclerView recyclerView;

  /**
   * Record count reported by the latest successful response; the load-more listener compares
   * allData's size against it to decide whether more pages exist.
   */
  private int total;
  private int id;
  private List<MusicInfoData> allData = new ArrayList<>();
  /**
   * Page number of the request in flight or last completed, starting at 1; load-more raises it
   * before a request, and a failed load-more lowers it again.
   */
  private Integer page = 1;
  private Integer pageSize = 20;

  private MusicSleepAidAdapter adapter;

  /**
   * Puts the id in the arguments Bundle, so onCreate can read it again when the fragment is
   * recreated from saved state.
   */
  public static MusicSleepAidFragment newInstance(int id) {
    MusicSleepAidFragment fragment = new MusicSleepAidFragment();
    Bundle bundle = new Bundle();
    bundle.putInt(KEY_ID, id);
    fragment.setArguments(bundle);
    return fragment;
  }

  /**
   * Builds a new lifecycle provider on every call and passes it with each model request.
   */
  public LifecycleProvider<ActivityEvent> getLifecycleProvider() {
    return NaviLifecycle.createActivityLifecycleProvider(this);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    getArgument();
  }

  /**
   * Without arguments, id keeps its default of 0 and requests are made with that value.
   */
  private void getArgument() {
    if (getArguments() == null) {
      return;
    }
    id = getArguments().getInt(KEY_ID);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    // initView uses the bound refreshLayout and recyclerView, so it runs only after the base class
    // has created the layout.
    View view = super.onCreateView(inflater, container, savedInstanceState);
    initView();
    return view;
  }

  private void initView() {
    recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
    // The same value is used for the left padding and for each item's top and right offset; with
    // tem = 28 px, the grid starts 28 px from the left edge, the two columns are 28 px apart, and
    // the right column ends 28 px from the edge.
    int tem = CommonUtils.takeEven(Utils.dp2px(getContext(), 14));
    recyclerView.setPadding(tem, 0, 0, 0);
    recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
      @Override
      public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
          outRect.top = tem;
          outRect.right = tem;
        }
      }
    });
    // The adapter starts with no data; the first response fills it.
    recyclerView.setAdapter(adapter = new MusicSleepAidAdapter(null));
    adapter.setOnItemClickListener(onItemClickListener);
    // Pull-to-refresh is off; only the load-more gesture triggers further requests.
    refreshLayout.setEnableRefresh(false);
    refreshLayout.setEnableLoadMore(true);
    refreshLayout.setOnLoadMoreListener(onLoadMoreListener);
  }

  @Override
  protected void lazyData() {
    sheetMusic(true);
  }

  private void sheetMusic(boolean isRefresh) {
    MusicSleepModel.getInstance()
            .getMusic(getLifecycleProvider(), id, page, pageSize, data -> {
              // When the response or its records are missing, the loading indicators are stopped
              // and the list, total and page are left unchanged.
              if(data == null || data.getRecords() == null){
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                return;
              }
              refreshLayout.finishRefresh();
              refreshLayout.finishLoadMore();
              // A refresh replaces the accumulated list, while load-more appends to it, so the
              // adapter always holds pages 1 through page in order.
              if (isRefresh) {
                allData.clear();
              }
              List<MusicInfoData> record = data.getRecords();
              total = data.getTotal();
              allData.addAll(record);
              adapter.setNewData(allData);
            }, throwable -> {
              throwable.printStackTrace();
              // Only a failed load-more moves page back, so the next pull asks for the same page
              // again; for example, a failed request for page 3 leaves page at 2, and the next
              // pull requests 3 once more.
              if (!isRefresh) {
                page--;
              }
              refreshLayout.finishRefresh();
              refreshLayout.finishLoadMore();
              NJJLog.i(TAG, "getStock throwable:" + throwable.getMessage());
            });
  }

  /**
   * The lambda parameter is also called adapter, so this.adapter is used to reach the field;
   * position indexes into the adapter's current data.
   */
  private final BaseQuickAdapter.OnItemClickListener onItemClickListener = (adapter, view, position) -> {
    MusicInfoData musicInfoData = this.adapter.getData().get(position);
    PlayMusicSleepAidActivity.open(getContext(), musicInfoData);
  };

  private OnLoadMoreListener onLoadMoreListener = refreshLayout -> {
    // With total = 45 and pageSize 20, pages 1, 2 and 3 bring allData to 45, and the next pull
    // stops the indicators and turns load-more off for good instead of requesting page 4.
    if (allData.size() >= total) {
      this.refreshLayout.finishRefresh();
      this.refreshLayout.finishLoadMore();
      this.refreshLayout.setEnableLoadMore(false);
      return;
    }
    page++;
    sheetMusic(false);
  };

  @Override
  protected BasePresenter bindPresenter() {
    return null;
  }

  @Override
  public int getContentViewId() {
    return R.layout.fragment_music_sleep_aid;
  }
}
