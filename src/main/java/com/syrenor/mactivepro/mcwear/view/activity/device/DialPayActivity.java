/*
 * Checkout screen that reads one purchase from the launching intent (type 0 a dial with a preview
 * image, type 1 a membership, type 2 a game item), shows its name and price, and lets the user
 * pick WeChat, Alipay or PayPal. The confirm click calls pay(), which picks one presenter order
 * call from the chosen method and the type. The presenter answers through the IDialPayView
 * callbacks, which send the WeChat SDK request, open the PayPal web page or query the order state.
 * WeChat and PayPal outcomes are handled in onNewIntent, and a paid order goes back to the caller
 * with RESULT_OK (-1) before the screen closes. type, mOrderId and mPayMethodPos are the state
 * these steps share.
 */
package com.syrenor.mactivepro.mcwear.view.activity.device;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.entity.DialPayMethodEntity;
import com.syrenor.mactivepro.entity.MemberPayDetailEntity;
import com.syrenor.mactivepro.entity.PayResult;
import com.syrenor.mactivepro.libcommon.entity.DialPayDetailEntity;
import com.syrenor.mactivepro.libcommon.http.glide.GlideUtils;
import com.syrenor.mactivepro.libcommon.ui.activity.MvpBaseActivity;
import com.example.basic.utils.CommonUtils;
import com.syrenor.mactivepro.libcommon.utils.LogUtil;
import com.syrenor.mactivepro.libcommon.utils.SpannableStringUtil;
import com.syrenor.mactivepro.libcommon.utils.ToastUtil;
import com.syrenor.mactivepro.libcommon.widget.CommonTopView;
import com.syrenor.mactivepro.libcommon.widget.dialog.BaseDialog;
import com.syrenor.mactivepro.libnetwork.bean.response.DialPayStateEntity;
import com.syrenor.mactivepro.libnetwork.bean.response.DialWeChatPayEntity;
import com.syrenor.mactivepro.libnetwork.bean.response.SomatosensoryGameBean;
import com.syrenor.mactivepro.mcwear.view.adapter.DialPaymentMethodAdapter;
import com.syrenor.mactivepro.mvp.view.IDialPayView;
import com.syrenor.mactivepro.ui.activity.PaypalWebViewActivity;
import com.syrenor.mactivepro.ui.activity.ProtocolTextActivity;
import com.syrenor.mactivepro.util.DialogUtil;
import com.syrenor.mactivepro.util.dp.Utils;
import com.syrenor.mactivepro.wxapi.WxClient;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements IDialPayView so the DialPayPresenter from createPresenter can report order and
 * payment-state results back through the callback methods below.
 */
public class DialPayActivity extends MvpBaseActivity<IDialPayView, DialPayPresenter> implements IDialPayView {
    @BindView(R.id.tools_Bar)
    CommonTopView tool_bar;
    @BindView(R.id.recycler_pay)
    RecyclerView recyclerView;

    //勾选框 政策协议
    @BindView(R.id.tv_policy)
    TextView tv_policy;
    @BindView(R.id.checkbox_policy)
    CheckBox checkbox_policy;

    //表盘预览图
    @BindView(R.id.img_preview_pay)
    ImageView img_preview;

    //价格展示
    @BindView(R.id.tv_price)
    TextView tv_price;

    // 会员展示
    @BindView(R.id.rl_pay_member)
    RelativeLayout rlPayMember;
    @BindView(R.id.tv_pay_member_name)
    TextView tvPayMemberName;
    @BindView(R.id.tv_pay_member_price)
    TextView tvPayMemberPrice;

    /**
     * These are indexes into dialPayMethodEntityList as filled by initRecyclerData, and pay()
     * switches on them, so the list order must stay WeChat, Alipay, PayPal.
     */
    private static final int WECHAT_PAY = 0;//微信支付
    private static final int ALI_PAY = 1;//支付宝支付
    private static final int PAY_PAL = 2;//paypal 支付

    DialPayDetailEntity en;
    /**
     * Starts at 0, which matches the WeChat entry that initRecyclerData marks checked. Only
     * selectPayMethod changes it.
     */
    private int mPayMethodPos; // 支付方式的选择 0：微信支付 1：支付宝支付  2：Paypal
    DialPaymentMethodAdapter mMethodAdapter;
    private List<DialPayMethodEntity> dialPayMethodEntityList = new ArrayList<>(); // 支付方式

