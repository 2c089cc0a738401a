/*
 * Places payment orders through WeChat, Alipay and PayPal for dial SKU arrays, memberships (by
 * days and type) and games (by id), and checks payment state afterwards. Each public method opens
 * the view's loading spinner and calls the shared DialPayModel with an OnResponseCallBack. On
 * success it passes the response to the matching IDialPayView method; on failure it closes the
 * spinner and toasts the server message. The Alipay paths take a second step: the order's biz
 * content goes to requestAliPay, which asks the model to run the payment against the view's
 * activity and reports the PayResult back.
 */
package com.syrenor.mactivepro.mcwear.view.activity.device;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.entity.PayResult;
import com.syrenor.mactivepro.libcommon.mvp.BasePresenter;
import com.syrenor.mactivepro.libcommon.utils.LogUtil;
import com.syrenor.mactivepro.libnetwork.bean.response.DialALiPayEntity;
import com.syrenor.mactivepro.libnetwork.bean.response.DialPayStateEntity;
import com.syrenor.mactivepro.libnetwork.bean.response.DialWeChatPayEntity;
import com.syrenor.mactivepro.libnetwork.http.OnResponseCallBack;
import com.syrenor.mactivepro.mvp.model.DialPayModel;
import com.syrenor.mactivepro.mvp.view.IDialPayView;

public class DialPayPresenter extends BasePresenter<IDialPayView> {

    /**
     * Created once in the constructor and reused for every order and state request this presenter
     * makes.
     */
    private DialPayModel model;

    public DialPayPresenter() {
        model = new DialPayModel();
    }


    /**
     * Orders a dial SKU set for WeChat and hands the data to the view's weChatPlaceOrder. A null
     * success body is ignored, but the spinner still closes on both the success and failure paths.
     */
    public void weChatPay(String SKUarrayKey, String paySource) {
        getView().showLoadingProgress();
        model.weChatPlaceOrder(SKUarrayKey, paySource, new OnResponseCallBack<DialWeChatPayEntity>() {
            @Override
            public void onSucceed(DialWeChatPayEntity data) {
                if (data != null) {
                    getView().weChatPlaceOrder(data);
                }
                getView().hideLoadingProgress();
            }

            @Override
            public void onFailed(int errorCode, String message) {
                getView().hideLoadingProgress();
                getView().showToastShort(message);
            }
        });
    }

    /**
     * Looks up the PayPal state of an order by its out trade number and hands the result to
     * checkWePaypalState. The trade number is logged at error level before the request is sent.
     */
    public void checkPaypalPayState(String outTradeNo) {
        getView().showLoadingProgress();
        LogUtil.e(outTradeNo);
        model.checkPaypalState(outTradeNo, new OnResponseCallBack<DialPayStateEntity>() {
            @Override
            public void onSucceed(DialPayStateEntity data) {
                getView().checkWePaypalState(data);
                getView().hideLoadingProgress();
            }

            @Override
            public void onFailed(int errorCode, String message) {
                getView().hideLoadingProgress();
                getView().showToastShort(message);
            }
        });
    }

    /**
     * Same flow as the PayPal check, but it goes through the model's checkPayState and forwards
     * only a non-null state to checkWeChatPayState.
     */
    public void checkWeChatPayState(String outTradeNo) {
        getView().showLoadingProgress();
        LogUtil.e(outTradeNo);
        model.checkPayState(outTradeNo, new OnResponseCallBack<DialPayStateEntity>() {
            @Override
            public void onSucceed(DialPayStateEntity data) {
                if (data != null) {
                    getView().checkWeChatPayState(data);
                }
                getView().hideLoadingProgress();
            }

            @Override
            public void onFailed(int errorCode, String message) {
                getView().hideLoadingProgress();
                getView().showToastShort(message);
            }
        });
    }

    /**
     * Alipay runs in two steps: this order request, then requestAliPay with the returned biz
     * content. On success the spinner is not closed here; requestAliPay's callbacks close it once
     * the payment itself ends.
     */
    public void ALiPay(String SKUarrayKey, String payType) {
        getView().showLoadingProgress();
        model.ALiPlaceOrder(SKUarrayKey, payType, new OnResponseCallBack<DialALiPayEntity>() {
            @Override
            public void onSucceed(DialALiPayEntity data) {
                if (data != null) {
                    requestAliPay(data.getBizContent());
                }
            }

            @Override
            public void onFailed(int errorCode, String message) {
                getView().hideLoadingProgress();
                getView().showToastShort(message);
            }
        });
    }

    /**
     * Places a PayPal order for the SKU set, passes the response to payPalSuccess and then closes
     * the spinner.
     */
    public void payPalPay(String SKUarrayKey, String payType) {
        getView().showLoadingProgress();
        model.payPalPlaceOrder(SKUarrayKey, payType, new OnResponseCallBack<DialWeChatPayEntity>() {
            @Override
            public void onSucceed(DialWeChatPayEntity data) {
                getView().payPalSuccess(data);
                getView().hideLoadingProgress();
            }

            @Override
            public void onFailed(int errorCode, String message) {
                getView().hideLoadingProgress();
                getView().showToastShort(message);
            }
        });
    }

