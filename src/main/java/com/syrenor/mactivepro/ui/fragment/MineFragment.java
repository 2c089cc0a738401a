/*
 * Runs the personal-center tab. It binds views, shows the membership status fetched from
 * MemberOpenModel, lists earned medals and sends each tap to another screen or to MinePresenter.
 * The presenter reports back through the IMineView methods below, such as user head, name,
 * female-health state and medals. EventBus is registered in initDatas and unregistered in
 * onDestroy, so membership and redemption events re-run the membership query and an AI-draw event
 * can reveal that entry. Build-channel flags in ChannelBuildConstant decide whether the medal row,
 * the AI-draw entry and the step target are shown.
 */
package com.syrenor.mactivepro.ui.fragment;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.base.BaseData;
import com.syrenor.mactivepro.libble.BLESDKLocalData;
import com.syrenor.mactivepro.libble.protocol.ProtocolUtil;
import com.syrenor.mactivepro.libchannel.constant.ChannelBuildConstant;
import com.syrenor.mactivepro.libcommon.constants.Constants;
import com.syrenor.mactivepro.libcommon.entity.MedalRootBean;
import com.syrenor.mactivepro.libcommon.http.glide.GlideUtils;
import com.syrenor.mactivepro.libcommon.ui.fragment.MvpBaseFragment;
import com.syrenor.mactivepro.libcommon.utils.DateUtil;
import com.syrenor.mactivepro.libcommon.utils.NJJLog;
import com.syrenor.mactivepro.libcommon.utils.SPUtils;
import com.syrenor.mactivepro.libcommon.widget.FilletButton;
import com.syrenor.mactivepro.libnetwork.bean.response.PersonalMemberVo;
import com.syrenor.mactivepro.libnetwork.bean.response.SyncMedalBean;
import com.syrenor.mactivepro.libnetwork.bean.response.User;
import com.syrenor.mactivepro.libnetwork.http.OnResponseCallBack;
import com.syrenor.mactivepro.mcwear.view.activity.device.DialActivity;
import com.syrenor.mactivepro.mcwear.view.activity.device.DialPayRecordActivity;
import com.syrenor.mactivepro.mcwear.view.activity.device.MemberOpenActivity;
import com.syrenor.mactivepro.mcwear.view.activity.mine.AllMedalActivity;
import com.syrenor.mactivepro.mcwear.view.adapter.MineMedalAdapter;
import com.syrenor.mactivepro.mvp.model.MemberOpenModel;
import com.syrenor.mactivepro.mvp.presenter.MinePresenter;
import com.syrenor.mactivepro.mvp.view.IMineView;
import com.syrenor.mactivepro.ui.activity.AIDrawActivity;
import com.syrenor.mactivepro.ui.activity.AboutActivity;
import com.syrenor.mactivepro.ui.activity.BgAuthoritySettingActivity;
import com.syrenor.mactivepro.ui.activity.FeedbackActivity;
import com.syrenor.mactivepro.ui.activity.FemaleHealthTypeActivity;
import com.syrenor.mactivepro.ui.activity.HealthMineActivity;
import com.syrenor.mactivepro.ui.activity.HealthReportActivity;
import com.syrenor.mactivepro.ui.activity.LoginActivity;
import com.syrenor.mactivepro.ui.activity.MensesActivity;
import com.syrenor.mactivepro.ui.activity.MusicSleepAidActivity;
import com.syrenor.mactivepro.ui.activity.NormalQuestionActivity;
import com.syrenor.mactivepro.ui.activity.ProtocolTextActivity;
import com.syrenor.mactivepro.ui.activity.SetActivity;
import com.syrenor.mactivepro.ui.activity.TargetSettingActivity;
import com.syrenor.mactivepro.ui.activity.UnitSettingActivity;
import com.syrenor.mactivepro.ui.activity.UserInfoActivity;
import com.syrenor.mactivepro.util.ToastUtil;
import com.syrenor.mactivepro.util.eventbus.AIDrawDisplayEvent;
import com.syrenor.mactivepro.util.eventbus.MemberSuccessfulEvent;
import com.syrenor.mactivepro.util.eventbus.RedemptionSuccessfulEvent;
import com.syrenor.mactivepro.widget.CommonItem;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @desc 个人中心
 */