    /**
     * Purchase kind read from the "type" extra: 0 dial, 1 membership, 2 game. A missing extra
     * reads as 0 through Bundle.getInt.
     */
    private int type;
    /**
     * The dollar price string, forwarded to the PayPal web page in payPalSuccess. For type 2 it is
     * set only when the game bean is present.
     */
    private String price;
    /**
     * Order id of the latest WeChat or PayPal order, or the one parsed from the Alipay result.
     * onNewIntent and AliPlaceOrder use it to query the payment state.
     */
    private String mOrderId;
    private int mLanguage;

    /**
     * Defaults to MEMBER and is replaced by the "KEY_STATE" extra when present. MEMBER_GAME hides
     * the policy box for memberships and lets confirm skip the agreement check.
     */
    private MemberOpenActivity.State state = MemberOpenActivity.State.MEMBER;
    //作为提示框的dialog
    private Dialog connectDialog;

    private static final int STATE_FAIL = 0;
    private static final int STATE_SUCCESS = 1;

    MemberPayDetailEntity memberPayDetailEntity;

    /**
     * Preview image URL. It stays empty unless a dial is shown, and it is handed to Glide at the
     * end of initView either way.
     */
    private String mPreUrl = "";

    private SomatosensoryGameBean somatosensoryGameBean;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_dial_pay;
    }

    @Override
    public DialPayActivity getActivity() {
        return this;
    }

    @Override
    protected void initDatas() {
        // Order matters here. The state and mLanguage must be set before initView reads them, and
        // the method list must be filled before initRecyclerView builds the adapter over it, so
        // the adapter starts with all three entries.
        getIntentData();
        mLanguage = Utils.getLanguageht();
        initView();
        initRecyclerData();
        initRecyclerView();
    }

    private void getIntentData() {
        MemberOpenActivity.State state = (MemberOpenActivity.State) getIntent().getSerializableExtra("KEY_STATE");
        if (state != null) {
            this.state = state;
        }
    }

    private void initView() {
        // Back asks for confirmation first. Only the right button closes the screen; the left one
        // leaves it open.
        tool_bar.setOnBackListener(() -> DialogUtil.showPayAlert(DialPayActivity.this, R.string.str_cancel_pay, R.string.cancel, R.string.ok, new BaseDialog.ICallBack() {
            @Override
            public void onRight() {
                DialPayActivity.this.finish();
            }

            @Override
            public void onLeft() {

            }
        }));

        Intent intent = getIntent();
        LogUtil.e("intent : " + intent);
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            LogUtil.e("bundle : " + bundle);
            // Each branch sets the price, the title, and either the preview image with its price
            // or the member row. Any other type leaves the layout's default visibility.
            type = bundle.getInt("type");
            if (type == 0) {
                en = (DialPayDetailEntity) bundle.getSerializable("detail_entity");
                price = en.getUsaPrice();
                tool_bar.setTitle(R.string.pay_by_dial);
                if (en != null) {
                    mPreUrl = en.getImageUrl();
                    // When the language value is 1, the price is shown in yuan from getPrice().
                    // Otherwise it is shown in dollars from getUsaPrice().
                    if (Utils.getLanguageht() == 1) {
                        tv_price.setText("¥" + en.getPrice());
                    } else {
                        tv_price.setText("$" + en.getUsaPrice());
                    }
                    img_preview.setVisibility(View.VISIBLE);
                    tv_price.setVisibility(View.VISIBLE);
                    rlPayMember.setVisibility(View.GONE);
                }
            } else if (type == 1) {
                if (state == MemberOpenActivity.State.MEMBER_GAME) {
                    checkbox_policy.setVisibility(View.GONE);
                    // INVISIBLE keeps the policy text's space in the layout, while the checkbox is
                    // removed entirely with GONE.
                    tv_policy.setVisibility(View.INVISIBLE);
                }
                memberPayDetailEntity = (MemberPayDetailEntity) bundle.getSerializable("member_entity");
                price = String.valueOf(memberPayDetailEntity.getUsaPrice());
                tool_bar.setTitle(R.string.member_recharge);

                if (memberPayDetailEntity != null) {
                    tv_price.setVisibility(View.GONE);
                    img_preview.setVisibility(View.GONE);
                    rlPayMember.setVisibility(View.VISIBLE);
                    tvPayMemberName.setText(memberPayDetailEntity.getName());
                    if (mLanguage == 1) {
                        tvPayMemberPrice.setText("¥" + memberPayDetailEntity.getPrice());
                    } else {
                        tvPayMemberPrice.setText("$" + memberPayDetailEntity.getUsaPrice());
                    }
                }
            } else if (type == 2) {
                // Game purchases hide the policy checkbox, and onClick never asks for the
                // agreement when type is 2.
                checkbox_policy.setVisibility(View.GONE);
                tv_policy.setVisibility(View.INVISIBLE);
                somatosensoryGameBean = (SomatosensoryGameBean) bundle.getSerializable("somatosensoryGameBean");
                tool_bar.setTitle(R.string.member_recharge);

                if (somatosensoryGameBean != null) {
                    price = String.valueOf(somatosensoryGameBean.getUsaPrice());
                    tv_price.setVisibility(View.GONE);
                    img_preview.setVisibility(View.GONE);
                    rlPayMember.setVisibility(View.VISIBLE);
                    // Unlike the membership branch, the game name also follows the language,
                    // choosing getName or getEnName.
                    if (mLanguage == 1) {
                        tvPayMemberName.setText(somatosensoryGameBean.getName());
                        tvPayMemberPrice.setText("¥" + somatosensoryGameBean.getPrice());
                    } else {
                        tvPayMemberName.setText(somatosensoryGameBean.getEnName());
                        tvPayMemberPrice.setText("$" + somatosensoryGameBean.getUsaPrice());
                    }
                }
            }
        }
        tv_policy.setText(getPolicyText(getString(R.string.know_and_agree), getString(R.string.watch_face_terms_of_service)));
        GlideUtils.image(this, mPreUrl, img_preview);
    }

    private void initRecyclerView() {
        // 按条目高度累加测量，使列表完整展开
        LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
            @Override
            public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
                int count = state.getItemCount();
                if (count > 0) {
                    int width = 0;
                    int height = 0;
                    View view;
                    // Each pass measures the view for position 0, so the height is the item count
                    // times that row's height. For example, three rows of 56 px give 168 px.
                    for (int i = 0; i < count; i++) {
                        view = recycler.getViewForPosition(0);
                        if (view != null) {
                            measureChild(view, 0, 0);
                            int measureWidth = View.MeasureSpec.getSize(widthSpec);
                            int measureHeight = view.getMeasuredHeight();
                            width = Math.max(width, measureWidth);
                            height += measureHeight;
                        }
                    }
                    setMeasuredDimension(width, height);
                } else {
                    // With no items, the default measuring is used.
                    super.onMeasure(recycler, state, widthSpec, heightSpec);
                }
            }
        };
        recyclerView.setLayoutManager(layoutManager);
        mMethodAdapter = new DialPaymentMethodAdapter(R.layout.item_pay_method, dialPayMethodEntityList);
        recyclerView.setAdapter(mMethodAdapter);
        mMethodAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the method that is already checked does nothing, which avoids a needless
                // refresh.
                if (dialPayMethodEntityList.get(position).isChecked()) {
                    return;
                }
                selectPayMethod(position);
            }
        });
    }

    private void selectPayMethod(int position) {
        // Sets checked only on the tapped index and clears every other entry, then redraws the
        // whole list. pay() later reads mPayMethodPos.
        mPayMethodPos = position;
        for (int i = 0; i < dialPayMethodEntityList.size(); i++) {
            dialPayMethodEntityList.get(i).setChecked(i == position);
        }
        mMethodAdapter.notifyDataSetChanged();
    }

    private void initRecyclerData() {
        // 微信支付
        DialPayMethodEntity dialPayMethodEntity = new DialPayMethodEntity();
        dialPayMethodEntity.setChecked(true);
        dialPayMethodEntity.setPayMethod(getString(R.string.wechat));
        dialPayMethodEntity.setResId(R.mipmap.dial_pay_wechat_pay);

        // 阿里支付
        DialPayMethodEntity dialPayMethodEntity2 = new DialPayMethodEntity();
        dialPayMethodEntity2.setChecked(false);
        dialPayMethodEntity2.setPayMethod(getString(R.string.ali));
        dialPayMethodEntity2.setResId(R.mipmap.dial_pay_ali_pay);

        // PayPal 支付
        DialPayMethodEntity dialPayMethodEntity3 = new DialPayMethodEntity();
        dialPayMethodEntity3.setChecked(false);
        dialPayMethodEntity3.setPayMethod("Pay Pal");
        dialPayMethodEntity3.setResId(R.mipmap.dial_pay_paypal);

        dialPayMethodEntityList.add(dialPayMethodEntity);
        dialPayMethodEntityList.add(dialPayMethodEntity2);
        dialPayMethodEntityList.add(dialPayMethodEntity3);
    }

    @OnClick({R.id.tv_policy, R.id.tv_confirm_pay})
    public void onClick(View view) {
        if (view.getId() == R.id.tv_confirm_pay) {
            if (type == 2) {
                pay(mPayMethodPos);
            } else if (state == MemberOpenActivity.State.MEMBER_GAME) {
                pay(mPayMethodPos);
            } else if (checkbox_policy.isChecked() && type != 2) {
                pay(mPayMethodPos);
            } else {
                showToastShort(R.string.str_agree_policy);
            }
        } else if (view.getId() == R.id.tv_policy) {
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Both extras default to -1 when absent, so such an intent matches no branch. A non-zero
        // error code also leaves the screen open.
        int error = intent.getIntExtra("pay_err_code", -1);
        int pay_type = intent.getIntExtra("pay_type", -1);
        if (pay_type == WECHAT_PAY) {
            if (error == 0) {
                // After WeChat reports success, a dial order with a known id is checked on the
                // server. Memberships, game items and a missing order id simply close the screen.
                if (type == 0) {
                    if (mOrderId != null) {
                        mPresenter.checkWeChatPayState(mOrderId);
                    } else {
                        finish();
                    }
                } else {
                    finish();
                }
            }
        } else if (pay_type == 1) {
            // For pay_type 1 with code 0, the raw "paypalData" string is passed to the presenter.
            // The reply arrives in checkWePaypalState.
            String data = intent.getStringExtra("paypalData");
            if (error == 0) {
                // 调后台接口
                mPresenter.checkPaypalPayState(data);
            }
        }
    }

    @Override
    protected DialPayPresenter createPresenter() {
        return new DialPayPresenter();
    }

    // 发起微信订单之后返回的结果
    @Override
    public void weChatPlaceOrder(DialWeChatPayEntity dialWeChatPayEntity) {
        // Kept so that onNewIntent can query this order once the WeChat result comes in.
        mOrderId = dialWeChatPayEntity.getOrderid();

        // Copies the server's signed prepay fields into the WeChat SDK request. sendReq hands it
        // to the WeChat app, and onNewIntent handles the outcome for pay_type 0.
        PayReq req = new PayReq();
        req.appId = dialWeChatPayEntity.getAppId();
        req.partnerId = dialWeChatPayEntity.getMechid();
        req.prepayId = dialWeChatPayEntity.getPrepayid();
        req.packageValue = dialWeChatPayEntity.getPackageValue();
        req.nonceStr = dialWeChatPayEntity.getNonceStr();
        req.timeStamp = dialWeChatPayEntity.getTimestamp();
        req.sign = dialWeChatPayEntity.getSign();
        WxClient.getInstance().getWxAPI().sendReq(req);
    }

    @Override
    public void AliPlaceOrder(PayResult result) {
        String data = result.getResult();
        LogUtil.e(data);
        // For dials, the order id is read from alipay_trade_app_pay_response.out_trade_no in the
        // result JSON and checked through the same state query as WeChat. A parse failure shows a
        // toast and keeps the screen open. Other types close at once without a check.
        if (type == 0) {
            try {
                JSONObject object = new JSONObject(data);
                mOrderId = object.getJSONObject("alipay_trade_app_pay_response").getString("out_trade_no");
                mPresenter.checkWeChatPayState(mOrderId);
            } catch (JSONException ex) {
                showToastShort("支付失败");
                LogUtil.e("DialPayActivity : " + "支付宝支付失败");
                ex.printStackTrace();
            }
        } else {
            finish();
        }
    }

    @Override
    public void payPalSuccess(DialWeChatPayEntity dialWeChatPayEntity) {
        // Opens the PayPal web page with the prepay id and the dollar price. onNewIntent handles
        // its result with pay_type 1.
        mOrderId = dialWeChatPayEntity.getOrderid();
        Intent payIntent = new Intent(this, PaypalWebViewActivity.class);
        payIntent.putExtra("prepayId", dialWeChatPayEntity.getPrepayid());
        payIntent.putExtra("price", price);
        startActivity(payIntent);
    }

    private SpannableStringBuilder getPolicyText(String s1, String s2) {
        // Builds the policy line from two strings: s1 in dark grey, then s2 in the main color. s2
        // is clickable and opens ProtocolTextActivity with key1 = 2.
        return SpannableStringUtil.create()
                .setText(s1).setTextColor(this, R.color.color_FF333333)
                .setText(s2).setTextColor(this, R.color.maincolor).setClick(tv_policy, (view) -> {
                    Intent intent = new Intent(getActivity(), ProtocolTextActivity.class);
                    intent.putExtra("key1", 2);
                    startActivity(intent);
                }).build();
    }


    // 发起支付
    private void pay(int mPayMethodPos) {
        // Returns without ordering when no purchase entity was loaded from the intent.
        if (en == null && memberPayDetailEntity == null && somatosensoryGameBean == null) {
            return;
        }
        // Each payment method has one order call per purchase kind. Dials send the id and the
        // getPrice() value; memberships send the member id, the member type and 0; games send only
        // the game id. An index outside 0 to 2 sends nothing.
        switch (mPayMethodPos) {
            case WECHAT_PAY:
                if (type == 0) {
                    mPresenter.weChatPay("" + en.getId(), en.getPrice());
                } else if (type == 1) {
                    mPresenter.weMemberChatPay("" + memberPayDetailEntity.getMemberId(), memberPayDetailEntity.getMemberType(), 0);
                } else if (type == 2) {
                    mPresenter.weChatGamePay(somatosensoryGameBean.getGameId());
                }
                break;

            case ALI_PAY:
                if (type == 0) {
                    mPresenter.ALiPay("" + en.getId(), en.getPrice());
                } else if (type == 1) {
                    mPresenter.ALiMemberPay("" + memberPayDetailEntity.getMemberId(), memberPayDetailEntity.getMemberType(), 0);
                } else if (type == 2) {
                    mPresenter.ALiGamePay(somatosensoryGameBean.getGameId());
                }
                break;

            case PAY_PAL:
                if (type == 0) {
                    mPresenter.payPalPay("" + en.getId(), en.getPrice());
                } else if (type == 1) {
                    mPresenter.payPalMemberPay("" + memberPayDetailEntity.getMemberId(), memberPayDetailEntity.getMemberType(), 0);
                } else if (type == 2) {
                    mPresenter.payGamePalPay(somatosensoryGameBean.getGameId());
                }
                break;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    //查询订单支付状态返回的结果
    @Override
    public void checkWeChatPayState(DialPayStateEntity dialPayStateEntity) {
        // Status 1 means paid. The dial id is stamped on the result, which goes back as
        // "pay_success_en" with RESULT_OK before the screen closes. Any other status only shows a
        // still-checking toast and keeps the screen open.
        if (dialPayStateEntity.getStatus() == 1) {
            LogUtil.e("DialPayActivity : " + "支付成功");
            ToastUtil.customToast(getActivity(), getResources().getString(R.string.str_bindddevice_succ));
            dialPayStateEntity.setId(en.getId());
            Bundle bundle = new Bundle();
            bundle.putSerializable("pay_success_en", dialPayStateEntity);
            Intent intent = new Intent();
            intent.putExtras(bundle);
            setResult(-1, intent);
            finish();
        } else {
            showToastShort(R.string.checking_payment_result);
        }
    }

    @Override
    public void checkWePaypalState(DialPayStateEntity dialPayStateEntity) {
        // Unlike the WeChat check, the PayPal reply is returned as success without reading its
        // status.
        LogUtil.e("DialPayActivity : " + "支付成功");
        Bundle bundle = new Bundle();
        Intent intent = new Intent();
        bundle.putSerializable("pay_success_en", dialPayStateEntity);
        intent.putExtras(bundle);
        setResult(-1, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here stops the loading dialog from outliving the activity's window.
        if (connectDialog != null) {
            connectDialog.dismiss();
        }
    }

    @Override
    public void showLoadingProgress() {
        // Replaces any earlier dialog, so at most one loading dialog is tracked at a time.
        if (connectDialog != null) {
            connectDialog.cancel();
            connectDialog = null;
        }
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_loading, null);
        connectDialog = BaseDialog.createBaseDialogLoading(getActivity(), inflate);
        connectDialog.show();

    }

    @Override
    public void hideLoadingProgress() {
        // Posted to the main thread so callers on any thread can hide the dialog. The reference is
        // kept, and the next showLoadingProgress replaces it.
        CommonUtils.runOnMainThread(() -> {
            if (connectDialog != null) {
                connectDialog.cancel();
            }
        });
    }

}
