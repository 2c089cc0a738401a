/*
 * Shows a membership purchase screen in one of two modes, plain membership or game membership,
 * chosen by a State extra. initDatas registers for events, reads the mode, wires the views and
 * asks the presenter to load. The presenter answers through showPersonal with the user's current
 * status and through showMember with prices, which refills a shared list of four plan entries
 * backing the grid. Tapping a plan leaves exactly one entry selected. Tapping recharge checks the
 * agreement box, the login and, in game mode, the watch connection and game support, then opens
 * DialPayActivity for the selected plan. Returning from that screen or a redemption event reloads
 * the data.
 */
package com.syrenor.mactivepro.mcwear.view.activity.device;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.base.BaseData;
import com.syrenor.mactivepro.base.BleDataCache;
import com.syrenor.mactivepro.entity.MemberPayDetailEntity;
import com.syrenor.mactivepro.libble.protocol.ProtocolUtil;
import com.syrenor.mactivepro.libcommon.ui.activity.MvpBaseActivity;
import com.example.basic.utils.CommonUtils;
import com.syrenor.mactivepro.libcommon.utils.DateUtil;
import com.syrenor.mactivepro.libcommon.utils.SpannableStringUtil;
import com.syrenor.mactivepro.libcommon.widget.CommonTopView;
import com.syrenor.mactivepro.libcommon.widget.dialog.BaseDialog;
import com.syrenor.mactivepro.libnetwork.bean.response.DeviceAdapterBean;
import com.syrenor.mactivepro.libnetwork.bean.response.MemberInfoVo;
import com.syrenor.mactivepro.libnetwork.bean.response.PersonalMemberVo;
import com.syrenor.mactivepro.libnetwork.bean.response.User;
import com.syrenor.mactivepro.mcwear.db.vo.MemberPriceInfo;
import com.syrenor.mactivepro.mcwear.view.adapter.MemberGridAdapter;
import com.syrenor.mactivepro.mvp.presenter.MemberOpenPresenter;
import com.syrenor.mactivepro.mvp.view.IMemberOpenView;
import com.syrenor.mactivepro.ui.activity.ProtocolTextActivity;
import com.syrenor.mactivepro.ui.activity.RedemptionCodeActivity;
import com.syrenor.mactivepro.util.ToastUtil;
import com.syrenor.mactivepro.util.dp.Utils;
import com.syrenor.mactivepro.util.eventbus.MemberSuccessfulEvent;
import com.syrenor.mactivepro.util.eventbus.RedemptionSuccessfulEvent;
import com.syrenor.mactivepro.widget.LineVerDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The activity is both the MVP view and the owner of the presenter created in createPresenter. The
 * presenter's callbacks write into the views and the list held here.
 */
public class MemberOpenActivity extends MvpBaseActivity<IMemberOpenView, MemberOpenPresenter> implements IMemberOpenView {
    @BindView(R.id.tools_Bar)
    CommonTopView tools_Bar;
    @BindView(R.id.iv_member_avatar)
    ImageView ivMemberAvatar;
    @BindView(R.id.iv_vip_ic)
    ImageView ivVipIc;
    @BindView(R.id.tv_member_name)
    TextView tvMemberName;
    @BindView(R.id.ll_member_game_tip)
    LinearLayout llMemberGameTip;
    @BindView(R.id.rv_member_pay)
    RecyclerView rvMemberPay;
    @BindView(R.id.ll_member_game)
    ViewGroup llMemberGame;
    @BindView(R.id.ll_member)
    ViewGroup llMember;
    @BindView(R.id.rl_recharge)
    View rlRecharge;
    @BindView(R.id.tv_recharge)
    TextView tvRecharge;
    @BindView(R.id.tv_member_time)
    TextView tvMemberTime;
    @BindView(R.id.tv_member_game_tip1)
    TextView tvMemberGameTip1;
    @BindView(R.id.tv_member_game_tip2)
    TextView tvMemberGameTip2;
    @BindView(R.id.tv_member_game_tip3)
    TextView tvMemberGameTip3;
    @BindView(R.id.ll_agreement)
    ViewGroup llAgreement;
    @BindView(R.id.iv_membership_service_agreement)
    ImageView ivMembershipServiceAgreement;
    @BindView(R.id.tv_membership_service_agreement)
    TextView tvMembershipServiceAgreement;
    //兑换码
    @BindView(R.id.view_redemption_code)
    View view_redemption_code;
    @BindView(R.id.ll_redemption_code)
    View ll_redemption_code;
    /**
     * Grid adapter over personalMemberVoList. It is also told the mode so it can vary its item
     * display.
     */
    private MemberGridAdapter adapter;
    /**
     * Extra key used two ways: it reads the incoming State in getIntentData and forwards the same
     * State to the pay screen.
     */
    public static final String KEY_STATE = "KEY_STATE";
    /**
     * Stays MEMBER when the starting intent carries no State extra.
     */
    private State state = State.MEMBER;
    /**
     * This single list instance is handed to the adapter once and then mutated in place.
     * showMember clears and refills it, and the click handlers flip its select flags, so it must
     * never be reassigned.
     */
    private List<MemberPriceInfo> personalMemberVoList;
    /**
     * Holds at most one loading dialog. showConnectingDialog replaces it and hideLoadingProgress
     * cancels it.
     */
    private Dialog connectDialog;

