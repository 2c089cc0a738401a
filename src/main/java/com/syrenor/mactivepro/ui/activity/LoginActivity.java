/*
 * Login screen offering email/password, visitor and WeChat, QQ or Google sign-in, where every
 * sign-in action is refused until the agreement box is ticked. Build flags in ChannelBuildConstant
 * decide which third-party buttons are shown. Email and visitor logins go through LoginPresenter,
 * which drives the screen back through the ILoginView methods (reading fields, showing or hiding
 * the loading dialog, going to the main or profile page). QQ and Google results come back through
 * onActivityResult: QQ goes through BaseUiListener to the presenter, and Google goes through
 * handleSignInResult straight to CompileUserInfoActivity.
 */
package com.syrenor.mactivepro.ui.activity;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libble.utils.Installation;
import com.syrenor.mactivepro.libchannel.constant.ChannelBuildConstant;
import com.syrenor.mactivepro.libcommon.base.BaseApplication;
import com.syrenor.mactivepro.libcommon.ui.activity.MvpBaseActivity;
import com.example.basic.utils.CommonUtils;
import com.syrenor.mactivepro.libcommon.utils.LogUtil;
import com.syrenor.mactivepro.libcommon.utils.NJJLog;
import com.syrenor.mactivepro.libcommon.utils.SPUtils;
import com.syrenor.mactivepro.libcommon.utils.SpannableStringUtil;
import com.syrenor.mactivepro.libcommon.widget.dialog.BaseDialog;
import com.syrenor.mactivepro.mvp.impl.LoginOutImpl;
import com.syrenor.mactivepro.mvp.presenter.LoginPresenter;
import com.syrenor.mactivepro.mvp.view.ILoginView;
import com.syrenor.mactivepro.ui.MainActivity;
import com.syrenor.mactivepro.util.AppUtils;
import com.syrenor.mactivepro.util.DialogUtil;
import com.syrenor.mactivepro.util.ToastUtil;
import com.tencent.connect.common.Constants;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends MvpBaseActivity<ILoginView, LoginPresenter> implements ILoginView {

    @BindView(R.id.et_email)
    EditText etEmail;

    @BindView(R.id.et_pass)
    EditText etPass;

    @BindView(R.id.ll_login_with)
    View llLoginWith;

    @BindView(R.id.ll_login_with_img)
    View llLoginWithImg;

    @BindView(R.id.fl_img_wx)
    View flImgWX;

    @BindView(R.id.fl_img_qq)
    View flImgQQ;

    @BindView(R.id.fl_img_gg)
    View flImgGg;

    @BindView(R.id.iv_img_wx)
    ImageView iv_img_wx;
    @BindView(R.id.tv_check_agreement)
    TextView tv_check_agreement;
    @BindView(R.id.ll_check_agreement)
    ViewGroup ll_check_agreement;
    @BindView(R.id.iv_check_agreement)
    ImageView iv_check_agreement;

    private IWXAPI api;

    private Dialog connectDialog;
    /**
     * The same instance is given to mTencent.login and to Tencent.onActivityResultData, so the QQ
     * result reaches the callbacks below.
     */
    IUiListener mLoginListener = new BaseUiListener();


    private Tencent mTencent;

    /**
     * Starts false, so the user must tick the box before any login path can run.
     */
    private boolean isAgreementChecked;

    private GoogleSignInClient mGoogleSignInClient;

    /**
     * Used as the request code in signIn and checked in onActivityResult to pick out the Google
     * result.
     */
    private static final int RC_SIGN_IN = 9001;

    private IntentFilter mIntentFilter;
    private String TAG = "LoginActivity";

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps a dialog that is still showing from outliving its window.
        if (connectDialog != null) {
            connectDialog.dismiss();
        }
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_login;
    }

    @Override
    protected void initDatas() {
        tv_check_agreement.setText(getAgreementTextBuild());
        // The section title and the icon row are shown or hidden together by one flag.
        llLoginWith.setVisibility(ChannelBuildConstant.partyLoginDisplay ? View.VISIBLE : View.GONE);
        llLoginWithImg.setVisibility(ChannelBuildConstant.partyLoginDisplay ? View.VISIBLE : View.GONE);

        // WeChat and QQ are hidden on overseas builds, while Google has its own separate flag.
        flImgWX.setVisibility(ChannelBuildConstant.overseas ? View.GONE : View.VISIBLE);
        flImgQQ.setVisibility(ChannelBuildConstant.overseas ? View.GONE : View.VISIBLE);

        flImgGg.setVisibility(ChannelBuildConstant.googleLoginDisplay ? View.VISIBLE : View.GONE);
        // One try covers all three SDK setups, so an exception in an earlier one skips the ones
        // after it and is only logged.
        try {
            // 通过WXAPIFactory工厂，获取IWXAPI的实例
            api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);

            //qq登录
            mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", BaseApplication.getContext());
            //谷歌登录
            //configure sign-in to request the user's ID,email address, and basic profile. ID,and basic profile are included in DEFAULT_SIGN_IN.
            GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestEmail()
                    .build();
            mGoogleSignInClient = GoogleSignIn.getClient(this,options);
            NJJLog.i(TAG,"Tripartite login completed");
        }catch (Exception e){
            e.printStackTrace();
            NJJLog.e(TAG,"initDatas API Exception:"+e.getMessage());
        }
        // When the launch intent carries this code, local login data is cleared and a dialog is
        // shown whose buttons take no further action.
        if (getIntent().getIntExtra("accesstoken",0) == 9402){
            //执行登出
            LoginOutImpl.changeLocalDataByLoginout(this);
            DialogUtil.showOtherTypeDialog(this, new BaseDialog.ICallBack() {
                @Override
                public void onLeft() {
                }

                @Override
                public void onRight() {
                }
            });

        }
    }

    /** login activity 相关method **/
    @OnClick({R.id.btn_login, R.id.tv_forget_pass,R.id.iv_check_agreement, R.id.tv_register_now, R.id.iv_img_wx, R.id.iv_img_qq, R.id.iv_img_gg,R.id.btn_visitor_login})
    public void onClick(View view) {
        // Every login action first checks the agreement flag: if it is not ticked, the row shakes,
        // a toast appears and the handler returns early. Forget password and register skip this
        // check.
        switch (view.getId()){
            case R.id.iv_check_agreement:
                setAgreementChecked();
                break;
            case R.id.btn_login:
                if (!isAgreementChecked) {
                    shakeView(ll_check_agreement);
                    showToastShort(getString(R.string.str_check_agreement_toast));
                    return;
                }
                mPresenter.login();
                break;
            case R.id.btn_visitor_login:
                if (!isAgreementChecked) {
                    shakeView(ll_check_agreement);
                    showToastShort(getString(R.string.str_check_agreement_toast));
                    return;
                }
                //游客登录
                String installId = AppUtils.getPhoneSign() + Installation.id(this).replace("-", "");
                LogUtil.e("Robin InstallID : " + installId);
                mPresenter.touristLogin(installId);
                break;
            case R.id.tv_forget_pass:
                //点击忘记密码
                toTargetActivity(ForgetPassActivity.class);
                break;
            case R.id.tv_register_now:
                //跳转到注册页面
               toTargetActivity(RegisterActivity.class);
                break;
            case R.id.iv_img_wx:
                if (!isAgreementChecked) {
                    shakeView(ll_check_agreement);
                    showToastShort(getString(R.string.str_check_agreement_toast));
                    return;
                }
                //微信
                if (getPackageManager().getLaunchIntentForPackage("com.tencent.mm") != null) {
                    //第三方登录
                    winxinLogin();
                } else {
                    ToastUtil.showToast(R.string.family_no_app, Toast.LENGTH_LONG);
                }
                break;

            case R.id.iv_img_qq:
                if (!isAgreementChecked) {
                    shakeView(ll_check_agreement);
                    showToastShort(getString(R.string.str_check_agreement_toast));
                    return;
                }
                //qq
                qqLogin();
                break;
            case R.id.iv_img_gg:
                if (!isAgreementChecked) {
                    shakeView(ll_check_agreement);
                    showToastShort(getString(R.string.str_check_agreement_toast));
                    return;
                }
                //谷歌
                googleLogin();
                break;

        }
    }

    private void setAgreementChecked() {
        // Shared by the checkbox icon and the clickable prompt text, so both flip the same flag
        // and update the icon.
        isAgreementChecked = !isAgreementChecked;
        iv_check_agreement.setImageResource(isAgreementChecked ? R.mipmap.ic_cb_selected : R.mipmap.ic_cb_unselected);
    }

    private SpannableStringBuilder getAgreementTextBuild() {
        String userAgreement = getResources().getString(R.string.btn_user_agreement);
        String privacyPolicy = getResources().getString(R.string.btn_privacy_policy);
        // Builds the prompt (gray, toggles the box), the user agreement (main colour), the joining
        // word (gray, no click) and the privacy policy (main colour). Both documents open
        // ProtocolTextActivity; the only difference is that the agreement passes key1 = 1.
        SpannableStringBuilder ssb = SpannableStringUtil.create()
                .setText(getActivity().getResources().getString(R.string.str_check_agreement))
                .setTextColor(getActivity().getResources().getColor(R.color.color_666666))
                .setClick(tv_check_agreement,s -> setAgreementChecked())
                .setText(userAgreement)
                .setTextColor(getActivity().getResources().getColor(R.color.maincolor))
                .setClick(tv_check_agreement,s -> {
                    Intent intent = new Intent(getActivity(), ProtocolTextActivity.class);
                    intent.putExtra("key1", 1);
                    startActivity(intent);
                })
                .setText(getActivity().getResources().getString(R.string.str_and))
                .setTextColor(getActivity().getResources().getColor(R.color.color_666666))
                .setText(privacyPolicy)
                .setTextColor(getActivity().getResources().getColor(R.color.maincolor))
                .setClick(tv_check_agreement,s -> toTargetActivity(ProtocolTextActivity.class))
                .build();
        return ssb;
    }

    public void shakeView(View view) {
        // Moves the view 0, 50, -50, 0 pixels along x in 200 ms; one repeat in RESTART mode plays
        // it twice, about 400 ms in total.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "translationX", 0f, 50f, -50f, 0f);
        objectAnimator.setDuration(200);
        objectAnimator.setRepeatCount(1);
        objectAnimator.setRepeatMode(ObjectAnimator.RESTART);
        objectAnimator.start();
    }

    /****************************presenter call view 相关方法 start*********************************************/
    @Override
    public String getEmial() {
        return getText(etEmail);
    }

    @Override
    public String getPassword() {
        return getText(etPass);
    }

    @Override
    public void showTips(String tips) {
        showToastShort(tips);
    }

    @Override
    public void toMainActivity() {
        //跳转到home页面
        toTargetActivity(MainActivity.class);
        finish();
    }

    /**
     * 显示的未载入的弹框
     */
    @Override
    public void showLoadingProgress(String tips) {
        // The tips text is not used; the same loading dialog is shown whatever text is passed.
        showConnectingDialog();
    }

    /**CloseLoadingProgress
     * 隐藏加载弹框
     */
    @Override
    public void hideLoadingProgress() {
        // Posted to the main thread so the presenter can call it from any thread; cancel also
        // dismisses the dialog.
        CommonUtils.runOnMainThread(() -> {
            //  隐藏加载的弹框
            if (connectDialog != null) {
                connectDialog.cancel();
            }
        });
    }

    @Override
    public void setEmail(String email) {
        setText(etEmail, email);
    }


    @Override
    public void toCompileUserInfoPage() {
        toTargetActivity(CompileUserInfoActivity.class);
    }

    @Override
    public void toCompileUserQQ(JSONObject jsonObject) {
        // If access_token, expires_in or openid is missing, the JSONException is only printed and
        // no page is opened.
        try {
            //得到 用户基本信息 去 填写用户信息
            toCompileUserInfoActivity(jsonObject.getString("access_token"), jsonObject.getString("expires_in"), jsonObject.getString("openid"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    private void winxinLogin() {
        SendAuth.Req req = new SendAuth.Req();
        //scope写法固定
        req.scope = "snsapi_userinfo,snsapi_friend,snsapi_message,snsapi_contact";
        //不改变太多内容 时，这个值也固定成此样式
        req.state = "none";
        api.sendReq(req);

    }

    public void qqLogin() {
        // Starts QQ login only when there is no valid session; otherwise it shows the generic
        // error toast.
        if (!mTencent.isSessionValid()) {//判断是否登录
            LogUtil.d("login-->");
            mTencent.login(this, "get_simple_userinfo", mLoginListener);
        } else {
            //已经登录过
            showToastShort(getResources().getString(R.string.result_normal_err));
        }
    }

    private void googleLogin() {
        signIn();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.d("requestCode-->" + requestCode);
        super.onActivityResult(requestCode, resultCode, data);
        // Two separate checks, so the QQ and Google request codes are each routed on their own
        // after the base class has handled the result.
        if (requestCode == Constants.REQUEST_LOGIN) {
            Tencent.onActivityResultData(requestCode, resultCode, data, mLoginListener);
        }
        if (requestCode == RC_SIGN_IN) {
            //google
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleSignInResult(task);
        }

    }


    private void toCompileUserInfoActivity(String accessToken, String expires, String openId) {
        Intent intent = new Intent(LoginActivity.this, CompileUserInfoActivity.class);
        intent.putExtra("openId", openId);
        intent.putExtra("accessToken", accessToken);
        intent.putExtra("expires", expires);
        intent.putExtra("type", "qq");
        startActivity(intent);
    }

    private void signIn() {
        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    private void updateUI(GoogleSignInAccount account) {
        if (account != null) {
            // Marks the user as logged in before the profile page opens, using the account the
            // Google result returned.
            SPUtils.getInstance().putBoolean("KEY_LOGIN", true);
            LogUtil.d(account.toString());
            String personName = account.getDisplayName();
            account.getGivenName();
            account.getFamilyName();
            account.getEmail();
            String personId = account.getId();
            Uri personPhoto = account.getPhotoUrl();
            // Stays empty when the account has no photo, so the next page always gets a non-null
            // url extra.
            String phototUrl = "";
            if (personPhoto != null) {
                phototUrl = personPhoto.toString();
                LogUtil.d(personPhoto.toString());
            }

            //得到 用户基本信息 去 填写用户信息
            toCompileUserInfoActivity2(personName, phototUrl, personId);
        }
    }

    /**
     * Same target as the QQ path, but it passes the name and photo url with type "google" instead
     * of token details.
     */
    private void toCompileUserInfoActivity2(String personName, String url, String openId) {
        Intent intent = new Intent(LoginActivity.this, CompileUserInfoActivity.class);
        intent.putExtra("openId", openId);
        intent.putExtra("personName", personName);
        intent.putExtra("url", url);
        intent.putExtra("type", "google");
        startActivity(intent);
    }

    private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            // getResult throws ApiException when the sign-in failed or was cancelled; the status
            // code is logged and a generic error toast is shown.
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            //登录成功
            updateUI(account);
        } catch (ApiException e) {
            LogUtil.d("signInResult:failed code=" + e.getStatusCode());
            showToastShort(getResources().getString(R.string.result_normal_err));
        }
    }


    /**
     * 显示加载的弹框
     */
    private void showConnectingDialog() {
        // Cancels any earlier dialog first, so only one loading dialog is open and the old one is
        // not lost.
        if (connectDialog != null) {
            connectDialog.cancel();
            connectDialog = null;
        }
        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_loading, null);
        connectDialog = BaseDialog.createBaseDialogLoading(getActivity(), dialogView);
        connectDialog.show();
    }


    private class BaseUiListener implements IUiListener {

        @Override
        public void onComplete(Object response) {
            //登录成功：返回openid、access_token 、expires_in
            LogUtil.d("onComplete-->");
            if (response != null) {
                // A successful QQ login returns a JSONObject. The presenter receives the openid
                // along with the whole object, which toCompileUserQQ later reads for its token
                // fields.
                JSONObject jo = (JSONObject) response;

                String openId = null;
                try {
                    // If openid is missing, the exception is caught with no log or toast and the
                    // presenter is not called.
                    openId = jo.getString("openid");
                    //登录成功 根据openId 调用后台（判断返回值是否成功）
                    mPresenter.QQThirdLogin(2, openId, jo);
                } catch (JSONException e) {

                }

            }
        }


        @Override
        public void onError(UiError uiError) {
            LogUtil.d("uiError-->" + uiError);
            // Errors only log and toast; the user can tap the QQ button again.
            showToastShort(getResources().getString(R.string.result_normal_err));
        }

        @Override
        public void onCancel() {
            //取消
            LogUtil.d("onCancel-->");
        }

        @Override
        public void onWarning(int i) {
            //警告
        }
    }
}