    /**
     * Passes the biz content and the view's activity to the model, which performs the Alipay
     * payment and calls back with a PayResult. The spinner opened by the calling order method is
     * closed in both outcomes, and a successful result goes to AliPlaceOrder.
     */
    private void requestAliPay(String bizContent) {
        model.requestAliPay(bizContent, getView().getActivity(), new OnResponseCallBack<PayResult>() {
            @Override
            public void onSucceed(PayResult data) {
                getView().hideLoadingProgress();
                getView().AliPlaceOrder(data);
            }

            @Override
            public void onFailed(int errorCode, String message) {
                // Only code 6001 shows a message. Any other failure code just closes the spinner,
                // and the failure message is not displayed.
                getView().hideLoadingProgress();
                // 6001: the user cancelled the payment
                if (errorCode == 6001) {
                    getView().showToastShort(R.string.cancel_order);
                }
            }
        });
    }


    /**
     * Membership order over WeChat, keyed by pay source, SKU days and type instead of an SKU
     * array. The result is handled as in weChatPay.
     */
    public void weMemberChatPay(String paySource, int SKUdays, int type) {
        getView().showLoadingProgress();
        model.weChatMemberPlaceOrder(paySource, SKUdays, type, new OnResponseCallBack<DialWeChatPayEntity>() {
            @Override
            public void onSucceed(DialWeChatPayEntity data) {
                if (data != null) {
                    getView().weChatPlaceOrder(data);
                }
                getView().hideLoadingProgress();
            }

            @Override
            public void onFailed(int errorCode, String message) {
                getView().hideLoadingProgress();
                getView().showToastShort(message);
            }
        });
    }

    /**
     * Membership order over Alipay. The spinner is closed right after requestAliPay is started,
     * and requestAliPay closes it again when the payment ends.
     */
    public void ALiMemberPay(String paySource, int SKUdays, int type) {
        getView().showLoadingProgress();
        model.ALiMemberPlaceOrder(paySource, SKUdays, type, new OnResponseCallBack<DialALiPayEntity>() {
            @Override
            public void onSucceed(DialALiPayEntity data) {
                if (data != null) {
                    requestAliPay(data.getBizContent());
                }
                getView().hideLoadingProgress();
            }

            @Override
            public void onFailed(int errorCode, String message) {
                getView().hideLoadingProgress();
                getView().showToastShort(message);
            }
        });
    }

    /**
     * Membership order over PayPal through the model's papalMemberPlaceOrder; the response goes to
     * payPalSuccess.
     */
    public void payPalMemberPay(String paySource, int SKUdays, int type) {
        getView().showLoadingProgress();
        model.papalMemberPlaceOrder(paySource, SKUdays, type, new OnResponseCallBack<DialWeChatPayEntity>() {
            @Override
            public void onSucceed(DialWeChatPayEntity data) {
                getView().payPalSuccess(data);
                getView().hideLoadingProgress();
            }

            @Override
            public void onFailed(int errorCode, String message) {
                getView().hideLoadingProgress();
                getView().showToastShort(message);
            }
        });
    }


    /**
     * Game purchase by game id over Alipay; as in ALiPay, the spinner stays open on success until
     * requestAliPay finishes.
     */
    public void ALiGamePay(Integer gameId) {
        getView().showLoadingProgress();
        model.ALiGameOrder(gameId,new OnResponseCallBack<DialALiPayEntity>() {
            @Override
            public void onSucceed(DialALiPayEntity data) {
                if (data != null) {
                    requestAliPay(data.getBizContent());
                }
            }

            @Override
            public void onFailed(int errorCode, String message) {
                getView().hideLoadingProgress();
                getView().showToastShort(message);
            }
        });
    }


    /**
     * Game purchase over WeChat, reporting through the same weChatPlaceOrder handler that dial and
     * membership orders use.
     */
    public void weChatGamePay(Integer gameId) {
        getView().showLoadingProgress();
        model.weChatGamePlaceOrder(gameId,new OnResponseCallBack<DialWeChatPayEntity>() {
            @Override
            public void onSucceed(DialWeChatPayEntity data) {
                if (data != null) {
                    getView().weChatPlaceOrder(data);
                }
                getView().hideLoadingProgress();
            }

            @Override
            public void onFailed(int errorCode, String message) {
                getView().hideLoadingProgress();
                getView().showToastShort(message);
            }
        });
    }


    /**
     * Game purchase over PayPal, reporting through the same payPalSuccess handler as the other
     * PayPal orders.
     */
    public void payGamePalPay(Integer gameId) {
        getView().showLoadingProgress();
        model.payPalGamePlaceOrder(gameId,new OnResponseCallBack<DialWeChatPayEntity>() {
            @Override
            public void onSucceed(DialWeChatPayEntity data) {
                getView().payPalSuccess(data);
                getView().hideLoadingProgress();
            }

            @Override
            public void onFailed(int errorCode, String message) {
                getView().hideLoadingProgress();
                getView().showToastShort(message);
            }
        });
    }
}
