/*
 * Backs the user profile screen. On create it copies the logged-in user's weight, height,
 * birthday, gender, name and head-image URL from BaseData into fields and shows them in the view,
 * adding units to weight and height. Each picker (birthday, weight, height, gender), the name
 * update and the portrait upload changes one field and then calls updateUserInfo. updateUserInfo
 * strips units, fills defaults, saves the user locally, sends the stored profile to the band and
 * posts every field to the server. syncUserInfo reads gender, height, weight and birthday from the
 * stored user rather than the fields, which is why updateLocalData runs before it. Logging out
 * clears login, binding and device data, disconnects the device if connected and finishes all
 * activities.
 */
package com.syrenor.mactivepro.mvp.presenter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.base.BaseData;
import com.syrenor.mactivepro.libble.BLESDKLocalData;
import com.syrenor.mactivepro.libble.protocol.ProtocolUtil;
import com.syrenor.mactivepro.libcommon.base.BaseApplication;
import com.syrenor.mactivepro.libcommon.mvp.BasePresenter;
import com.syrenor.mactivepro.libcommon.utils.AppManager;
import com.syrenor.mactivepro.libcommon.utils.DateUtil;
import com.syrenor.mactivepro.libcommon.utils.DeviceSPUtils;
import com.syrenor.mactivepro.libcommon.utils.LogUtil;
import com.syrenor.mactivepro.libcommon.utils.SPUtils;
import com.syrenor.mactivepro.libdatabase.DbHelper;
import com.syrenor.mactivepro.libnetwork.bean.response.User;
import com.syrenor.mactivepro.libnetwork.http.OnResponseCallBack;
import com.syrenor.mactivepro.libnetwork.http.updownload.FileDetail;
import com.syrenor.mactivepro.libnetwork.http.updownload.OnFileCallback;
import com.syrenor.mactivepro.mcwear.db.dao.HomeData;
import com.syrenor.mactivepro.mvp.impl.LoginOutImpl;
import com.syrenor.mactivepro.mvp.model.UploadModel;
import com.syrenor.mactivepro.mvp.model.UserInfoModel;
import com.syrenor.mactivepro.mvp.view.IUserInfoView;
import com.syrenor.mactivepro.util.BleUtil;
import com.syrenor.mactivepro.util.DialogUtil;
import com.syrenor.mactivepro.widget.dialog.SelectGenderDialog;
import com.syrenor.mactivepro.widget.pickerdialog.UserBirthDialog;
import com.syrenor.mactivepro.widget.pickerdialog.UserWeighHeightDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class UserInfoPresenter extends BasePresenter<IUserInfoView> {

    //体重
    private String userWeight;
    //身高
    private String userHeight;
    //出生日期
    private String userBirth;
    //性别
    private int gender;
    //头像
    private String portrait;
    //姓名
    private String nickName;

    /**
     * Uploads the portrait file; the callback's FileDetail carries the URL that becomes the
     * portrait field.
     */
    private UploadModel uploadModel = new UploadModel();
    /**
     * Sends the whole profile to the server each time updateUserInfo runs.
     */
    private UserInfoModel userInfoModel = new UserInfoModel();


    @Override
    public void onCreate(LifecycleOwner owner) {
        super.onCreate(owner);
        // With no view or no logged-in user the fields stay null; updateUserInfo later falls back
        // to 60 and 160 for weight and height, while birthday, name and portrait stay null.
        if (!isViewAttached()) {
            return;
        }
        User loginUser  = BaseData.getUser();
        if (loginUser  == null) {
            return;
        }

        // Weight and height are held as bare numeric strings and get units only for display, e.g.
        // weight 60 is stored as "60" and shown as "60kg".
        userWeight = String.valueOf(loginUser .getWeight());
        userHeight = String.valueOf(loginUser .getHeight());
        userBirth = loginUser .getBirthday();
        nickName = loginUser .getName();
        gender = loginUser .getGender();
        nickName = loginUser.getName();
        portrait = loginUser .getHeadImage();

        getView().setUserWeight(userWeight + "kg");
        getView().setUserHeight(userHeight + "cm");
        getView().setUserBirth(userBirth);
        getView().setGender(getGenderStr(gender));
        getView().setName(loginUser.getName());

        // A null or empty URL leaves the head view untouched.
        if (!TextUtils.isEmpty(portrait)) {
            getView().setUserHead(portrait);
        }
    }


    /**
     * 获取性别字符串
     * @param gender 性别code
     */
    private String getGenderStr(int gender) {
        // Any code other than 0, including the 1 set by selectedMale, maps to the man label.
        if (gender == 0) {
           return BaseApplication.getContext().getResources().getString(R.string.register_women);
        } else {
            return BaseApplication.getContext().getResources().getString(R.string.register_man);
        }
    }

    /**
     * 显示出生日期选择器
     */
    public void showUserBirthDialog(Activity activity) {
        if (!isViewAttached()) {
            return;
        }
        // Re-reads the displayed birthday so the picker is preselected with what the user sees.
        userBirth = getView().getUserBirth();

         UserBirthDialog dialog = new UserBirthDialog(activity) {
             @Override
            public void dateSelected(String date) {
                 // The anonymous dialog callback writes straight into this presenter's field, then
                 // saves the whole profile.
                 userBirth = date;
                 getView().setUserBirth(userBirth);
                 updateUserInfo();
            }
        };
         dialog.show();
         dialog.setSelectDate(userBirth);
    }


    /**
     * 显示体重选择器
     */
    public void showUserWeightDialog(Activity activity) {
        if (!isViewAttached()) {
            return;
        }
        // Unlike the height path, the kg suffix is not removed here; updateUserInfo strips it
        // before parsing.
        userWeight = getView().getUserWeight();

        UserWeighHeightDialog dialog = new UserWeighHeightDialog(activity) {
            @Override
            public void onItemSelected(String text) {
                getView().setUserWeight(text + "kg");
                userWeight = text;
                updateUserInfo();
            }
        };
        dialog.show();
        dialog.setSelectData(userWeight);
    }


    /**
     * 显示身高选择器
     */
    public void showUserHeightDialog(Activity activity) {
        if (!isViewAttached()) {
            return;
        }
        userHeight = getView().getUserHeight();
        // Removes the unit before preselecting, e.g. "170cm" becomes "170".
        userHeight = userHeight.replace("cm","");

        // The extra argument 1 picks another mode of the shared weight/height dialog, paired with
        // setSelectHeightData below.
        UserWeighHeightDialog dialog = new UserWeighHeightDialog(activity,1) {
            @Override
            public void onItemSelected(String text) {
                getView().setUserHeight(text + "cm");
                userHeight = text;
                updateUserInfo();
            }
        };
        dialog.show();
        dialog.setSelectHeightData(userHeight);
    }


    /**
     * 设置性别
     */
    public void showUserGender(Activity activity) {
        if (!isViewAttached()) {
            return;
        }
        SelectGenderDialog dialog = new SelectGenderDialog(activity) {
            @Override
            public void selectedMale() {
                getView().setGender(BaseApplication.getContext().getResources().getString(R.string.register_man));
                // Gender codes are 1 for male and 0 for female, matching getGenderStr.
                gender = 1;
                updateUserInfo();
            }

            @Override
            public void selectFemale() {
                getView().setGender(BaseApplication.getContext().getString(R.string.register_women));
                gender = 0;
                updateUserInfo();
            }
        };
       dialog.show();
    }


    /**
     * 上传头像
     */
    public void uploadPortrait(String filePath) {
        LogUtil.i("uploadPortrait-->" +filePath);

        // A missing file is reported only when a view is attached, and the method returns before
        // any loading indicator is shown.
        File file = new File(filePath);
        if (!file.exists()) {
            if (isViewAttached()) {
                getView().showTips(BaseApplication.getContext().getResources().getString(R.string.pic_not_exist));
            }
            return;
        }
        getView().showLoadingProgress("");
        // On success the returned URL replaces the portrait field, is saved with the rest of the
        // profile, shown and passed to the view's uploadHeadImage; a null FileDetail only hides
        // the loading indicator.
        uploadModel.uploadPortrait(file, new OnFileCallback() {
            @Override
            public void onSucceed(FileDetail fileDetail) {
                getView().hideLoadingProgress();
                if (fileDetail != null) {
                    portrait = fileDetail.getFileUrl();
                    updateUserInfo();
                    if (isViewAttached()) {
                        getView().setUserHead(portrait);
                    }
                    if (isViewAttached()) {
                        getView().uploadHeadImage(portrait);
                    }
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                LogUtil.e("上传头像失败" + msg+code);
                // The failure tip joins two string resources: the set-head-image title followed by
                // the generic error text.
                String onTxt = BaseApplication.getContext().getResources().getString(R.string.title_set_headerimage)+
                        BaseApplication.getContext().getResources().getString(R.string.operate_error);
                if (getView() != null) {
                    getView().hideLoadingProgress();
                    getView().showTips(onTxt);
                }
            }
        });
    }


    /**
     * 更新昵称
     */
    public void updateName() {
        if (!isViewAttached()) {
            return;
        }
        // The name is taken from the view at call time, so the view must already hold the edited
        // text.
        nickName = getView().getName();
        updateUserInfo();
    }


    /**
     * 更新用户数据
     */
    private void updateUserInfo() {
        // Strips display units so the values parse as numbers, e.g. "170cm" becomes "170" and
        // "65kg" becomes "65".
        if (userHeight != null && userHeight.contains("cm")) {
            userHeight = userHeight.replace("cm","");
        }
        if (userWeight != null && userWeight.contains("kg")) {
            userWeight = userWeight.replace("kg","");
        }

        // These defaults apply only when a field was never set, e.g. when onCreate returned early.
        if (userWeight == null) {
            userWeight = "60";
        }
        if (userHeight == null) {
            userHeight = "160";
        }
        // Weight goes through Double.parseDouble and an int cast, which truncates toward zero:
        // "65.8" gives 65.
        int bodyW = (int) Double.parseDouble(userWeight);

        // The local save comes first because syncUserInfo reads the stored user, so the band
        // receives the new values before the server request starts.
        updateLocalData();
        syncUserInfo();
        getView().showLoadingProgress("");
        // All six profile values are sent together, not only the one that changed.
        userInfoModel.updateUserInfo(portrait, nickName,
                Integer.parseInt(userHeight), bodyW, userBirth, gender, new OnResponseCallBack<User>() {
                    @Override
                    public void onSucceed(User data) {
                        if (isViewAttached()) {
                            getView().hideLoadingProgress();
                            getView().showTips(BaseApplication.getContext().getResources().getString(R.string.modify_succ));
                        }

                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        // The loading indicator is hidden whenever a view reference exists, and
                        // the message is shown only while a view is attached; msg+"" turns a null
                        // message into the text "null".
                        if (getView() != null) {
                            getView().hideLoadingProgress();
                        }
                        if (isViewAttached()) {
                            getView().showTips(msg+"");
                        }
                    }
                });
    }

    /**
     * 将本次变化了的数据发送到手环中
     */
    public void syncUserInfo() {
        // Values come from the stored user, not the presenter fields.
        User loginUser  = BaseData.getUser();
        if (loginUser  == null) {
            return;
        }

        // Parses the birthday as yyyy-MM-dd and splits it into calendar parts. Calendar.MONTH is
        // zero-based, so +1 turns 1990-03-15 into year 1990, month 3, day 15; these are sent along
        // with the age from BleUtil.
        Date birthdayDate = DateUtil.getCustomDate(new SimpleDateFormat("yyyy-MM-dd"),loginUser .getBirthday());
        int age = BleUtil.getAge(birthdayDate);
        Calendar cal = Calendar.getInstance();
        cal.setTime(birthdayDate);
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH) + 1;
        int day = cal.get(Calendar.DAY_OF_MONTH);

        //发送命令
        ProtocolUtil.getInstance().sendUserInfo(loginUser .getGender(), loginUser .getHeight(), loginUser .getWeight(), age, year, month, day);
    }


    /**
     * 更新本地数据
     */
    public void updateLocalData () {
        User loginUser  = BaseData.getUser();
        // Only birthday, gender, weight and height are written locally; name and portrait go only
        // to the server. Weight and height must be plain integer strings here.
        loginUser .setBirthday(userBirth);
        loginUser .setGender(gender);
        loginUser .setWeight(Integer.valueOf(userWeight));
        loginUser .setHeight(Integer.valueOf(userHeight));
        BaseData.saveUser(loginUser);
    }

    /**
     * 退出登录
     */
    public void loginOut(Activity activity) {
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_loginout_top_dialog_view,null);
        // When the dialog runs this callback, the login data is cleared, the device is unbound and
        // its stored data wiped, and the link is dropped if connected. Then every activity is
        // finished and the view is asked to open the login screen.
        DialogUtil.showLoginOutDialog(activity,view,()->{
            LoginOutImpl.changeLocalDataByLoginout(activity);
            unBind();
            boolean isConnect = ProtocolUtil.getInstance().isConnected();
            if (isConnect) {
                ProtocolUtil.getInstance().disConnectDevice();
            }

            AppManager.finishAllActivity();
            getView().toLoginActivity();
        });
    }


    /**
     * 清除绑定状态和绑定设备数据
     */
    private void unBind() {
        // Clears every piece of state tied to the bound device. This covers the binding, DFU data,
        // platform type, several SPUtils keys, all DeviceSPUtils entries, the BLE scan record and
        // device info, the sport type table, alarm data and the home page data.
        ProtocolUtil.getInstance().unBindDevice();
        BaseData.saveDfuData(null);
        ProtocolUtil.getInstance().clearPlantType();
        SPUtils.getInstance().putString("key_device_adapter_info", "");
        SPUtils.getInstance().putString("card_range", "");
        SPUtils.getInstance().putString("card_range_del", "");
        // The weather key is reset with putLong and 0, not an empty string, because it holds a
        // long.
        SPUtils.getInstance().putLong("LOADIME_WEATHER",0L);
        SPUtils.getInstance().putString("local_qr_code","");
        DeviceSPUtils.getInstance().clear();
        BLESDKLocalData.getInstance().setScanRecord("");
        BLESDKLocalData.getInstance().setDeviceInfo("");

        //删除本地运动类型表数据
        DbHelper.getInstance().deleteSportTypeData();

        SPUtils.getInstance().putString("alarm_clock_data", "");
        HomeData homePageData = new HomeData();
        homePageData.delete(BaseApplication.getContext());
        BLESDKLocalData.getInstance().clear();
    }
}
