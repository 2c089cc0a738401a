/*
 * Lets the user choose which categories of a family member's data are shared, using one master
 * checkbox and eight item checkboxes. The choice is saved through MemberPerPresenter. initDatas
 * reads the member id, avatar, name and enterType from the intent. Types "10" and "12" call
 * setAllCheckedOrUncheck(true); type "11" asks the presenter for the stored settings, which arrive
 * in getInitMemberPerData. The top-bar button builds 0/1 flag JSON and calls the save method
 * matching enterType. Because the master and item listeners call setChecked on each other, the
 * order of those calls matters.
 */
package com.syrenor.mactivepro.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.entity.FamilyMainItemData;
import com.syrenor.mactivepro.entity.FamilyMemItem;
import com.syrenor.mactivepro.libcommon.http.glide.GlideUtils;
import com.syrenor.mactivepro.libcommon.ui.activity.MvpBaseActivity;
import com.syrenor.mactivepro.libcommon.utils.GsonUtils;
import com.syrenor.mactivepro.libcommon.widget.CommonTopView;
import com.syrenor.mactivepro.libnetwork.bean.response.FamilyMemInfo;
import com.syrenor.mactivepro.mvp.presenter.MemberPerPresenter;
import com.syrenor.mactivepro.mvp.view.IMyFamilySeeDataView;
import com.syrenor.mactivepro.util.ToastUtil;

/**
 * 描述：查看成员数据
 **/

public class SeeDataActivity extends MvpBaseActivity<IMyFamilySeeDataView, MemberPerPresenter> implements IMyFamilySeeDataView {

    @BindView(R.id.topView)
    CommonTopView topView;
    @BindView(R.id.imageView2)
    ImageView imageView2;
    @BindView(R.id.textView4)
    TextView textView4;
    @BindView(R.id.cb_all)
    CheckBox cbAll;
    @BindView(R.id.cb_steps)
    CheckBox cbSteps;
    @BindView(R.id.cb_distance)
    CheckBox cbDistance;
    @BindView(R.id.cb_cal)
    CheckBox cbCal;
    @BindView(R.id.cb_hr)
    CheckBox cbHr;
    @BindView(R.id.cb_ts)
    CheckBox cbTs;
    @BindView(R.id.cb_oxg)
    CheckBox cbOxg;
    @BindView(R.id.cb_pa)
    CheckBox cbPa;
    /**
     * Counts as one of the eight item boxes, but is saved as its own flag argument rather than
     * inside either JSON string.
     */
    @BindView(R.id.cb_share_location)
    CheckBox cbLocation;


    /**
     * 成员id
     */
    private long userId;
    /**
     * 成员头像
     */
    private String userAvatar;
    /**
     * 成员名字
     */
    private String userName;
    /**
     * 10：代表点击新消息通知内查看数据（添加成员）
     * 11：代表查看详情
     * 12：代表点击新消息通知内查看数据（查看详情）
     */
    private String enterType;

    @Override
    protected MemberPerPresenter createPresenter() {
        return new MemberPerPresenter();
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_see_data;
    }

    @Override
    protected void initDatas() {
        // Falls back to -1 when the extra is missing.
        userId = getIntent().getLongExtra("sendUserId", -1);
        userAvatar = getIntent().getStringExtra("sendUserAvatar");
        userName = getIntent().getStringExtra("sendUserName");
        // Callers must supply enterType, since equals is called on it directly below.
        enterType = getIntent().getStringExtra("enterType");
        initTopView();

        // 标题栏
        initToolBar();
        // Listeners are installed before any setChecked call here, so the initial state passes
        // through them.
        initCheckBox();
        // 显示对应的界面
        if (enterType.equals("10") || enterType.equals("12")) {
            setAllCheckedOrUncheck(true);
        } else if (enterType.equals("11")) {
            // Fetches the stored settings; the result comes back through getInitMemberPerData.
            mPresenter.initMemberPerData(userId);
        }
    }

