/*
 * Declares dial payment calls: toasts by text or resource id, loading toggles, and separate
 * callbacks for WeChat, Ali and PayPal order results plus state checks carrying
 * DialPayStateEntity.
 */
package com.syrenor.mactivepro.mvp.view;

import com.syrenor.mactivepro.entity.PayResult;
import com.syrenor.mactivepro.libnetwork.bean.response.DialPayStateEntity;
import com.syrenor.mactivepro.libnetwork.bean.response.DialWeChatPayEntity;
import com.syrenor.mactivepro.mcwear.view.activity.device.DialPayActivity;

public interface IDialPayView {

    /**
     * Returns the concrete DialPayActivity type rather than a general Activity, so every
     * implementer must be able to supply that exact class.
     */
    DialPayActivity getActivity();

    void showToastShort(CharSequence charSequence);

    void showToastShort(int resourceId);

    void hideLoadingProgress();

    void showLoadingProgress();

    void weChatPlaceOrder(DialWeChatPayEntity payEntity);

    void AliPlaceOrder(PayResult payResult);

    void payPalSuccess(DialWeChatPayEntity weChatPayEntity);

    void checkWeChatPayState(DialPayStateEntity payStateEntity);

    void checkWePaypalState(DialPayStateEntity dialPayStateEntity);
}
