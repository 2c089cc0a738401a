/*
 * Loads a family's member list and deletes members through one model, passing results to the
 * attached view. Delete reports one int code for both outcomes.
 */
package com.syrenor.mactivepro.mvp.presenter;

import com.syrenor.mactivepro.libcommon.mvp.BasePresenter;
import com.syrenor.mactivepro.libnetwork.bean.response.FamilyMemberData;
import com.syrenor.mactivepro.libnetwork.bean.response.User;
import com.syrenor.mactivepro.libnetwork.http.HttpConst;
import com.syrenor.mactivepro.libnetwork.http.OnResponseCallBack;
import com.syrenor.mactivepro.mvp.model.MyFamilyMemberModel;
import com.syrenor.mactivepro.mvp.view.IMyFamilyMemberView;

public class MyFamilyMemberPresenter extends BasePresenter<IMyFamilyMemberView> {

    private MyFamilyMemberModel model = new MyFamilyMemberModel();

    /**
     * 成员列表
     */
    public void getMyFamilyMemberData(long familyMainID, String claims) {
        // The claims string is passed to the model unchanged with the family ID.
        model.getMyFamilyMemberDataModel(familyMainID,claims,new OnResponseCallBack<FamilyMemberData>() {

            @Override
            public void onSucceed(FamilyMemberData data) {
                getView().setFamilyMemberDataList(data);
            }
            @Override
            public void onFailed(int code, String msg) {
            }
        });
    }

    /**
     * 删除成员
     * @param familyMemberId
     */
    public void deleteMember(long familyMemberId) {
        model.deleteMemberModel(familyMemberId, new OnResponseCallBack<User>() {
            @Override
            public void onSucceed(User data) {
                // Success is reported as HttpConst.CODE_SUCCEED, so the view compares a single
                // code for success and for failures.
                getView().deleteMemberView(HttpConst.CODE_SUCCEED);
            }

            @Override
            public void onFailed(int code, String msg) {
                // On failure the server's code is passed through.
                getView().deleteMemberView(code);
            }
        });
    }

}