public class MineFragment extends MvpBaseFragment<IMineView, MinePresenter> implements IMineView {
    private static final String TAG = "MineFragment";
    /**
     * ButterKnife fills these fields from the layout, so they must stay non-private and are only
     * usable after the view is bound.
     */
    @BindView(R.id.cv_head)
    CircleImageView cvHead;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.ll_health)
    View llHealth;
    @BindView(R.id.tv_health_mine)
    TextView tvHealthMine;
    @BindView(R.id.tv_health_report)
    TextView tvHealthReport;
    @BindView(R.id.tv_member_text)
    TextView tv_member_text;
    @BindView(R.id.tv_member_tip)
    TextView tv_member_tip;
    @BindView(R.id.fb_open_membership)
    FilletButton fb_open_membership;

    @BindView(R.id.common_skin)
    CommonItem commonSkin;
    @BindView(R.id.target_set)
    CommonItem targetSet;
    @BindView(R.id.unit_set)
    CommonItem unit_set;
    @BindView(R.id.female_health)
    CommonItem femaleHealth;
    @BindView(R.id.ci_medal)
    View ci_medal;
    @BindView(R.id.view_item_2)
    View view_item_2;
    @BindView(R.id.rv_mine_medal)
    RecyclerView rvMineMedal;
    /**
     * Created empty in initRecycleView and filled only by getMineMedalSuccess.
     */
    private MineMedalAdapter mineMedalAdapter;
    /**
     * Full medal list for AllMedalActivity; it stays null until the presenter delivers a non-empty
     * list.
     */
    private List<MedalRootBean> mDatas;
    @BindView(R.id.tv_medal_num)
    TextView tvMedalNum;

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_mine;
    }

    @Override
    protected MinePresenter createPresenter() {
        return new MinePresenter();
    }

    @Override
    protected void initDatas() {
        // Registered here and unregistered in onDestroy; the @Subscribe handlers below receive
        // nothing outside that window.
        EventBus.getDefault().register(this);

        initMember();

        // Puts the app name into the member headline; this text does not depend on the membership
        // query.
        tv_member_text.setText(String.format(getString(R.string.str_member_text), getString(R.string.app_name)));

        initRecycleView();
        initAIDrawDisplay();
    }

    private void initAIDrawDisplay() {
        // On Huawei-market builds the AI-draw entry starts visible only if the stored
        // KEY_FIRST_CONNECTED flag reads true; every other build always shows it.
        if (ChannelBuildConstant.huaweiMarket) {
            boolean hasConnected = SPUtils.getInstance().getBoolean("KEY_FIRST_CONNECTED");
            aiDrawDisplay(hasConnected);
        } else {
            aiDrawDisplay(true);
        }
    }

    /**
     * GONE rather than INVISIBLE, so the hidden item takes no space in the list.
     */
    private void aiDrawDisplay(boolean isShow) {
        view_item_2.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * 会员信息
     */
    private void initMember() {
        // Asynchronous request: the result only updates the button and tip in onSucceed. A
        // failure, a null body or a null member type leaves whatever text the views already show.
        new MemberOpenModel().getPersonalMember(0, BLESDKLocalData.getInstance().getDeviceVersion(), new OnResponseCallBack<PersonalMemberVo>() {
            @Override
            public void onSucceed(PersonalMemberVo memberVo) {
                if (memberVo == null) {
                    NJJLog.i(TAG, "personalMemberVos null");
                    return;
                }

                if(memberVo.getMemberType() == null){
                    return;
                }

                // Type 3 gets the permanent-member tip and skips the due-date check entirely.
                if (memberVo.getMemberType() == 3) {
                    fb_open_membership.setText(R.string.vip_member);
                    fb_open_membership.refresh();
                    tv_member_tip.setText(R.string.str_permanent_member);
                } else {
                    // When compareDate of the due date against today returns false, the membership
                    // counts as current and the tip shows getDays(). When it returns true, the
                    // button and tip ask the user to activate.
                    if (!DateUtil.compareDate(memberVo.getMemberDue(), DateUtil.getTodayDateTime())) {
                        fb_open_membership.setText(R.string.vip_member);
                        fb_open_membership.refresh();
                        tv_member_tip.setText(String.format(getString(R.string.membership_expires), String.valueOf(memberVo.getDays())));
                    } else {
                        fb_open_membership.setText(R.string.str_activate_membership);
                        fb_open_membership.refresh();
                        tv_member_tip.setText(R.string.become_member_enjoy_benefits);
                    }
                }
            }

            @Override
            public void onFailed(int code, String msg) {
            }
        });
    }

    private void initRecycleView() {
        // The medal header and its list share one flag, so they always appear or disappear
        // together.
        ci_medal.setVisibility(ChannelBuildConstant.medalDisplay ? View.VISIBLE : View.GONE);
        rvMineMedal.setVisibility(ChannelBuildConstant.medalDisplay ? View.VISIBLE : View.GONE);
        // Horizontal and not reversed, so medals scroll left to right in adapter order.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(),
                LinearLayoutManager.HORIZONTAL, false);
        rvMineMedal.setLayoutManager(layoutManager);
        // Starts with no data; getMineMedalSuccess supplies it later.
        mineMedalAdapter = new MineMedalAdapter(null);
        rvMineMedal.setAdapter(mineMedalAdapter);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Read on every onStart, so a target changed on the target-setting screen shows on return;
        // 10000 is used when nothing is stored.
        int targetStepNum = SPUtils.getInstance().getInt("target_step_num_data", 10000);
        // On the digitecpro channel the item's right-hand text is left as the layout sets it.
        if (!Constants.ChannelName.channel_digitecpro.equals(ChannelBuildConstant.channelAlias)) {
            targetSet.setRightContent(String.valueOf(targetStepNum));
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * One handler serves every listed id. An id with no matching case in the switch falls to
     * default and does nothing.
     */
    @OnClick({R.id.rl_user_info, R.id.tv_health_mine, R.id.tv_health_report, R.id.common_health_mine, R.id.common_personal_info,
            R.id.common_title_setting, R.id.common_pay_title, R.id.fb_open_membership, R.id.view_item_4, R.id.me_exit_btn,
            2131364820, 2131364824, R.id.unit_set, R.id.voice_assistant, R.id.feedback, R.id.female_health, R.id.normal_question, R.id.about_our,
            R.id.bg_setting, R.id.common_skin, R.id.ci_medal, R.id.view_item_1, R.id.view_item_2, R.id.view_item_3
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fb_open_membership:
            case R.id.view_item_4:
                // Guests cannot open membership: a null user or a negative login type only shows a
                // toast.
                User user = BaseData.getUser();
                if (user == null || user.getLoginType() < 0) {
                    ToastUtil.showToast(getContext(), getString(R.string.str_tourist_login_tip), 0);
                    return;
                }
                // Requests the membership status again as the purchase screen opens.
                initMember();
                startActivity(new Intent(getContext(), MemberOpenActivity.class));
                break;
            case R.id.rl_user_info:
            case R.id.common_personal_info:
                toTargetActivity(UserInfoActivity.class);
                break;
            case R.id.tv_health_mine:
            case R.id.common_health_mine:
                toTargetActivity(HealthMineActivity.class);
                break;
            case R.id.tv_health_report:
                toTargetActivity(HealthReportActivity.class);
                break;
            case R.id.common_title_setting:
                toTargetActivity(SetActivity.class);
                break;
            case R.id.common_pay_title:
                toTargetActivity(DialPayRecordActivity.class);
                break;
            case R.id.normal_question:
                toTargetActivity(NormalQuestionActivity.class);
                break;
            case R.id.about_our:
                toTargetActivity(AboutActivity.class);
                break;
            case R.id.me_exit_btn:
                // Sign-out is delegated to the presenter together with the host activity.
                mPresenter.loginOut(getActivity());
                break;
            case R.id.target_set:
                toTargetActivity(TargetSettingActivity.class);
                break;
            case R.id.unit_set:
                toTargetActivity(UnitSettingActivity.class);
                break;
            case R.id.voice_assistant:
                Intent intent = new Intent(getActivity(), ProtocolTextActivity.class);
                intent.putExtra("key1", 4);
                startActivity(intent);
                break;
            case R.id.feedback:
                toTargetActivity(FeedbackActivity.class);
                break;
            case R.id.female_health:
                // The presenter decides which female-health screen follows and calls back one of
                // the toWoman or toMenses methods.
                mPresenter.femaleHealth();
                break;
            case R.id.bg_setting:
                toTargetActivity(BgAuthoritySettingActivity.class);
                break;
            case R.id.common_skin:
                // The skin dialog is built by the presenter on the host activity.
                mPresenter.showSkinDialog(getActivity());
                break;
            case R.id.ci_medal:
                toAllMedalActivity();
                break;
            case R.id.view_item_1:
                // The watch-face screen needs a connected device; otherwise only a toast is shown.
                if (!ProtocolUtil.getInstance().isConnected()) {
                    ToastUtil.showToast(getContext(), getString(R.string.str_nodevice), 0);
                    return;
                }
                toTargetActivity(DialActivity.class);
                break;
            case R.id.view_item_2:
                // Three checks run in order: login, device connection, then watch model. The first
                // one that fails shows its toast and stops, so AIDrawActivity opens only when all
                // pass.
                User user0 = BaseData.getUser();
                if (user0 == null || user0.getLoginType() < 0) {
                    ToastUtil.showToast(getContext(), getString(R.string.str_tourist_login_tip), 0);
                    return;
                }

                if (!ProtocolUtil.getInstance().isConnected()) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.str_nodevice), Toast.LENGTH_LONG).show();
                    return;
                }

                if (!ProtocolUtil.getInstance().isNJYWatch()) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.str_watch_not_support), Toast.LENGTH_LONG).show();
                    return;
                }

                AIDrawActivity.open(getContext());
                break;
            case R.id.view_item_3:
                MusicSleepAidActivity.open(getContext());
                break;
            default:
                break;
        }
    }

    /**
     * mDatas must be an ArrayList at runtime for this cast; if no medals have arrived it is null
     * and passes through as a null extra.
     */
    private void toAllMedalActivity() {
        Intent intent = new Intent(getActivity(), AllMedalActivity.class);
        intent.putParcelableArrayListExtra("MedalData", (ArrayList<? extends Parcelable>) mDatas);
        startActivity(intent);
    }

    @Override
    public void setUserHead(String imgUrl) {
        // Glide loads the URL into the circular head view using the activity as its context.
        GlideUtils.show(getActivity(), imgUrl, cvHead);
    }

    @Override
    public void setUserName(String name) {
        // Uses the base fragment's setText helper rather than the TextView directly.
        setText(tvUserName, name);
    }

    @Override
    public void toLoginActivity() {
        // The boat channel reaches its login screen through an ARouter path; other channels start
        // LoginActivity directly.
        if (Constants.ChannelName.channel_boat.equals(ChannelBuildConstant.channelAlias)) {
            ARouter.getInstance().build("/activity/boatLoginOrRegistration").navigation(getActivity());
        } else {
            toTargetActivity(LoginActivity.class);
        }
        // Closes the host activity after starting the login screen.
        getActivity().finish();
    }

    @Override
    public void setWomanHealthType(int healthType) {
        // healthType is either a string resource id or -1; -1 clears the right-hand text instead
        // of looking up a resource.
        femaleHealth.setRightContent(healthType == -1 ? "" : getResources().getString(healthType));
    }

    @Override
    public void toWomanHealthPage() {
        toTargetActivity(FemaleHealthTypeActivity.class);
    }

    @Override
    public void toWomanPeriodPage() {
        toTargetActivity(MensesActivity.class);
    }

    @Override
    public void toWomanFetalPage() {
        toTargetActivity(MensesActivity.class);
    }

    @Override
    public void toWomanFetalDatePage() {
        toTargetActivity(FemaleHealthTypeActivity.class);
    }

    @Override
    public void toMensesActivity(int extraInt) {
        // Passes extraInt under key1 so MensesActivity receives the presenter's chosen value.
        Intent intent = new Intent(getActivity(), MensesActivity.class);
        intent.putExtra("key1", extraInt);
        startActivity(intent);
    }

    @Override
    public void showWomanHealth(boolean isShow) {
        // Visibility of the female-health entry is left to the presenter's decision.
        femaleHealth.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void getMineMedalSuccess(List<MedalRootBean.Data> getedBean, List<MedalRootBean> list) {
        // An empty earned list leaves the previous adapter data and count untouched; otherwise the
        // count equals the number of earned medals, for example 3 items shows "3".
        if (getedBean.size() > 0) {
            mineMedalAdapter.setNewData(getedBean);
            tvMedalNum.setText(String.valueOf(getedBean.size()));
        }
        // An empty full list keeps the earlier mDatas, so the all-medals screen never loses data
        // it already had.
        if (list.size() > 0) {
            mDatas = list;
        }
    }


    /**
     * Sync results are accepted but nothing on this screen changes.
     */
    @Override
    public void getedSyncBean(List<SyncMedalBean> SyncList) {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Runs on the main thread because initMember's callback updates views; buying a membership
     * triggers a fresh status query.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MemberSuccessfulEvent event) {
        initMember();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RedemptionSuccessfulEvent event) {
        initMember();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AIDrawDisplayEvent event) {
        // Shows the AI-draw entry whatever the Huawei-market flag decided in initAIDrawDisplay.
        aiDrawDisplay(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Pairs with the register call in initDatas so the destroyed fragment stops receiving
        // events.
        if (EventBus.getDefault() != null) {
            EventBus.getDefault().unregister(this);
        }
    }
}
