/*
 * Presenter for the "mine" page. Each time the page starts, it shows the user's name and head
 * image, loads medals, and reads the women's health settings. onStart caches the health mode, its
 * changed flag and its open flag in fields. femaleHealth uses those cached values to decide which
 * health page to open. It also handles logout behind a confirmation dialog, the skin picker
 * dialog, and whether the health entry is shown.
 */
package com.syrenor.mactivepro.mvp.presenter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.base.BaseData;
import com.syrenor.mactivepro.entity.WomanHealthData;
import com.syrenor.mactivepro.libcommon.entity.MedalRootBean;
import com.syrenor.mactivepro.libcommon.mvp.BasePresenter;
import com.syrenor.mactivepro.libnetwork.bean.response.User;
import com.syrenor.mactivepro.libnetwork.http.OnResponseCallBack;
import com.syrenor.mactivepro.mvp.impl.LoginOutImpl;
import com.syrenor.mactivepro.mvp.impl.MineDataImpl;
import com.syrenor.mactivepro.mvp.model.MedalModel;
import com.syrenor.mactivepro.mvp.view.IMineView;
import com.syrenor.mactivepro.util.DialogUtil;
import com.syrenor.mactivepro.widget.dialog.SelectSkinDialog;

import java.util.ArrayList;
import java.util.List;

public class MinePresenter extends BasePresenter<IMineView> {

    private MedalModel mineModel;
    private List<MultiItemEntity> sortResult;

    /**
     * isChange, healthStatue and womanType are snapshots taken by initData on each onStart, so
     * femaleHealth acts on the state from the last start.
     */
    private boolean isChange;
    private boolean healthStatue;  //是否开启女性健康
    private int womanType; // 0 经期  1 怀孕期  2 备孕期


    public MinePresenter() {
        mineModel = new MedalModel();
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        super.onStart(owner);
        // Without a view, no header, medal or health data is loaded.
        if(!isViewAttached()) return;

        User user = BaseData.getUser();
        if (user != null) {
            // The head image is set only when its path is non-empty, while the name is set
            // whenever a user exists.
            if (!TextUtils.isEmpty(user.getHeadImage())) {
                getView().setUserHead(user.getHeadImage());
            }
            getView().setUserName(user.getName());
        }

        // Flattens every medal group and keeps the medals whose status is 1. For example, groups
        // of 3 and 2 medals with two at status 1 give a list of 2, which is passed with the raw
        // groups. A null or empty response leaves the view untouched.
        mineModel.getMineMedal(new OnResponseCallBack<List<MedalRootBean>>() {
            @Override
            public void onSucceed(List<MedalRootBean> data) {
                if(data != null && data.size() > 0) {
                    List<MedalRootBean.Data> arrayList = new ArrayList<MedalRootBean.Data>();
                    List<MedalRootBean.Data> arrayList1 = new ArrayList<MedalRootBean.Data>();
                    for (int i = 0; i < data.size(); i++) {
                        MedalRootBean medalRoot = data.get(i);
                        for (int j = 0; j < medalRoot.getData().size(); j++) {
                            MedalRootBean.Data medalData = medalRoot.getData().get(j);
                            arrayList1.add(medalData);
                            if(medalData.getStatus() == 1) {
                                arrayList.add(medalData);
                            }
                        }
                    }

                    getView().getMineMedalSuccess(arrayList,data);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
            }
        });



        // Called right after the medal request is issued, without waiting for its result.
        initData();
    }

    private void initData() {
        WomanHealthData womanHealthData = BaseData.getWomanHealthData();
        // When nothing is stored, the default health data from MineDataImpl supplies the values.
        if (womanHealthData == null) womanHealthData = MineDataImpl.getDefaultData();

        isChange = womanHealthData.isChange();
        womanType = womanHealthData.getType();
        healthStatue = womanHealthData.isOpenWomanHealth();

        // The health mode becomes a label resource. -1 tells the view there is no label, either
        // because health tracking is off or because the mode is not 0, 1 or 2.
        if (healthStatue) {
            if (womanType == 0) {
                getView().setWomanHealthType(R.string.str_woman_period);
            } else if(womanType == 1) {
                getView().setWomanHealthType(R.string.str_woman_fetal);
            } else if(womanType == 2) {
                getView().setWomanHealthType(R.string.str_woman_pregnancy_preparation);
            } else {
                getView().setWomanHealthType(-1);
            }
        } else {
            getView().setWomanHealthType(-1);
        }
    }

    public void loginOut(Activity context) {
        // The layout is inflated with no parent because the dialog supplies its own window.
        View layoutView = LayoutInflater.from(context).inflate(R.layout.layout_loginout_top_dialog_view, null);
        DialogUtil.showLoginOutDialog(context, layoutView, () -> {
            // Local data is changed for logout before the login screen opens, and this runs only
            // after the dialog confirms.
            LoginOutImpl.changeLocalDataByLoginout(context);
            getView().toLoginActivity();
        });
    }

    /**
     * Routing order: when tracking is off, go to the setup page. When the stored type is not -1,
     * go straight to the calendar with that type. Otherwise route by the cached mode, where the
     * changed flag sends modes 0 and 2 to the period page and mode 1 to the pregnancy record.
     */
    public void femaleHealth() {
        if (!healthStatue) { //如果女性健康没有开启就跳到女性健康页面
            getView().toWomanHealthPage();
        }else {
            // Re-reads the stored data rather than the cached fields to get the current type.
            WomanHealthData womanHealthData = BaseData.getWomanHealthData();
            if (womanHealthData.getType() != -1) {
                getView().toMensesActivity(womanHealthData.getType());
            } else {
                if (womanType == 0 || womanType == 2) {
                    //去女性健康页面
                    if (isChange) { //如果是改过的 直接进入月历
                        getView().toWomanPeriodPage();
                    } else {
                        getView().toWomanHealthPage();
                    }
                } else if (womanType == 1) { //怀孕期
                    if (!isChange) {
                        getView().toWomanFetalDatePage();
                    } else { //如果是改过的直接去孕期记录
                        getView().toWomanFetalPage();
                    }
                } else {
                    getView().toWomanHealthPage();
                }
            }
        }

    }

    /**
     * The health entry is hidden only for gender 1. Any other value shows it, and nothing happens
     * when there is no user.
     */
    public void showWomanHealth() {
        if (BaseData.getUser() != null) {
            int gender = BaseData.getUser().getGender();
            boolean b = gender != 1;
            getView().showWomanHealth(b);
        }
    }

    /**
     * Creates and shows a new skin dialog on each call.
     */
    public void showSkinDialog(Activity context) {
        SelectSkinDialog selectSkinDialog = new SelectSkinDialog(context);
        selectSkinDialog.show();
    }

}
