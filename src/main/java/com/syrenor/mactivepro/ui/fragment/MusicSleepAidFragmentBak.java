/*
 * Shows a two-column grid of music from one sheet id, loaded page by page through
 * HFOpenApi.sheetMusic. The first page comes from lazyData and later pages come from the load-more
 * gesture. Each page of MusicRecord entries is appended to allData, which is then handed to the
 * adapter whole. The count used to stop paging is read from the response metadata. A tap on an
 * item picks a cover image and a free flag from the record and opens PlayMusicSleepAidActivityBak
 * with them.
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
import com.hfopen.sdk.entity.Cover;
import com.hfopen.sdk.entity.MusicList;
import com.hfopen.sdk.entity.MusicRecord;
import com.hfopen.sdk.hInterface.DataResponse;
import com.hfopen.sdk.manager.HFOpenApi;
import com.hfopen.sdk.rx.BaseException;
import com.syrenor.mactivepro.R;
import com.example.basic.utils.CommonUtils;
import com.syrenor.mactivepro.libcommon.utils.LanguageUtil;
import com.syrenor.mactivepro.libmvp.BaseLazyFragment;
import com.syrenor.mactivepro.libmvp.BasePresenter;
import com.syrenor.mactivepro.ui.activity.PlayMusicSleepAidActivityBak;
import com.syrenor.mactivepro.ui.adapter.MusicSleepAidAdapterBak;
import com.syrenor.mactivepro.util.dp.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class MusicSleepAidFragmentBak extends BaseLazyFragment {
  private static final String KEY_ID = "KEY_ID";

  @BindView(R.id.refreshLayout)
  SmartRefreshLayout refreshLayout;
  @BindView(R.id.recycler_view)
  RecyclerView recyclerView;

  /**
   * Total record count taken from the metadata of the latest successful response; paging stops
   * once allData holds at least this many records.
   */
  private int totalCount;
  private int id;
  private List<MusicRecord> allData = new ArrayList<>();
  /**
   * Page number of the current request, starting at 1; load-more increments it beforehand and
   * onError undoes that for load-more requests.
   */
  private Integer page = 1;
  private Integer pageSize = 20;

  private MusicSleepAidAdapterBak adapter;

  /**
   * The id is stored in the arguments so that onCreate can recover it, including after the
   * fragment is recreated.
   */
  public static MusicSleepAidFragmentBak newInstance(int id) {
    MusicSleepAidFragmentBak fragment = new MusicSleepAidFragmentBak();
    Bundle bundle = new Bundle();
    bundle.putInt(KEY_ID, id);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    getArgument();
  }

  private void getArgument() {
    if (getArguments() == null) {
      return;
    }
    // Without arguments, id stays 0.
    id = getArguments().getInt(KEY_ID);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    View view = super.onCreateView(inflater, container, savedInstanceState);
    initView();
    return view;
  }

  private void initView() {
    recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
    // One spacing value serves as the left padding and as each item's top and right offset; with
    // tem = 28 px, that gives 28 px on the outer left, between the columns and on the outer right.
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
    // The adapter starts empty and is filled by the first successful response.
    recyclerView.setAdapter(adapter = new MusicSleepAidAdapterBak(null));
    adapter.setOnItemClickListener(onItemClickListener);
    refreshLayout.setEnableRefresh(false);
    refreshLayout.setEnableLoadMore(true);
    refreshLayout.setOnLoadMoreListener(onLoadMoreListener);
  }

  /**
   * Uses the third cover when there are at least three, otherwise the last one; for example, two
   * covers give index 1, and a null or empty list gives an empty string.
   */
  public static String getImgUrl(List<Cover> coverList) {
    if (coverList == null) {
      return "";
    }
    if (coverList.size() >= 3) {
      return coverList.get(2).getUrl();
    }
    if (coverList.size() == 2) {
      return coverList.get(1).getUrl();
    }
    if (coverList.size() == 1) {
      return coverList.get(0).getUrl();
    }
    return "";
  }

  @Override
  protected void lazyData() {
    sheetMusic(true);
  }

  private void sheetMusic(boolean isRefresh) {
    // 0 for Chinese, 1 for other languages
    int lang = LanguageUtil.isZh(getResources()) ? 0 : 1;
    // page and pageSize are sent as they stand; the callbacks below run later and read isRefresh
    // from this call.
    HFOpenApi.getInstance().sheetMusic(id, lang, page, pageSize, new DataResponse<MusicList>() {
      @Override
      public void onSuccess(MusicList data, String message) {
        // The indicators are stopped before the null check, so an empty response still ends the
        // loading animation and leaves the list unchanged.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if(data == null || data.getRecord() == null){
          return;
        }
        // A refresh replaces the accumulated records; load-more appends the new page after them.
        if (isRefresh) {
          allData.clear();
        }
        List<MusicRecord> record= data.getRecord();
        // totalCount is refreshed on every successful page, so the stop condition follows the
        // server's latest count.
        totalCount = data.getMeta().getTotalCount();
        allData.addAll(record);
        adapter.setNewData(allData);
      }

      @Override
      public void onError(BaseException e) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // Only a load-more failure moves page back, so the next pull requests the page that
        // failed.
        if (!isRefresh) {
          page--;
        }
      }
    });
  }

  /**
   * this.adapter refers to the field, because the lambda parameter has the same name.
   */
  private final BaseQuickAdapter.OnItemClickListener onItemClickListener = (adapter, view, position) -> {
    MusicRecord musicRecord = this.adapter.getData().get(position);
    String imgUrl = getImgUrl(musicRecord.getCover());
    // free stays 0 when the record has no versions; otherwise it is the first version's value.
    int free = 0;
    if (musicRecord.getVersion() != null && !musicRecord.getVersion().isEmpty()) {
      free = musicRecord.getVersion().get(0).getFree();
    }
    PlayMusicSleepAidActivityBak.open(getContext(), musicRecord.getMusicId(), musicRecord.getMusicName(),
            imgUrl, free, musicRecord.getTag());
  };

  private OnLoadMoreListener onLoadMoreListener = refreshLayout -> {
    // For example, with totalCount = 30 and pageSize 20, the second page brings allData to 30, and
    // the next pull turns load-more off instead of asking for page 3.
    if (allData.size() >= totalCount) {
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
