/*
 * Loads the dial catalogue for the connected watch's firmware version and flattens it, through
 * DialSortDataImpl, into one mixed list of items. userClick dispatches on item type: type 1 is a
 * category title that opens that category's page, and type 3 is a dial that opens its detail when
 * the battery allows. getTitle returns the list's first item as a category title.
 */
package com.syrenor.mactivepro.mvp.presenter;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libble.BLESDKLocalData;
import com.syrenor.mactivepro.libcommon.base.BaseApplication;
import com.syrenor.mactivepro.libcommon.entity.DialDataSort;
import com.syrenor.mactivepro.libcommon.mvp.BasePresenter;
import com.syrenor.mactivepro.libcommon.utils.LogUtil;
import com.syrenor.mactivepro.libnetwork.http.OnResponseCallBack;
import com.syrenor.mactivepro.mvp.impl.DialSortDataImpl;
import com.syrenor.mactivepro.mvp.model.DialInfoModel;
import com.syrenor.mactivepro.mvp.view.IDialView;
import com.syrenor.mactivepro.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class DialPresenter extends BasePresenter<IDialView> {

    private List<MultiItemEntity> sortResult;
    private final DialInfoModel model = new DialInfoModel();

    public void init() {
        mView.showLoadingProgress(BaseApplication.getContext().getString(R.string.loading));

        model.getDialClassInfoSort(BLESDKLocalData.getInstance().getDeviceVersion(), new OnResponseCallBack<List<DialDataSort>>() {
            @Override
            public void onSucceed(List<DialDataSort> result) {
                if (result != null && result.size() > 0) {
                    // The flattened list is kept so that userClick positions and getTitle index
                    // the same data the view shows.
                    sortResult = DialSortDataImpl.getDialSortResult(result);
                }else {
                    LogUtil.e("获取的云端表盘数据为空");
                    // An empty response becomes an empty list, so the view still gets a list and
                    // getTitle returns null.
                    sortResult = new ArrayList<>();
                }
                getView().showDialDataSort(sortResult);
                getView().hideLoadingProgress();
            }

            @Override
            public void onFailed(int error, String msg) {
                getView().hideLoadingProgress();
                getView().showFail();
            }
        });
    }



    public void userClick(int position) {
        // position must index sortResult as it was built by init.
        MultiItemEntity itemEntity = sortResult.get(position);
        int itemType = itemEntity.getItemType();
        if (itemType == 1) {
            DialDataSort.DialTitle dialTitle = (DialDataSort.DialTitle) itemEntity;
            getView().toDialPageByType(dialTitle);
        } else if (itemType == 3) {
            DialDataSort.DialData dialData = (DialDataSort.DialData) itemEntity;
            // The threshold here is 26, so a battery level of 25 is refused in this screen but
            // allowed in DialListPresenter.
            if (BLESDKLocalData.getInstance().getBatteryLevel() < 26) {
                ToastUtil.showToast(R.string.trigger_failed_due_to_low_battery, 1);
            } else {
                getView().toDialDetail(dialData);
            }
        }
    }

    public DialDataSort.DialTitle getTitle() {
        if (sortResult != null &&sortResult.size()>0) {
            // The cast is unchecked, so the first item must be a title (type 1) item.
            DialDataSort.DialTitle dialTitle = (DialDataSort.DialTitle) sortResult.get(0);
            return dialTitle;
        }
        return null;

    }
}
