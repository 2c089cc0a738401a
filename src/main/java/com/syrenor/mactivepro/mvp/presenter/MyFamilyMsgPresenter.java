/*
 * Pages through family messages of one type and lets the user reject a message. currentPage is
 * shared by refresh, load-more and the request callback. When a page comes back empty or fails,
 * the page number is moved back so the next load-more asks for the same page again. The first page
 * replaces the list, later pages are appended, and a short page tells the view there is nothing
 * more.
 */
package com.syrenor.mactivepro.mvp.presenter;

import com.syrenor.mactivepro.libcommon.mvp.BasePresenter;
import com.syrenor.mactivepro.libnetwork.bean.response.FamilyMsgData;
import com.syrenor.mactivepro.libnetwork.bean.response.User;
import com.syrenor.mactivepro.libnetwork.http.OnResponseCallBack;
import com.syrenor.mactivepro.mvp.model.MyFamilyMsgModel;
import com.syrenor.mactivepro.mvp.view.IMyFamilyMsgView;

public class MyFamilyMsgPresenter extends BasePresenter<IMyFamilyMsgView> {


    private MyFamilyMsgModel model = new MyFamilyMsgModel();
    /**
     * Pages are 1-based. refresh sets the page to 1, and loadMoreData increments it before the
     * request is made.
     */
    private int currentPage = 1;


    /**
     * 数据列表
     */
    public void getMsgDataList(int type, int size) {
        // The callback reads currentPage when it runs, not the page that was requested.
        model.getDataListModel(type,currentPage,size,new OnResponseCallBack<FamilyMsgData>() {
            @Override
            public void onSucceed(FamilyMsgData familyMsgData) {
                if (familyMsgData != null) {
                    if(familyMsgData.getRecords() != null && familyMsgData.getRecords().size() > 0) {

                        // A page with fewer than 10 records marks the end of the list, whatever
                        // the size argument is. It is still shown below.
                        if (familyMsgData.getRecords().size() < 10) {
                            getView().noMoreData();
                        }
                        if (currentPage == 1) {
                            getView().setMsgDataList(familyMsgData);
                        } else {
                            getView().setAddMsgDataList(familyMsgData);
                        }
                    } else {
                        // An empty page undoes the load-more increment, but page 1 is never
                        // lowered.
                        if (currentPage > 1) currentPage--;
                        getView().setMsgDataListError();
                    }

                } else {
                    if (currentPage > 1) currentPage--;
                    getView().setMsgDataListError();
                }
            }
            @Override
            public void onFailed(int code, String msg) {
                if (currentPage > 1) currentPage--;
                getView().setMsgDataListError();
            }
        });
    }


    /**
     * 刷新
     */
    public void refresh(int type, int pageSize) {
        currentPage = 1;
        getMsgDataList(type,pageSize);
    }


    /**
     * 加载更多
     */
    public void loadMoreData(int type, int pageSize) {
        currentPage++;
        getMsgDataList(type,pageSize);
    }

    /**
     * 消息列表拒绝事件
     */
    public void rejectItem(int msgID, int position) {
        // On success the list position is passed back so the view can update that row. A failure
        // gives no callback.
        model.rejectItemModel(msgID, new OnResponseCallBack<User>() {
            @Override
            public void onSucceed(User data) {
                getView().rejectItemSucces(position);
            }
            @Override
            public void onFailed(int code, String msg) {
            }
        });
    }
}
