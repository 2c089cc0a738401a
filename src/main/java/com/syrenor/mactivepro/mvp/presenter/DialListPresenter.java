/*
 * Loads a server-side list of dials for one category, page by page. init reads the title, type and
 * DialTitle from the Intent, and only loads when the DialTitle extra is present. refresh restarts
 * at page 1 and loadMoreData advances the page. getDialInfoData chooses the class id and rolls the
 * page back when a later page fails. userClick opens a dial's detail only when the battery is high
 * enough.
 */
package com.syrenor.mactivepro.mvp.presenter;

import android.content.Intent;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libble.BLESDKLocalData;
import com.syrenor.mactivepro.libcommon.entity.DialDataSort;
import com.syrenor.mactivepro.libcommon.mvp.BasePresenter;
import com.syrenor.mactivepro.libnetwork.http.OnResponseCallBack;
import com.syrenor.mactivepro.mvp.model.DialInfoModel;
import com.syrenor.mactivepro.mvp.view.IDialListView;
import com.syrenor.mactivepro.util.ToastUtil;

import java.util.List;

public class DialListPresenter extends BasePresenter<IDialListView> {
    private final DialInfoModel model = new DialInfoModel();

    private int currentPage = 1;
    private int type;
    private int adapterId;
    private DialDataSort.DialTitle dialTitle ;

    public void init(Intent intent) {
        currentPage = 1;
        String title = intent.getStringExtra("DIAL_TYPE_NAME");
        // Defaults to -1 when absent, which is not 0, so the class id then comes from dialTitle.
        type = intent.getIntExtra("DIAL_TYPE",-1);
        // Returning here leaves dialTitle and adapterId unset.
        if (!isViewAttached()){
            return;
        }
        getView().setTitle(title);
        dialTitle = (DialDataSort.DialTitle) intent.getSerializableExtra("key1");
        if (dialTitle!=null){
            adapterId = dialTitle.getAdpterId();
            getDialInfoData();
        }
    }

    public void refresh() {
        currentPage = 1;
        getDialInfoData();
    }

    public void loadMoreData() {
        currentPage++;
        getDialInfoData();
    }

    private void getDialInfoData() {

        // The loading dialog is only shown for the first page; later pages load without it.
        if (currentPage == 1) {
            getView().showLoadingProgress("");
        }
        int classId;
        if (type==0){
            classId = 0;
        }else {
            // Relies on the dialTitle stored by init.
            classId = dialTitle.getId();
        }

        model.getDialInfoByClassId(adapterId,currentPage,classId, new OnResponseCallBack<List<DialDataSort.DialData>>() {
            @Override
            public void onSucceed(List<DialDataSort.DialData> result) {
                if (!isViewAttached()){
                    return;
                }
                if (result != null && result.size()>0) {
                    if (currentPage == 1) {
                        getView().showDialData(result);
                        getView().hideLoadingProgress();
                    } else {
                        getView().showMoreDialData(result);
                    }

                } else {
                    getView().hideLoadingProgress();
                    getView().noMoreData();
                }
            }

            @Override
            public void onFailed(int error, String msg) {
                if (currentPage == 1) {
                    getView().hideLoadingProgress();
                } else {
                    // Rolls the page back so the next loadMoreData asks for the same page again.
                    // Example: a failure on page 3 sets currentPage to 2, and the next call
                    // requests page 3 again.
                    currentPage--;
                }
            }
        });

    }


    public void userClick(int position,List<DialDataSort.DialData> adapterData) {
        MultiItemEntity itemEntity = adapterData.get(position);
        int itemType = itemEntity.getItemType();
        // Only items of type 3 are dials; other item types are ignored.
        if (itemType == 3){
            DialDataSort.DialData dialData = (DialDataSort.DialData) itemEntity;
            // A battery level of 24 is refused with a toast, while 25 opens the detail screen.
            if ( BLESDKLocalData.getInstance().getBatteryLevel() < 25) {
                ToastUtil.showToast(R.string.trigger_failed_due_to_low_battery, 1);
            }else {
                getView().toDialDetail( dialData);

            }

        }
    }

    public void addInstallationRecords(int id) {
        model.AddInstallationRecords(id);
    }
}
