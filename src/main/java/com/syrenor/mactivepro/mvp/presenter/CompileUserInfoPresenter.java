/*
 * Collects a new user's profile on a setup screen and sends it to the server. onCreate fills in
 * defaults and shows them, and the gender methods reset the height and weight presets. The picker
 * dialogs read the shown text back and write the choice into both the field and the view, and
 * uploadPortrait stores the uploaded image URL in portrait. saveUserInfo parses the fields and
 * calls UserInfoModel; on success it sends the name and head image to the watch, then moves to the
 * main screen. weixinLogin runs a tourist login and saves the profile only on a first login.
 */
package com.syrenor.mactivepro.mvp.presenter;

import android.app.Activity;

import androidx.lifecycle.LifecycleOwner;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.base.BaseApplication;
import com.syrenor.mactivepro.libcommon.mvp.BasePresenter;
import com.syrenor.mactivepro.libcommon.utils.LogUtil;
import com.syrenor.mactivepro.libnetwork.bean.response.User;
import com.syrenor.mactivepro.libnetwork.http.OnResponseCallBack;
import com.syrenor.mactivepro.libnetwork.http.updownload.FileDetail;
import com.syrenor.mactivepro.libnetwork.http.updownload.OnFileCallback;
import com.syrenor.mactivepro.manager.WatchHeadImageManage;
import com.syrenor.mactivepro.mcwear.app.NJJApp;
import com.syrenor.mactivepro.mvp.model.LoginModel;
import com.syrenor.mactivepro.mvp.model.UploadModel;
import com.syrenor.mactivepro.mvp.model.UserInfoModel;
import com.syrenor.mactivepro.mvp.view.ICompileUserInfoView;
import com.syrenor.mactivepro.util.AppUtils;
import com.syrenor.mactivepro.widget.pickerdialog.UserBirthDialog;
import com.syrenor.mactivepro.widget.pickerdialog.UserWeighHeightDialog;

import java.io.File;

public class CompileUserInfoPresenter extends BasePresenter<ICompileUserInfoView> {

    private UserInfoModel userInfoModel = new UserInfoModel();
    private UploadModel uploadModel = new UploadModel();
    private LoginModel loginModel = new LoginModel();
    private String nickName;
    public int gender;
    private String userBirth;
    private String userHeight;
    private String userWeight;
    private String portrait;

    private String openId = null;
    private String qq = null;

    private String google = null;


    @Override
    public void onCreate(LifecycleOwner owner) {
        super.onCreate(owner);

        if(!isViewAttached())return;

        // Height is kept without its unit but weight keeps "kg", which updateUserInfo strips
        // before parsing.
        userBirth = "1999-01-01";
        userHeight = "175";
        userWeight = "65kg";
        gender = 1;
        // The rows show the defaults, which the pickers read back to open on.
        getView().setUserBirth(userBirth);
        getView().setUserHeight(userHeight + "cm");
        getView().setUserWeight(userWeight);

        nickName = "user";

    }

    public void selecteMale() {
        if(!isViewAttached())return;

        // Picking a gender overwrites any height and weight already chosen with that gender's
        // presets.
        gender = 1;
        userHeight = "175";
        userWeight = "65kg";

        getView().setUserHeight(userHeight + "cm");
        getView().setUserWeight(userWeight);

        getView().maleChecked();
    }

