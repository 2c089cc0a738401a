/*
 * Declares callbacks taking an ItemEntity list, two boolean visibility flags, loading show and
 * hide, and a tips string.
 */
package com.syrenor.mactivepro.mvp.view;

import com.syrenor.mactivepro.mcwear.view.recyclerview.ItemEntity;

import java.util.List;

public interface IContactView {

    void updateContactItem(List<ItemEntity> itemList);

    void setContactView(boolean isVisibility);

    void setBtnView(boolean isVisibility);

    void showLoadingProgress();

    void hideLoadingProgress();

    void showTips(String tips);
}
