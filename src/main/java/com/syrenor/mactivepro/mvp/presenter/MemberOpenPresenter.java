/*
 * Requests personal member data and then member info for a ranking id, each tagged with the device
 * version from BLESDKLocalData. The loading indicator is shown before each request and hidden in
 * every callback path.
 */
package com.syrenor.mactivepro.mvp.presenter;

import com.syrenor.mactivepro.libble.BLESDKLocalData;
import com.syrenor.mactivepro.libcommon.mvp.BasePresenter;
import com.syrenor.mactivepro.libcommon.utils.LogUtil;
import com.syrenor.mactivepro.libnetwork.bean.response.MemberInfoVo;
import com.syrenor.mactivepro.libnetwork.bean.response.PersonalMemberVo;
import com.syrenor.mactivepro.libnetwork.http.OnResponseCallBack;
import com.syrenor.mactivepro.mvp.model.MemberOpenModel;
import com.syrenor.mactivepro.mvp.view.IMemberOpenView;

/**
 *  功能：会员信息的presenter层代码
 */

public class MemberOpenPresenter extends BasePresenter<IMemberOpenView> {
    /**
     * 会员信息
     */
    private final MemberOpenModel model = new MemberOpenModel();

    public void init(int rankingId) {
        getView().showLoadingProgress("");

        // A null result or a failure only hides the loading indicator. The second request starts
        // only after non-null personal data has been shown.
        model.getPersonalMember(rankingId, BLESDKLocalData.getInstance().getDeviceVersion(), new OnResponseCallBack<PersonalMemberVo>() {
            @Override
            public void onSucceed(PersonalMemberVo data) {
                if (data == null) {
                    LogUtil.e("获取的云端表盘数据为空");
                    getView().hideLoadingProgress();
                } else {
                    getView().showPersonal(data);
                    getView().hideLoadingProgress();
                    // getMemberInfo shows the loading indicator again right after it was hidden
                    // for the first request.
                    getMemberInfo(rankingId);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                getView().hideLoadingProgress();
            }
        });
    }

    /**
     * Public, so member info can also be refreshed without first fetching the personal data.
     */
    public void getMemberInfo(int rankingId) {
        getView().showLoadingProgress("");
        model.getMemberInfo(rankingId, BLESDKLocalData.getInstance().getDeviceVersion(), new OnResponseCallBack<MemberInfoVo>() {
            @Override
            public void onSucceed(MemberInfoVo data) {
                if (data == null) {
                    LogUtil.e("获取的云端表盘数据为空");
                    getView().hideLoadingProgress();
                } else {
                    getView().showMember(data);
                    getView().hideLoadingProgress();
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                getView().hideLoadingProgress();
            }
        });
    }

}
