/*
 * Shows the user and privacy agreement prompt, with a details line whose two highlighted phrases
 * open ProtocolTextActivity. Refusing closes the screen. Agreeing switches the button area to its
 * second child and scrolls the content back to the top. The final confirm button stores consent
 * and the package-name list, may initialise the advert service, routes to the login screen for the
 * current channel and closes itself. The details text is built once in initDatas, so tvViewDetails
 * must already be bound by then.
 */
package com.syrenor.mactivepro.ui.activity;

import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libchannel.constant.ChannelBuildConstant;
import com.syrenor.mactivepro.libcommon.constants.Constants;
import com.syrenor.mactivepro.libcommon.imp.router.AdvertImp;
import com.syrenor.mactivepro.libcommon.ui.activity.BaseActivity;
import com.syrenor.mactivepro.libcommon.utils.RegularSPUtils;
import com.syrenor.mactivepro.libcommon.utils.SPUtils;
import com.syrenor.mactivepro.libcommon.utils.SpannableStringUtil;
import com.syrenor.mactivepro.util.StringUtils;
import com.syrenor.mactivepro.util.ps.PreferencesHelper;

public class AskAgreementActivity extends BaseActivity {

    @BindView(R.id.tv_welcome_to)
    TextView tvWelcomeTo;
    @BindView(R.id.nsv_content)
    NestedScrollView nsvContent;
    @BindView(R.id.vs_btn)
    ViewSwitcher vsBtn;
    @BindView(R.id.tv_view_details)
    TextView tvViewDetails;

    @Override
    protected void initDatas() {
        // setText installs the builder from getBuild, whose two click spans are attached to
        // tvViewDetails itself.
        setText(tvViewDetails, getBuild());
    }

    @OnClick({R.id.btn_refuse, R.id.btn_agree, R.id.bt_know})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_refuse:   //不同意
                finish();
                break;
            case R.id.btn_agree: //同意
                // Child 1 of the ViewSwitcher holds the confirm button; scrolling up brings the
                // content back to its first line when the buttons change.
                vsBtn.setDisplayedChild(1);
                nsvContent.fullScroll(View.FOCUS_UP);
                break;
            case R.id.bt_know: //知道了

                // Stores whatever StringUtils.getPackageNames returns for the base context under
                // SEND_MESSAGE_APPLIST, before consent is recorded.
                PreferencesHelper.saveData("SEND_MESSAGE_APPLIST", StringUtils.getPackageNames(getBaseContext()));
                // Records consent in RegularSPUtils under KEY_AGREENMENT; the advert branch below
                // reads the same key.
                RegularSPUtils.getInstance().putBoolean("KEY_AGREENMENT", true);
                // 加载广告
                if (ChannelBuildConstant.advertSplashDisplay) {
                    if (RegularSPUtils.getInstance().getBoolean("KEY_AGREENMENT", false))
                        initUNAD();
                }

                // Builds whose channel alias equals channel_boat open their own login route
                // through ARouter; every other channel goes to LoginActivity.
                if (Constants.ChannelName.channel_boat.equals(ChannelBuildConstant.channelAlias)) {
                    ARouter.getInstance().build("/activity/boatLoginOrRegistration").navigation(AskAgreementActivity.this);
                } else {
                    toTargetActivity(LoginActivity.class);
                }

                // finish runs after the navigation call, so this prompt does not stay on the back
                // stack under the login screen.
                finish();
                break;
        }
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_ask_agreement;
    }

    /**
     * 初始化广告
     */
    private void initUNAD() {
        // Returns early unless at least one of the feed and splash advert flags is on; from
        // onClick it is only reached when the splash flag is on.
        if (!ChannelBuildConstant.advertFeedDisplay && !ChannelBuildConstant.advertSplashDisplay) {
            return;
        }

        AdvertImp advertImp;
        // Overseas builds resolve the advert service from a separate ARouter path; a null lookup
        // result ends the method without initialising anything.
        if (ChannelBuildConstant.overseas) {
            advertImp = (AdvertImp) ARouter.getInstance().build("/GOOGLEService/advert").navigation();
        } else {
            advertImp = (AdvertImp) ARouter.getInstance().build("/commonService/advert").navigation();
        }
        if (advertImp == null) return;
        // Passes the stored "advert" flag from SPUtils, which is false when it was never set.
        advertImp.initialize(AskAgreementActivity.this, SPUtils.getInstance().getBoolean("advert", false));
    }


    /**
     * Builds the details line from alternating pieces: intro text in color_303030, the agreement
     * name plus a separator in maincolor with a click, the "and" text, the privacy name in
     * maincolor with a click, then the closing description in color_303030.
     */
    private SpannableStringBuilder getBuild() {
        String str_serviceAgreement = getResources().getString(R.string.btn_user_agreement) + "、";
        String str_privacy = getResources().getString(R.string.btn_privacy_policy);
        SpannableStringBuilder spannableStringBuilder = SpannableStringUtil.create()
                .setText(getActivity().getResources().getString(R.string.str_view_details))
                .setTextColor(getActivity().getResources().getColor(R.color.color_303030)).setText(str_serviceAgreement).setTextColor(getActivity().getResources().getColor(R.color.maincolor)).setClick(tvViewDetails, view -> {
                    // The agreement link opens ProtocolTextActivity with extra key1 set to 1; the
                    // privacy link below opens the same activity without that extra.
                    Intent intent = new Intent(getActivity(), ProtocolTextActivity.class);
                    intent.putExtra("key1", 1);
                    startActivity(intent);
                    Log.i("hello", "getBuild: ");
                })
                .setText(getActivity().getResources().getString(R.string.str_and))
                .setTextColor(getActivity().getResources().getColor(R.color.color_303030))
                .setText(str_privacy).setTextColor(getActivity().getResources().getColor(R.color.maincolor))
                .setClick(tvViewDetails, view -> {
                    toTargetActivity(ProtocolTextActivity.class);
                    Log.i("hello", "getBuild:11 ");
                })
                .setText(getActivity().getResources().getString(R.string.str_privacy_agreement_description)).setTextColor(getActivity().getResources().getColor(R.color.color_303030))
                .build();

        return spannableStringBuilder;
    }
}