    private void initCheckBox() {
        // Pushes the master box's new state to all eight item boxes.
        cbAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setAllCheckedOrUncheck(isChecked);
            }
        });

        // All eight item boxes share one listener that keeps cbAll in step with them.
        cbSteps.setOnCheckedChangeListener(onCheckedChangeListener);
        cbDistance.setOnCheckedChangeListener(onCheckedChangeListener);
        cbCal.setOnCheckedChangeListener(onCheckedChangeListener);
        cbHr.setOnCheckedChangeListener(onCheckedChangeListener);
        cbTs.setOnCheckedChangeListener(onCheckedChangeListener);
        cbOxg.setOnCheckedChangeListener(onCheckedChangeListener);
        cbPa.setOnCheckedChangeListener(onCheckedChangeListener);
        cbLocation.setOnCheckedChangeListener(onCheckedChangeListener);
    }

    /**
     * 展示TopView数据
     */
    private void initTopView() {
        GlideUtils.loadCircularImg(this, userAvatar, imageView2);

        textView4.setText(userName);
    }


    private void initToolBar() {
        topView.setIvRightImage(R.mipmap.ic_family_mem_save);
        topView.setOnRightClickListener(new CommonTopView.OnRightClickListener() {
            @Override
            public void onRightClick(View view) {
                // At least one of the eight item boxes must be ticked to save; cbAll is not part
                // of this test.
                if (!cbSteps.isChecked() && !cbDistance.isChecked() && !cbCal.isChecked() &&
                        !cbHr.isChecked() && !cbTs.isChecked() && !cbOxg.isChecked() &&
                        !cbPa.isChecked() && !cbLocation.isChecked()) {
                    ToastUtil.showToast(getResources().getString(R.string.family_member_lable0),Toast.LENGTH_SHORT);
                } else {
                    saveData();
                }
            }
        });
    }

    private void saveData() {
        // With the master box ticked, every flag is sent as 1 whatever the item boxes show. Its
        // health JSON also carries temp and ecg keys that the per-item branch does not send.
        if (cbAll.isChecked()) {
            if (enterType.equals("10")) {
                // The second and third arguments carry the same flags that the else branch derives
                // from cbAll and cbLocation.
                mPresenter.saveMemberPerNewData(userId, 1, 1,
                        "{\"step\": " + 1 + ",\"distance\": " + 1 + ",\"calories\": " + 1 + "}",
                        "{\"sleep\": " + 1 + ",\"temp\": " + 1 + ",\"ecg\": " + 1 + ",\"hr\": " + 1 + ",\"bo\": " + 1 + ",\"bp\": " + 1 + "}");
            } else if (enterType.equals("11")) {
                mPresenter.saveMemberPerData(userId, 1, 1,
                        "{\"step\": " + 1 + ",\"distance\": " + 1 + ",\"calories\": " + 1 + "}",
                        "{\"sleep\": " + 1 + ",\"temp\": " + 1 + ",\"ecg\": " + 1 + ",\"hr\": " + 1 + ",\"bo\": " + 1 + ",\"bp\": " + 1 + "}");
            } else if (enterType.equals("12")) {
                mPresenter.saveMemberPerByMsgData(userId, 1, 1,
                        "{\"step\": " + 1 + ",\"distance\": " + 1 + ",\"calories\": " + 1 + "}",
                        "{\"sleep\": " + 1 + ",\"temp\": " + 1 + ",\"ecg\": " + 1 + ",\"hr\": " + 1 + ",\"bo\": " + 1 + ",\"bp\": " + 1 + "}");
            }
        } else {

            // Each flag becomes "1" when its box is ticked and "0" otherwise, concatenated into
            // the JSON as a bare number.
            String step = "0";
            if (cbSteps.isChecked()) step = "1";
            String distance = "0";
            if (cbDistance.isChecked()) distance = "1";
            String calories = "0";
            if (cbCal.isChecked()) calories = "1";

            // The variable hr comes from cbTs and fills the "sleep" key, while ecg comes from cbHr
            // and fills the "hr" key. This matches how getInitMemberPerData maps sleep to cbTs and
            // hr to cbHr.
            String hr = "0";
            if (cbTs.isChecked()) hr = "1";
            String ecg = "0";
            if (cbHr.isChecked()) ecg = "1";
            String bot = "0";
            if (cbOxg.isChecked()) bot = "1";
            String bpt = "0";
            if (cbPa.isChecked()) bpt = "1";

            // With steps and calories ticked and distance not, this yields {"step": 1,"distance":
            // 0,"calories": 1}.
            String statusStepJson = "{\"step\": " + step + ",\"distance\": " + distance + ",\"calories\": " + calories + "}";
            String healthJson = "{\"sleep\": " + hr + ",\"hr\": " + ecg + ",\"bo\": " + bot + ",\"bp\": " + bpt + "}";

            if (enterType.equals("10")) {
                // cbAll is unticked in this branch, so the second argument is always 0 here.
                mPresenter.saveMemberPerNewData(userId, cbAll.isChecked() ? 1 : 0, cbLocation.isChecked() ? 1 : 0,
                        statusStepJson, healthJson);
            } else if (enterType.equals("11")) {
                mPresenter.saveMemberPerData(userId, cbAll.isChecked() ? 1 : 0, cbLocation.isChecked() ? 1 : 0,
                        statusStepJson, healthJson);
            } else if (enterType.equals("12")) {
                mPresenter.saveMemberPerByMsgData(userId, cbAll.isChecked() ? 1 : 0, cbLocation.isChecked() ? 1 : 0,
                        statusStepJson, healthJson);
            }
        }
    }

    @Override
    public void getInitMemberPerData(FamilyMemInfo data) {
        // A shareStatus of 0 means the per-item flags are read; any other value calls
        // setAllCheckedOrUncheck(true).
        if (data.getShareStatus() == 0) {
            // If cbAll was ticked, its listener clears the item boxes before each one is set from
            // the stored flags below.
            cbAll.setChecked(false);

            if (TextUtils.isEmpty(data.getStepStatus())) {
                cbSteps.setChecked(false);
                cbDistance.setChecked(false);
                cbCal.setChecked(false);
            } else {
                // Any non-zero value ticks its box; an empty step status clears all three boxes.
                FamilyMainItemData stepData = GsonUtils.parserJsonToArrayBean(data.getStepStatus(), FamilyMainItemData.class);
                cbSteps.setChecked(stepData.getStep() != 0);
                cbDistance.setChecked(stepData.getDistance() != 0);
                cbCal.setChecked(stepData.getCalories() != 0);
            }

            if (TextUtils.isEmpty(data.getHealthStatus())) {
                cbHr.setChecked(false);
                cbTs.setChecked(false);
                cbOxg.setChecked(false);
                cbPa.setChecked(false);
            } else {
                // Uses the same key-to-box mapping that saveData writes: sleep to cbTs, hr to
                // cbHr, bo to cbOxg and bp to cbPa.
                FamilyMemItem healthData = GsonUtils.parserJsonToArrayBean(data.getHealthStatus(), FamilyMemItem.class);
                cbHr.setChecked(healthData.getHr() != 0);
                cbTs.setChecked(healthData.getSleep() != 0);
                cbOxg.setChecked(healthData.getBo() != 0);
                cbPa.setChecked(healthData.getBp() != 0);
            }
            // Any non-zero location status ticks the box.
            cbLocation.setChecked(data.getLocationStatus() == 0 ? false : true);
        } else {
            setAllCheckedOrUncheck(true);
        }
    }

    private CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Ticking an item ticks cbAll only when all eight items are ticked, and unticks it
            // otherwise.
            if (isChecked) {
                if (cbSteps.isChecked() && cbDistance.isChecked() && cbCal.isChecked()
                        && cbHr.isChecked() && cbTs.isChecked() && cbOxg.isChecked()
                        && cbPa.isChecked() && cbLocation.isChecked()) {
                    cbAll.setChecked(true);
                } else {
                    cbAll.setChecked(false);
                }
            } else {
                // All eight states are captured before cbAll is touched, because its listener
                // rewrites the item boxes.
                boolean isStepChecked = cbSteps.isChecked();
                boolean isDistanceChecked = cbDistance.isChecked();
                boolean isCalChecked = cbCal.isChecked();
                boolean isHrChecked = cbHr.isChecked();
                boolean isTsChecked = cbTs.isChecked();
                boolean isOxgChecked = cbOxg.isChecked();
                boolean isPaChecked = cbPa.isChecked();
                boolean isLocationChecked = cbLocation.isChecked();

                // unchecking cbAll clears every box through its listener, so the saved states are restored
                cbAll.setChecked(false);

                cbSteps.setChecked(isStepChecked);
                cbDistance.setChecked(isDistanceChecked);
                cbCal.setChecked(isCalChecked);
                cbHr.setChecked(isHrChecked);
                cbTs.setChecked(isTsChecked);
                cbOxg.setChecked(isOxgChecked);
                cbPa.setChecked(isPaChecked);
                cbLocation.setChecked(isLocationChecked);
            }
        }
    };

    @Override
    public void savaSuccess() {
        // Each of the three save paths has its own success callback, and each one shows the same
        // toast and closes.
        ToastUtil.showToast(R.string.str_success,Toast.LENGTH_SHORT);
        finish();
    }

    @Override
    public void savaNewSuccess() {
        ToastUtil.showToast(R.string.str_success,Toast.LENGTH_SHORT);
        finish();
    }

    @Override
    public void savaByMsgSuccess() {
        ToastUtil.showToast(R.string.str_success,Toast.LENGTH_SHORT);
        finish();
    }

    /**
     * cbAll is set first, then each item; every call that changes a box's state fires the
     * listeners above.
     */
    private void setAllCheckedOrUncheck(boolean isChecked) {
        cbAll.setChecked(isChecked);
        cbSteps.setChecked(isChecked);
        cbDistance.setChecked(isChecked);
        cbCal.setChecked(isChecked);
        cbHr.setChecked(isChecked);
        cbTs.setChecked(isChecked);
        cbOxg.setChecked(isChecked);
        cbPa.setChecked(isChecked);
        cbLocation.setChecked(isChecked);
    }
}
