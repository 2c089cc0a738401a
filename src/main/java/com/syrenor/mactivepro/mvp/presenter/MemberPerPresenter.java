/*
 * Presenter for a family member's permission screen: it loads that member's current permission
 * settings and saves changes through the member permission model. Each call sends the request with
 * a callback and passes the result to the attached view. Each save method has its own view
 * callback, so the screen can tell which request finished. Failed saves show the server's message
 * as a long toast.
 */
package com.syrenor.mactivepro.mvp.presenter;

import android.widget.Toast;

import com.syrenor.mactivepro.libcommon.mvp.BasePresenter;
import com.syrenor.mactivepro.libnetwork.bean.response.FamilyMainData;
import com.syrenor.mactivepro.libnetwork.bean.response.FamilyMemInfo;
import com.syrenor.mactivepro.libnetwork.bean.response.User;
import com.syrenor.mactivepro.libnetwork.http.OnResponseCallBack;
import com.syrenor.mactivepro.mvp.model.MemberPerModel;
import com.syrenor.mactivepro.mvp.view.IMyFamilySeeDataView;
import com.syrenor.mactivepro.util.ToastUtil;

public class MemberPerPresenter extends BasePresenter<IMyFamilySeeDataView> {
    /**
     * One model instance per presenter carries every load and save request below.
     */
    private MemberPerModel model = new MemberPerModel();


    /**
     * 加载成员权限初始数据
     */
    public void initMemberPerData(long familyMainID) {
        // The member info that comes back is passed to the view unchanged so it can fill in its
        // initial settings.
        model.getMemberPerModel(familyMainID, new OnResponseCallBack<FamilyMemInfo>() {
            @Override
            public void onSucceed(FamilyMemInfo data) {
                getView().getInitMemberPerData(data);
            }

            @Override
            public void onFailed(int code, String msg) {

            }
        });
    }

    /**
     * 修改权限
     */
    public void saveMemberPerData(long familyMainID, int gapHeart, int bloodPress, String pressDuration, String oxygenPressDuration) {
        // Saves the first group of settings: heart, blood pressure and the two duration strings.
        // Success reports savaSuccess, and failure shows the server message.
        model.saveMemberPerDataModel(familyMainID, gapHeart, bloodPress, pressDuration, oxygenPressDuration, new OnResponseCallBack<FamilyMainData>() {
            @Override
            public void onSucceed(FamilyMainData data) {
                getView().savaSuccess();
            }

            @Override
            public void onFailed(int code, String msg) {
                ToastUtil.showToast(msg, Toast.LENGTH_LONG);

            }
        });
    }

    /**
     * 修改新增的权限
     */
    public void saveMemberPerNewData(long familyMainID, int bloodSugar, int bodyTemp, String bodyTempInterval, String bloodbodyInterval) {
        // Saves the second group of settings, blood sugar and body temperature with their
        // intervals, through a separate model call. Success reports savaNewSuccess rather than
        // savaSuccess, so the two saves can be told apart.
        model.saveMemberPerDataNewModel(familyMainID, bloodSugar, bodyTemp, bodyTempInterval, bloodbodyInterval, new OnResponseCallBack<FamilyMainData>() {
            @Override
            public void onSucceed(FamilyMainData data) {
                getView().savaNewSuccess();
            }

            @Override
            public void onFailed(int code, String msg) {
                ToastUtil.showToast(msg, Toast.LENGTH_LONG);
            }
        });
    }

    /**
     * 修改权限-》通过msgCode
     */
    public void saveMemberPerByMsgData(long familyMainID, int gapHeart, int bloodPress, String pressDuration, String oxygenPressDuration) {
        // Takes the same arguments as saveMemberPerData but goes through the message-based model
        // call, which answers with a User. Success reports savaByMsgSuccess.
        model.saveMemberPerByMsgModel(familyMainID, gapHeart, bloodPress, pressDuration, oxygenPressDuration, new OnResponseCallBack<User>() {
            @Override
            public void onSucceed(User data) {
                getView().savaByMsgSuccess();
            }

            @Override
            public void onFailed(int code, String msg) {
                ToastUtil.showToast(msg, Toast.LENGTH_LONG);
            }
        });
    }
}
