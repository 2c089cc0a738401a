/*
 * Loads game pay records through GamePayRecordModel.requestAllPayList, five per page, for the
 * status in mStatus; init starts with SELECT_ALL_PAY_LIST (-1). All public loads go through
 * getAllGamePayList using the shared mPage and mStatus. Choosing a status or refreshing restarts
 * at page 1, while loading more increments mPage first. Results reach the view as a page of rows,
 * an empty state on page 1, or a no-more signal on later pages. Outstanding requests are cancelled
 * when the owner is destroyed.
 */
package com.syrenor.mactivepro.mvp.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.syrenor.mactivepro.libcommon.entity.GameRecordDetailEntity;
import com.syrenor.mactivepro.libcommon.entity.GameRecordEntity;
import com.syrenor.mactivepro.libcommon.mvp.BasePresenter;
import com.syrenor.mactivepro.libnetwork.http.OnResponseCallBack;
import com.syrenor.mactivepro.mvp.model.GamePayRecordModel;
import com.syrenor.mactivepro.mvp.view.IGamePayRecordView;

import java.util.List;

public class GamePayRecordPresenter extends BasePresenter<IGamePayRecordView> {

    private static final int SELECT_ALL_PAY_LIST = -1;
    private static final int PAGE_SIZE = 5;
    private GamePayRecordModel model;
    private int mPage = 1;

    private int mStatus;

    public GamePayRecordPresenter() {
        model = new GamePayRecordModel();
    }

    public void init() {
        selectPayStatus(SELECT_ALL_PAY_LIST);
    }

    private void getAllGamePayList(final int currentPage, int pageSize, int type) {
        model.requestAllPayList(currentPage, pageSize, type, new OnResponseCallBack<GameRecordEntity>() {
            @Override
            public void onSucceed(GameRecordEntity mGameRecordEntity) {
                // A null result or empty data list is treated as no records on page 1 and as the
                // end of the list afterwards.
                if (mGameRecordEntity == null || mGameRecordEntity.getData().size()<=0) {
                    if (currentPage == 1) {
                        getView().empty();
                    } else {
                        getView().noLoadMore();
                    }
                    return;
                }
                if(mGameRecordEntity.getCount() > 0){
                    List<GameRecordDetailEntity> gamePayRecordList = mGameRecordEntity.getData();
                    getView().displayPayList(gamePayRecordList);
                }

            }

            @Override
            public void onFailed(int code, String msg) {
                // A failed later page rolls mPage back only while it is still current, so the next
                // load-more retries it. Only the progress indicator is hidden, and rows already on
                // screen stay.
                if (currentPage > 1 && mPage == currentPage) {
                    mPage--;
                }
                getView().hideLoadingProgress();
            }
        });
    }

    /**
     * This has the same request and success handling as getAllGamePayList, but its failure handler
     * leaves mPage unchanged.
     */
    private void getMemberAllGamePayList(final int currentPage, int pageSize, int type) {
        model.requestAllPayList(currentPage, pageSize, type, new OnResponseCallBack<GameRecordEntity>() {
            @Override
            public void onSucceed(GameRecordEntity mGameRecordEntity) {
                if (mGameRecordEntity == null || mGameRecordEntity.getData().size()<=0) {
                    if (currentPage == 1) {
                        getView().empty();
                    } else {
                        getView().noLoadMore();
                    }
                    return;
                }
                if(mGameRecordEntity.getCount() > 0){
                    List<GameRecordDetailEntity> gamePayRecordList = mGameRecordEntity.getData();
                    getView().displayPayList(gamePayRecordList);
                }

            }

            @Override
            public void onFailed(int code, String msg) {
                getView().hideLoadingProgress();
            }
        });
    }

    //获取加载更多数据
    public void loadMorePayList() {
        // mPage advances before the request, so the request asks for the next page, and onFailed
        // undoes the step if that page fails.
        ++mPage;
        getAllGamePayList(mPage, PAGE_SIZE,  mStatus);
    }


    public void refreshPayList() {
        mPage = 1;
        getAllGamePayList(mPage, PAGE_SIZE,  mStatus);
    }


    /**
     * Changing the status discards the old page position, so the new filter starts at page 1.
     */
    public void selectPayStatus(int payType) {
        this.mStatus = payType;
        mPage = 1;
        getAllGamePayList(mPage, PAGE_SIZE,  mStatus);
    }


    @Override
    public void onDestory(LifecycleOwner owner) {
        super.onDestory(owner);
        model.cancelRequest();
    }
}