    /**
     * The int type is what goes to the presenter's init: 0 for MEMBER, 1 for MEMBER_GAME.
     */
    public enum State {
        MEMBER(0), MEMBER_GAME(1);
        private int type;

        State(int type) {
            this.type = type;
        }
    }

    /**
     * The order matters. Registering first lets redemption events arrive, and state must be read
     * before initView branches on it and before init receives state.type.
     */
    @Override
    protected void initDatas() {
        EventBus.getDefault().register(this);
        getIntentData();
        initView();
        mPresenter.init(state.type);
    }

    /**
     * A missing or null extra leaves the default mode untouched.
     */
    private void getIntentData() {
        State stateData = (State) getIntent().getSerializableExtra(KEY_STATE);
        if (stateData != null) {
            state = stateData;
        }
    }

    /**
     * Sets up the views once per launch: mode-specific sections, click handlers, the plan grid and
     * the agreement checkbox, whose tag starts at false.
     */
    private void initView() {
        // Each mode shows its own section and agreement text. Only game mode fills the three tip
        // lines, and only plain mode shows the redemption entry.
        switch (state) {
            case MEMBER: {
                tools_Bar.setTitle(getString(R.string.vip_member));
                llMemberGame.setVisibility(View.GONE);
                llMemberGameTip.setVisibility(View.GONE);
                llMember.setVisibility(View.VISIBLE);
                view_redemption_code.setVisibility(View.VISIBLE);
                setText(tvMembershipServiceAgreement, getBuild(getString(R.string.str_membership_service_agreement)));
            }
            break;
            case MEMBER_GAME: {
                tools_Bar.setTitle(getString(R.string.str_vip_member_game));
                llMemberGame.setVisibility(View.VISIBLE);
                llMemberGameTip.setVisibility(View.VISIBLE);
                llMember.setVisibility(View.GONE);
                view_redemption_code.setVisibility(View.GONE);
                setText(tvMembershipServiceAgreement, getBuild(getString(R.string.str_game_membership_service_agreement)));
                tvMemberGameTip1.setText(getFormatStr2(getString(R.string.play_now), getString(R.string.dance_games), getString(R.string.relax_rejuvenate)));
                tvMemberGameTip2.setText(getFormatStr2(getString(R.string.new_game_launched), getString(R.string.members_have_priority), ""));
                tvMemberGameTip3.setText(getFormatStr2(getString(R.string.great_value_experience), getString(R.string.experience_unlimited_fun), ""));
            }
            break;
        }
        // A missing user or a negative login type counts as a tourist: it gets a toast instead of
        // the redemption screen.
        ll_redemption_code.setOnClickListener(v -> {
            User user = BaseData.getUser();
            if (user == null || user.getLoginType() < 0) {
                ToastUtil.showToast(getActivity(), getString(R.string.str_tourist_login_tip), 0);
                return;
            }
            RedemptionCodeActivity.open(getActivity());
        });
        // The list must exist before the adapter is built, because the adapter keeps this
        // reference.
        personalMemberVoList = new ArrayList<>();
        adapter = new MemberGridAdapter(personalMemberVoList);
        adapter.setState(state);
        // Clears every flag, then marks only the tapped entry, so the recharge loop later finds a
        // single selection. For example, tapping position 2 leaves only the year entry selected.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            for (int i = 0; i < personalMemberVoList.size(); i++) {
                personalMemberVoList.get(i).setSelect(false);
            }
            personalMemberVoList.get(position).setSelect(true);
            adapter.setNewData(personalMemberVoList);
            // In game mode the three tip lines are rewritten for the tapped plan, positions 0 to
            // 3. An empty third argument drops the trailing grey segment.
            if (state == State.MEMBER_GAME) {
                if (position == 0) {
                    tvMemberGameTip1.setText(getFormatStr2(getString(R.string.play_now), getString(R.string.dance_games), getString(R.string.relax_rejuvenate)));
                    tvMemberGameTip2.setText(getFormatStr2(getString(R.string.new_game_launched), getString(R.string.members_have_priority), ""));
                    tvMemberGameTip3.setText(getFormatStr2(getString(R.string.great_value_experience), getString(R.string.experience_unlimited_fun), ""));
                } else if (position == 1) {
                    tvMemberGameTip1.setText(getFormatStr2(getString(R.string.play_now1), getString(R.string.dance_games1), ""));
                    tvMemberGameTip2.setText(getFormatStr2(getString(R.string.new_game_launched1), getString(R.string.members_have_priority1), ""));
                    tvMemberGameTip3.setText(getFormatStr2(getString(R.string.great_value_experience1), getString(R.string.experience_unlimited_fun1), ""));
                } else if (position == 2) {
                    tvMemberGameTip1.setText(getFormatStr2(getString(R.string.play_now2), getString(R.string.dance_games2), getString(R.string.relax_rejuvenate2)));
                    tvMemberGameTip2.setText(getFormatStr2(getString(R.string.new_game_launched2), getString(R.string.members_have_priority2), getString(R.string.share_game2)));
                    tvMemberGameTip3.setText(getFormatStr2(getString(R.string.great_value_experience2), getString(R.string.experience_unlimited_fun2), getString(R.string.experience_unlimited_fun)));
                } else if (position == 3) {
                    tvMemberGameTip1.setText(getFormatStr2(getString(R.string.play_now3), getString(R.string.dance_games3), getString(R.string.relax_rejuvenate3)));
                    tvMemberGameTip2.setText(getFormatStr2(getString(R.string.new_game_launched3), getString(R.string.members_have_priority3), ""));
                    tvMemberGameTip3.setText(getFormatStr2(getString(R.string.great_value_experience3), getString(R.string.experience_unlimited_fun3), getString(R.string.experience_unlimited_fun3)));
                }
            }
        });
        // Four columns, one row for the four plans that showMember always builds.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 4);
        rvMemberPay.setLayoutManager(manager);
        rvMemberPay.addItemDecoration(new LineVerDecoration(this, R.color.color_e0e0e0, Utils.dp2px(this, 6.0f)));
        rvMemberPay.setAdapter(adapter);
        // The checks run in a fixed order: agreement first, then login, then, for game mode only,
        // the watch state. Each failure shows a toast and stops before any payment screen opens.
        tvRecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is a Boolean set to false at the end of initView, before the user can
                // tap. Every later toggle keeps it a Boolean, so the unboxing cast holds.
                boolean tag = (boolean) ivMembershipServiceAgreement.getTag();
                if (!tag) {
                    com.syrenor.mactivepro.libcommon.utils.ToastUtil.show(MemberOpenActivity.this, R.string.str_apply_for_membership_agreement);
                    return;
                }
                User user = BaseData.getUser();
                if (user == null || user.getLoginType() < 0) {
                    ToastUtil.showToast(MemberOpenActivity.this, getString(R.string.str_tourist_login_tip), 0);
                    return;
                }
                if (state == State.MEMBER_GAME) {
                    // Game membership needs a connected watch whose cached adapter info reports
                    // game support as exactly 1. A null cache is also refused.
                    if (!ProtocolUtil.getInstance().isConnected()) {
                        ToastUtil.showToast(R.string.str_nodevice, 1);
                        return;
                    }
                    DeviceAdapterBean deviceAdapterBean = BleDataCache.getInstance().getDeviceAdapterBean();
                    if (deviceAdapterBean == null || deviceAdapterBean.getAppGame() != 1) {
                        ToastUtil.showToast(R.string.str_watch_not_support, 1);
                        return;
                    }
                }
                // Sends the selected entry to the pay screen. Its list index becomes memberType: 0
                // month, 1 quarter, 2 year, 3 permanent. Request code 16384 is the one
                // onActivityResult matches.
                for (int i = 0; i < personalMemberVoList.size(); i++) {
                    MemberPriceInfo bean = personalMemberVoList.get(i);
                    if (bean.isSelect()) {
                        MemberPayDetailEntity memberPayDetailEntity = new MemberPayDetailEntity();
                        memberPayDetailEntity.setMemberId("" + bean.getId());
                        memberPayDetailEntity.setMemberType(i);
                        memberPayDetailEntity.setName(bean.getName());
                        memberPayDetailEntity.setPrice(bean.getPriceSpecial());
                        memberPayDetailEntity.setUsaPrice(bean.getPriceUsa());
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("member_entity", memberPayDetailEntity);
                        bundle.putSerializable(KEY_STATE, state);
                        bundle.putInt("type", 1);
                        Intent intent0 = new Intent(MemberOpenActivity.this, DialPayActivity.class);
                        intent0.putExtras(bundle);
                        startActivityForResult(intent0, 16384);
                    }
                }
            }
        });
        //默认未勾选协议
        ivMembershipServiceAgreement.setTag(false);
        // Flips the Boolean tag and swaps the checkbox icon to match. The recharge handler reads
        // this tag as the agreement state.
        ivMembershipServiceAgreement.setOnClickListener(v -> {
            boolean tag = (boolean) ivMembershipServiceAgreement.getTag();
            ivMembershipServiceAgreement.setTag(!tag);
            ivMembershipServiceAgreement.setImageResource(!tag ? R.mipmap.ic_cb_selected : R.mipmap.ic_cb_unselected);
        });
    }

    /**
     * Builds the agreement line: a grey lead-in, then the given title in orange. Clicking the text
     * opens ProtocolTextActivity with key1 set to 3 in plain mode and 5 in game mode.
     */
    private SpannableStringBuilder getBuild(String t) {
        return SpannableStringUtil.create().setText(getActivity().getResources().getString(R.string.str_i_have_read_and_agree))
                .setTextColor(getActivity().getResources().getColor(R.color.color_grey_6e))
                .setText(t).setTextColor(getActivity().getResources().getColor(R.color.color_orange_fe))
                .setClick(tvMembershipServiceAgreement, s -> {
                    Intent intent1 = new Intent(getActivity(), ProtocolTextActivity.class);
                    intent1.putExtra("key1", state == State.MEMBER ? 3 : 5);
                    startActivity(intent1);
                }).build();
    }

    @Override
    protected MemberOpenPresenter createPresenter() {
        return new MemberOpenPresenter();
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_member_open;
    }

    /**
     * The text argument is ignored. Any loading request shows the same dialog.
     */
    @Override
    public void showLoadingProgress(String pd) {
        showConnectingDialog();
    }

    /**
     * Posted to the main thread so the presenter may call it from a background thread. It does
     * nothing if no dialog was ever shown.
     */
    @Override
    public void hideLoadingProgress() {
        CommonUtils.runOnMainThread(() -> {
            if (connectDialog != null) {
                connectDialog.cancel();
            }
        });
    }

    /**
     * Chooses the status line. A null memberType means not a member. Type 3 is permanent and also
     * hides the recharge area. Otherwise, when compareDate on the due date and today returns
     * false, the remaining days are shown; when it returns true, the user is treated as a
     * non-member.
     */
    @Override
    public void showPersonal(PersonalMemberVo growthInfoVo) {
        Glide.with(this).load(growthInfoVo.getAvatar())
                .apply(RequestOptions.bitmapTransform(new CircleCrop()).placeholder(R.mipmap.ic_default_head))
                .into(ivMemberAvatar);
        if (growthInfoVo.getMemberType() == null) {
            ivVipIc.setVisibility(View.GONE);
            tvMemberTime.setText(R.string.become_member_enjoy_benefits);
        } else if (growthInfoVo.getMemberType() == 3) {
            ivVipIc.setVisibility(View.VISIBLE);
            tvMemberTime.setText(R.string.str_permanent_member);
            rlRecharge.setVisibility(View.GONE);
        } else if (!DateUtil.compareDate(growthInfoVo.getMemberDue(), DateUtil.getTodayDateTime())) {
            ivVipIc.setVisibility(View.VISIBLE);
            tvMemberTime.setText(String.format(getString(R.string.membership_expires), String.valueOf(growthInfoVo.getDays())));
        } else {
            ivVipIc.setVisibility(View.GONE);
            tvMemberTime.setText(R.string.become_member_enjoy_benefits);
        }
        tvMemberName.setText(growthInfoVo.getName());
    }

    /**
     * Rebuilds the four plans from one MemberInfoVo: month, quarter, year and permanent. Each
     * entry takes its tier's regular, special and USA price. All four share the same id, and month
     * starts selected. Every reload therefore resets the selection to the first plan.
     */
    @Override
    public void showMember(MemberInfoVo memberInfoVo) {
        personalMemberVoList.clear();
        MemberPriceInfo memberPriceInfo = new MemberPriceInfo();
        memberPriceInfo.setName(getString(R.string.month));
        memberPriceInfo.setPrice(memberInfoVo.getMonth());
        memberPriceInfo.setPriceSpecial(memberInfoVo.getMonthSpecial());
        memberPriceInfo.setPriceUsa(memberInfoVo.getMonthUsa());
        memberPriceInfo.setSelect(true);
        memberPriceInfo.setId(memberInfoVo.getId());
        personalMemberVoList.add(memberPriceInfo);

        MemberPriceInfo memberPriceInfo1 = new MemberPriceInfo();
        memberPriceInfo1.setName(getString(R.string.quarty));
        memberPriceInfo1.setPrice(memberInfoVo.getSeason());
        memberPriceInfo1.setPriceSpecial(memberInfoVo.getSeasonSpecial());
        memberPriceInfo1.setPriceUsa(memberInfoVo.getSeasonUsa());
        memberPriceInfo1.setSelect(false);
        memberPriceInfo1.setId(memberInfoVo.getId());
        personalMemberVoList.add(memberPriceInfo1);

        MemberPriceInfo memberPriceInfo2 = new MemberPriceInfo();
        memberPriceInfo2.setName(getString(R.string.year));
        memberPriceInfo2.setPrice(memberInfoVo.getYearly());
        memberPriceInfo2.setPriceSpecial(memberInfoVo.getYearlySpecial());
        memberPriceInfo2.setPriceUsa(memberInfoVo.getYearlyUsa());
        memberPriceInfo2.setSelect(false);
        memberPriceInfo2.setId(memberInfoVo.getId());
        personalMemberVoList.add(memberPriceInfo2);

        MemberPriceInfo memberPriceInfo3 = new MemberPriceInfo();
        memberPriceInfo3.setName(getString(R.string.permanent));
        memberPriceInfo3.setPrice(memberInfoVo.getPermanent());
        memberPriceInfo3.setPriceSpecial(memberInfoVo.getPermanentSpecial());
        memberPriceInfo3.setPriceUsa(memberInfoVo.getPermanentUsa());
        memberPriceInfo3.setSelect(false);
        memberPriceInfo3.setId(memberInfoVo.getId());
        personalMemberVoList.add(memberPriceInfo3);
        // Pushes the refilled list to the grid, so the adapter shows the new prices and the
        // default selection.
        adapter.setNewData(personalMemberVoList);
    }

    /**
     * Cancels any previous dialog before inflating a new one, so repeated loading calls never
     * stack dialogs on screen.
     */
    private void showConnectingDialog() {
        if (connectDialog != null) {
            connectDialog.cancel();
            connectDialog = null;
        }
        View portraitInflate = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_loading, null);
        connectDialog = BaseDialog.createBaseDialogLoading(getActivity(), portraitInflate);
        connectDialog.show();
    }

    /**
     * Only the pay request is handled, and the result code is not checked. Returning by any path
     * reloads status and prices and posts MemberSuccessfulEvent for other subscribers.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 16384) {
            mPresenter.init(state.type);
            EventBus.getDefault().post(new MemberSuccessfulEvent());
        }
    }

    /**
     * 兑换成功
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RedemptionSuccessfulEvent event) {
        // Delivered on the main thread per the annotation. It reloads with the current mode so a
        // redeemed code shows up at once.
        if (mPresenter != null) {
            mPresenter.init(state.type);
        }
    }

    /**
     * Undoes the registration made in initDatas, so events stop reaching this finished activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault() != null) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Joins three segments coloured grey, orange, grey. For example, ("Play", "dance", "") gives
     * grey "Play" then orange "dance", with an empty grey tail.
     */
    public SpannableStringBuilder getFormatStr2(String t0, String t, String t2) {

        return SpannableStringUtil.create().setText(t0).setTextColor(Color.parseColor("#6E6F79")).setText(t).setTextColor(Color.parseColor("#FE8338"))
                .setText(t2).setTextColor(Color.parseColor("#6E6F79")).build();
    }
}
