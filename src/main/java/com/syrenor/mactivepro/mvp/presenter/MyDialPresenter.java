/*
 * Pages through the user's watch faces for the connected device's version. The first page is
 * grouped into sorted sections, and later pages are appended as flat items. currentPage is shared
 * between refresh, load-more and the request callback. A failed load-more rolls the page back so
 * the next attempt asks for the same page again. Tapping a face opens its detail page only when
 * the watch battery is at least 25.
 */
package com.syrenor.mactivepro.mvp.presenter;

import android.widget.Toast;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libble.BLESDKLocalData;
import com.syrenor.mactivepro.libcommon.entity.DialDataSort;
import com.syrenor.mactivepro.libcommon.mvp.BasePresenter;
import com.syrenor.mactivepro.libnetwork.http.OnResponseCallBack;
import com.syrenor.mactivepro.mvp.impl.DialSortDataImpl;
import com.syrenor.mactivepro.mvp.model.DialInfoModel;
import com.syrenor.mactivepro.mvp.view.IMyDialView;
import com.syrenor.mactivepro.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class MyDialPresenter extends BasePresenter<IMyDialView> {

    private final DialInfoModel model;
    /**
     * Pages are 1-based. refresh resets the page to 1, and loadMoreData advances it before
     * requesting.
     */
    private int currentPage = 1;

    public MyDialPresenter() {
        this.model = new DialInfoModel();
    }



    public void init() {
        getDialInfoData();
    }

    /**
     * 刷新
     */
    public void refresh() {
        currentPage = 1;
        getDialInfoData();
    }


    /**
     * 加载更多
     */
    public void loadMoreData() {
        currentPage++;
        getDialInfoData();
    }

    /**
     * 获取我的表盘数据
     */
    private void getDialInfoData() {
        // Captures the requested page so the callback knows which request it answers, even if
        // refresh or load-more changes currentPage in the meantime.
        final int page = currentPage;
        model.getMyDialClassInfoSort(page, BLESDKLocalData.getInstance().getDeviceVersion(), new OnResponseCallBack<List<DialDataSort.DialData>>() {
            @Override
            public void onSucceed(List<DialDataSort.DialData> data) {
                if(isViewAttached()) {
                    if (page == 1) {
                        // The first page is grouped by DialSortDataImpl. An empty result passes
                        // null so the view can show its empty state.
                        if (data != null && data.size() > 0) {
                            List<MultiItemEntity> resultList = DialSortDataImpl.getMyDialSortResult(data);
                            getView().showDialDataSort(resultList);
                            getView().hideLoadingProgress();
                        } else {
                            getView().showDialDataSort(null);
                            getView().hideLoadingProgress();
                        }
                    } else {
                        // Later pages are added as the raw dial items without grouping. An empty
                        // page tells the view there is nothing more.
                        if(data != null && data.size() > 0) {
                            List<MultiItemEntity> resultList = new ArrayList<MultiItemEntity>();
                            for (DialDataSort.DialData previewDialDatum : data) {
                                resultList.add(previewDialDatum);
                            }
                            getView().showMoreDialData(resultList);
                        } else {
                            getView().noMoreData();
                        }
                    }
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                // Rolls back only a load-more page that is still current. For example, if page 3
                // fails while currentPage is 3, it returns to 2. If a refresh has reset it to 1
                // meanwhile, it is left alone.
                if (page > 1 && currentPage == page) {
                    currentPage--;
                }
                getView().hideLoadingProgress();
                getView().showFail();
            }
        });
    }


    public void userClick(int pos, List<DialDataSort.DialData> preDataList) {
        MultiItemEntity multiItemEntity = preDataList.get(pos);
        int itemType = multiItemEntity.getItemType();
        // Only items of type 3 are cast to a dial and opened. Other item types ignore the tap.
        if(itemType == 3) {
            DialDataSort.DialData dialData = (DialDataSort.DialData) multiItemEntity;
            int batteryLevel = BLESDKLocalData.getInstance().getBatteryLevel();
            // With the battery below 25, a long toast is shown and the detail page does not open.
            if(batteryLevel < 25) {
                ToastUtil.showToast(R.string.trigger_failed_due_to_low_battery, Toast.LENGTH_LONG);
                return;
            }
            getView().toDialDetail(dialData);
        }
    }
}
