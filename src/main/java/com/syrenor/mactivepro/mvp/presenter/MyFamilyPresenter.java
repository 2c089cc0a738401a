/*
 * Fetches the user's family list through MyFamilyModel and passes it to the view, or reports an
 * error to the view.
 */
package com.syrenor.mactivepro.mvp.presenter;

import com.syrenor.mactivepro.libcommon.mvp.BasePresenter;
import com.syrenor.mactivepro.libnetwork.bean.response.FamilyMainData;
import com.syrenor.mactivepro.libnetwork.http.OnResponseCallBack;
import com.syrenor.mactivepro.mvp.model.MyFamilyModel;
import com.syrenor.mactivepro.mvp.view.IMyFamilyView;

import java.util.List;

public class MyFamilyPresenter extends BasePresenter<IMyFamilyView> {
    private MyFamilyModel model = new MyFamilyModel();


    /**
     * 家庭数据列表
     */
    public void getMyFamilyData() {
        // The list is handed to the view as it is, including null or empty lists, and any failure
        // goes to setMsgDataListError.
        model.getMyFamilyDataModel(new OnResponseCallBack<List<FamilyMainData>>() {
            @Override
            public void onSucceed(List<FamilyMainData> data) {
                getView().setFamilyDataList(data);
            }
            @Override
            public void onFailed(int code, String msg) {
                getView().setMsgDataListError();
            }
        });
    }

}
