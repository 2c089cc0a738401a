/*
 * Builds the About screen. It shows the app version, shows or hides the advertising and ad-privacy
 * rows from channel build flags, and checks for an update both when data is initialised and when
 * the firmware-update row is tapped. An advertising splash implementation is looked up through
 * ARouter once in initDatas and kept in a field. The privacy-row check and the privacy-options
 * button both return early when that field is null, so the lookup must run first. Update data
 * comes from BaseData and, when present, is shown in a CustomDialog whose button opens the
 * download URL.
 */
package com.syrenor.mactivepro.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.base.BaseData;
import com.syrenor.mactivepro.entity.UpdateBean;
import com.syrenor.mactivepro.libchannel.constant.ChannelBuildConstant;
import com.syrenor.mactivepro.libcommon.imp.router.splash.UNADSplashImp;
import com.syrenor.mactivepro.libcommon.ui.activity.BaseActivity;
import com.syrenor.mactivepro.libcommon.utils.SpannableStringUtil;
import com.syrenor.mactivepro.libcommon.utils.ToastUtil;
import com.syrenor.mactivepro.libnetwork.bean.response.ApkResultVo;
import com.syrenor.mactivepro.util.AppUtils;
import com.syrenor.mactivepro.widget.CustomDialog;

public class AboutActivity extends BaseActivity {

    @BindView(R.id.tv_version) TextView tv_version;
    @BindView(R.id.item_advertisement) View itemAdvertisement;
    @BindView(R.id.v_line_advertisement) View vLineAdvertisement;
    @BindView(R.id.tv_customer_service) TextView tv_customer_service;
    @BindView(R.id.item_ad_privacy_settings) View item_ad_privacy_settings;
    @BindView(R.id.v_line_ad_privacy_settings) View v_line_ad_privacy_settings;
    private UNADSplashImp unadSplashImp;

    @Override
    protected void initDatas() {
        // These four rows start from the splash flag alone. isPrivacyOptionsRequired below may
        // then overwrite the two privacy rows, so the order of these calls matters.
        itemAdvertisement.setVisibility(ChannelBuildConstant.advertSplashDisplay? View.VISIBLE : View.GONE);
        vLineAdvertisement.setVisibility(ChannelBuildConstant.advertSplashDisplay? View.VISIBLE : View.GONE);
        item_ad_privacy_settings.setVisibility(ChannelBuildConstant.advertSplashDisplay? View.VISIBLE : View.GONE);
        v_line_ad_privacy_settings.setVisibility(ChannelBuildConstant.advertSplashDisplay? View.VISIBLE : View.GONE);
        initUNADSplashImp();
        isPrivacyOptionsRequired();
        // The label is the version name with a "V" prefix, e.g. "1.2.0" becomes "V1.2.0".
        tv_version.setText("V" + AppUtils.getVerName(getActivity()));
        // Only channels with this flag show the customer service text; otherwise the view keeps
        // the visibility set in its layout.
        if (ChannelBuildConstant.huaweiMarket) {
            String allInfoText = String.format(getString(R.string.str_customer_service_info), "service@support.example");
            tv_customer_service.setText(allInfoText);
            tv_customer_service.setVisibility(View.VISIBLE);
        }
        getVersionInfo();
    }

    private void initUNADSplashImp() {
        // The lookup also runs when only the feed flag is set, so the privacy rows can end up
        // visible even though the splash flag hid them above.
        if (!ChannelBuildConstant.advertFeedDisplay && !ChannelBuildConstant.advertSplashDisplay ) {
            return;
        }
        // The overseas flag picks which routed service supplies the implementation. A null
        // navigation result leaves the field null, which the later checks treat as having no ad
        // support.
        if (ChannelBuildConstant.overseas) {
            unadSplashImp = (UNADSplashImp) ARouter.getInstance().build("/splashGoogleService/advertSplash").navigation();
        } else {
            unadSplashImp = (UNADSplashImp) ARouter.getInstance().build("/splashService/advertSplash").navigation();
        }
    }

