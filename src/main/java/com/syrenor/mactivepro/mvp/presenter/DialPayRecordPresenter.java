/*
 * Pages through dial purchase records of a selected status, 5 records at a time. init and
 * selectPayStatus set the status (-1 means all) and restart at page 1. refreshPayList also
 * restarts at page 1, and loadMorePayList advances the page. The result handler tells an empty
 * first page apart from the end of the list. cancelPay cancels one order and reports the outcome
 * to the view. onDestory cancels pending requests.
 */
package com.syrenor.mactivepro.mvp.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.syrenor.mactivepro.libcommon.entity.DialPayDetailEntity;
import com.syrenor.mactivepro.libcommon.mvp.BasePresenter;
import com.syrenor.mactivepro.libnetwork.bean.response.DialPayEntity;
import com.syrenor.mactivepro.libnetwork.http.OnResponseCallBack;
import com.syrenor.mactivepro.mvp.model.DialPayRecordModel;
import com.syrenor.mactivepro.mvp.view.IDialPayRecordView;

import java.util.List;

public class DialPayRecordPresenter extends BasePresenter<IDialPayRecordView> {

    private static final int SELECT_ALL_PAY_LIST = -1;
    private static final int PAGE_SIZE = 5;

    private DialPayRecordModel model = new DialPayRecordModel();
    private int mPage = 1;
    private int mStatus;

    public void init() {

        selectPayStatus(SELECT_ALL_PAY_LIST);
    }

    private void getAllPayList(int page, int size, int status) {
        model.requestAllPayList(page, size, status, new OnResponseCallBack<DialPayEntity>() {
            @Override
            public void onSucceed(DialPayEntity result) {
                // getData() must be non-null whenever result is. Data is only shown when
                // getCount() is above 0; a non-empty list with a count of 0 shows nothing at all.
                if (result != null && result.getData().size() > 0) {
                    if (result.getCount() > 0) {
                        List<DialPayDetailEntity> list = result.getData();
                        getView().displayPayList(list);
                    }

                } else {
                    if (page == 1) {
                        getView().empty();
                    } else {
                        getView().noLoadMore();
                    }
                }
            }

            @Override
            public void onFailed(int error, String msg) {
                // page is the value captured for this request. Example: loading page 3 fails while
                // mPage is still 3, so mPage becomes 2; if selectPayStatus has reset mPage to 1 in
                // the meantime, it is left alone.
                if (page > 1 && page == mPage) {
                    mPage--;
                }
                // The loading dialog is hidden on failure only; the success path does not hide it.
                getView().hideLoadingProgress();
            }
        });
    }

    public void cancelPay(DialPayDetailEntity dial) {
        model.cancelPay(dial.getOrderId(), new OnResponseCallBack<Object>() {
            @Override
            public void onSucceed(Object result) {
                getView().cancelSuccess(dial);
            }

            @Override
            public void onFailed(int error, String msg) {
                getView().showCancelToast();
            }
        });
    }

    public void loadMorePayList() {
        mPage++;
        getAllPayList(mPage, PAGE_SIZE, mStatus);
    }

    public void refreshPayList() {
        mPage = 1;
        getAllPayList(mPage, PAGE_SIZE, mStatus);
    }

    public void selectPayStatus(int status) {
        mStatus = status;
        mPage = 1;
        getAllPayList(mPage, PAGE_SIZE, status);
    }

    @Override
    public void onDestory(LifecycleOwner owner) {
        super.onDestory(owner);

        // Stops pending model requests so their callbacks do not reach a destroyed view.
        model.cancelRequest();
    }

}