    public void selecteFemale() {
        if(!isViewAttached())return;

        gender = 0;
        userHeight = "165";
        userWeight = "55kg";

        getView().setUserHeight(userHeight + "cm");
        getView().setUserWeight(userWeight);

        getView().femaleChecked();
    }


    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }


    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setQqOpenId(String qq){
        this.qq = qq;
    }

    public void showUserBirthDialog(Activity activity) {
        if(!isViewAttached())return;

        // The birth date is read back from the view so the dialog opens on what the user sees.
        userBirth = getView().getUserBirth();

        UserBirthDialog userBirthDialog = new UserBirthDialog(activity) {
            @Override
            public void dateSelected(final String date) {
                userBirth = date;
                getView().setUserBirth(userBirth);
            }

        };

        userBirthDialog.show();
        userBirthDialog.setSelectDate(userBirth);

    }

    public void showUserWeightDialog(Activity activity) {
        if(!isViewAttached())return;

        // The view text, unit included, is passed unchanged to setSelectData.
        userWeight = getView().getUserWeight();
        UserWeighHeightDialog userWeighHeightDialog = new UserWeighHeightDialog(activity) {

            @Override
            public void onItemSelected(String item) {
                // The field stores the bare picker item while the view shows it with "kg"; both
                // forms parse once updateUserInfo strips the unit.
                getView().setUserWeight(item + "kg");
                userWeight = item;
            }
        };

        userWeighHeightDialog.show();
        userWeighHeightDialog.setSelectData(userWeight);

    }


    public void showUserHeightDialog(Activity activity) {
        if(!isViewAttached())return;

        userHeight = getView().getUserHeight();
        // The "cm" shown in the view is removed so the field holds digits only, as
        // Integer.parseInt in updateUserInfo needs.
        userHeight = userHeight.replace("cm", "");

        UserWeighHeightDialog userHeightDialog = new UserWeighHeightDialog(activity, 1) {

            @Override
            public void onItemSelected(String item) {
                getView().setUserHeight(item + "cm");
                userHeight = item;
            }
        };

        userHeightDialog.show();
        userHeightDialog.setSelectHeightData(userHeight);

    }


    public void saveUserInfo() {
        updateUserInfo();
    }

    private void updateUserInfo() {
        if(!isViewAttached())return;
        nickName = getView().getName();

        // Weight may be "65kg" from the defaults or a bare picker value, so the unit is removed
        // first; any other non-digit text makes parseInt throw NumberFormatException.
        if (userWeight.contains("kg")) {
            userWeight = userWeight.replace("kg", "");
        }

        int weight = Integer.parseInt(userWeight);
        int bodyHeight = Integer.parseInt(userHeight);
        // portrait is null unless an earlier uploadPortrait call succeeded.
        userInfoModel.updateUserInfo(portrait, nickName, bodyHeight, weight, userBirth, gender, new OnResponseCallBack<User>() {
            @Override
            public void onSucceed(User user) {
                if(!isViewAttached())return;

                // The watch update runs only after the server accepts the profile, and before the
                // page is finished.
                uploadHeadImageAndName();
                getView().toMainActivity();
                getView().finishCurrentPage();
            }

            @Override
            public void onFailed(int code, String msg) {
                if(isViewAttached())
                    getView().showTips(BaseApplication.getContext().getResources().getString(R.string.server_error_description));
            }
        });
    }

    public void uploadPortrait(String path) {

        File file = new File(path);
        // A missing file stops here with a tip, and nothing is uploaded.
        if (!file.exists()) {
            if(isViewAttached())
                getView().showTips(BaseApplication.getContext().getResources().getString(R.string.pic_not_exist));
            return;
        }

        uploadModel.uploadPortrait(file, new OnFileCallback() {
            @Override
            public void onSucceed(FileDetail fileDetail) {
                // A null FileDetail is ignored without any tip; otherwise the URL fills the avatar
                // and is also passed to the view's uploadHeadImage.
                if (fileDetail != null) {
                    portrait = fileDetail.getFileUrl();
                    if(isViewAttached())
                        getView().setUserHead(portrait);
                    if(isViewAttached())
                        getView().uploadHeadImage(portrait);
                }
            }

            @Override
            public void onFailed(int failCode, String msg) {
                LogUtil.e("上传头像失败" + msg + failCode);
                if(isViewAttached())
                    getView().showTips(BaseApplication.getContext().getResources().getString(R.string.server_error_description));
            }
        });
    }


    public void weixinLogin(int flag,String token) {
        String machine = AppUtils.getPhoneSign();
        // The tourist login sends a fixed area of "0,0" along with the phone signature.
        String area = "0,0" ;
        loginModel.touristLogin(machine,area,flag,token, new OnResponseCallBack<User>() {
            @Override
            public void onSucceed(User user) {
                // On a first login the profile built on this screen is saved, which moves to the
                // main page on success; otherwise the user goes straight there.
                if (user.isFirstLogin()){
                    saveUserInfo();
                }else {
                    if(isViewAttached())
                        getView().toMainActivity();
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if(isViewAttached())
                    getView().showTips(BaseApplication.getContext().getResources().getString(R.string.server_error_description));
                // On failure the error tip is shown first, then the login screen opens.
                if(isViewAttached())
                    getView().toLoginActivity();
            }
        });
    }


    /**
     * Needs an attached view; its one caller, the onSucceed handler in updateUserInfo, checks this
     * first. The head image key comes from WatchHeadImageManage for the current portrait URL.
     */
    private void uploadHeadImageAndName() {
        String name = getView().getName();
        WatchHeadImageManage.getInstance().sendUserName(name);
        int headImageKey = WatchHeadImageManage.getInstance().getHeadImageKey(portrait);
        WatchHeadImageManage.getInstance().uploadHeadImage(NJJApp.getContext(), headImageKey, portrait);
    }

}