    private void isPrivacyOptionsRequired() {
        if (unadSplashImp == null) {
            return;
        }
        // This result overrides the visibility given to the privacy row and its divider in
        // initDatas.
        boolean privacyOptionsRequired = unadSplashImp.isPrivacyOptionsRequired(this);
        item_ad_privacy_settings.setVisibility(privacyOptionsRequired ? View.VISIBLE : View.GONE);
        v_line_ad_privacy_settings.setVisibility(privacyOptionsRequired ? View.VISIBLE : View.GONE);
    }


    protected void getVersionInfo() {
        ApkResultVo mApkResultVo = BaseData.getAppData();
        // A stored result with updateFlag 0 or higher opens the dialog; missing data or a negative
        // flag shows a toast instead. Because initDatas also calls this, opening the screen always
        // triggers one of the two.
        if (mApkResultVo != null && mApkResultVo.getUpdateFlag() >= 0) {
            UpdateBean mUpdateBean = new UpdateBean(mApkResultVo.getUrl(), mApkResultVo.getUpdateFlag(), mApkResultVo.getAppVersion(), mApkResultVo.getConfigDial());
            showCustomDialog(mUpdateBean);
        } else {
            ToastUtil.show(getActivity(),getResources().getString(R.string.new_version));
        }
    }

    public void showCustomDialog(final UpdateBean entity) {
        final CustomDialog.Builder builder = new CustomDialog.Builder(this);
        // The button opens the update URL with an ACTION_VIEW intent and then dismisses the
        // dialog.
        builder.setPositiveButton(entity,(dialog, which) -> {
            //打开浏览器下载
            Uri url = Uri.parse(entity.url);
            Intent intent = new Intent(Intent.ACTION_VIEW, url);
            startActivity(intent);
            dialog.dismiss();
        });
        final CustomDialog dialog = builder.create();
        // With updateFlag 1, both back-press and outside-touch cancelling are disabled, leaving
        // the positive button as the way out. Any other flag, e.g. 0 or 2, leaves the dialog
        // dismissible.
        dialog.setCancelable(entity.updateFlag != 1);
        dialog.setCanceledOnTouchOutside(entity.updateFlag != 1);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_about;
    }


    @OnClick({R.id.item_user_agreement,R.id.item_firmware_update,R.id.item_user_privacy_policy, R.id.item_advertisement, R.id.item_ad_privacy_settings})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.item_advertisement:
                toTargetActivity(AdvertisingServiceActivity.class);
                break;
            case R.id.item_ad_privacy_settings:
                showPrivacyOptionsFormBtn();
                break;
            case R.id.item_user_agreement:
                Intent intent = new Intent(getActivity(),ProtocolTextActivity.class);
                // The agreement entry sets "key1" to 1. The privacy-policy case opens the same
                // activity through toTargetActivity without adding this extra here.
                intent.putExtra("key1",1);
                startActivity(intent);
                break;
            case R.id.item_firmware_update:
                getVersionInfo();
                break;
            case R.id.item_user_privacy_policy:
                toTargetActivity(ProtocolTextActivity.class);
                break;
            default:
                break;
        }

    }



    private void showPrivacyOptionsFormBtn() {
        // The call does nothing when no ad implementation was looked up in initUNADSplashImp.
        if (unadSplashImp == null) {
            return;
        }
        unadSplashImp.showPrivacyOptionsFormBtn(this);
    }

    private SpannableStringBuilder getVersion(String str, String version) {
        return SpannableStringUtil.create()
                .setText(str)
                .setTextColor(getActivity().getColor(R.color.colorTitle))
                .setRelativeSize(1.0f)
                .setText(version)
                .setTextColor(getActivity().getColor(R.color.color99999))
                .setRelativeSize(0.55f)
                .build();
    }
}
