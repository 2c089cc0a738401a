/*
 * Keeps two JSON lists of card items in shared preferences: shown cards under "card_range" and
 * hidden cards under "card_range_del". The add-or-delete methods read a list, append an item or
 * remove every item of the same type, then save the whole list back. The getters return the parsed
 * lists. Moving a card between lists takes one call on each side.
 */
package com.syrenor.mactivepro.mvp.impl;

import android.text.TextUtils;

import com.syrenor.mactivepro.libcommon.utils.GsonUtils;
import com.syrenor.mactivepro.libcommon.utils.SPUtils;
import com.syrenor.mactivepro.mcwear.view.recyclerview.ItemEntity;

import java.util.ArrayList;
import java.util.List;

public class CardRangleImpl {

    /**
     * Adding appends without checking for duplicates. Deleting removes every entry whose type
     * equals the item's type.
     */
    public static void showCardAddOrDel(ItemEntity itemBean, boolean isAdd) {
        String json = SPUtils.getInstance().getString("card_range", "");

        List<ItemEntity> datas = GsonUtils.parserJsonToArrayBeans(json, ItemEntity.class);

        if (!isAdd) {
            for (int i = 0; i < datas.size(); i++) {
                if (itemBean.getType() == datas.get(i).getType()) {
                    datas.remove(i);
                    // Stepping i back after a removal keeps the element that shifted into index i
                    // from being skipped.
                    i--;
                }
            }
        } else {
            datas.add(itemBean);
        }

        json = GsonUtils.toJsonString(datas);
        SPUtils.getInstance().putString("card_range", json);
    }

    public static void hideCardAddOrDel(ItemEntity itemBean, boolean isAdd) {
        String json = SPUtils.getInstance().getString("card_range_del", "");

        List<ItemEntity> datas;
        // An empty stored value starts a new list instead of being parsed. showCardAddOrDel has no
        // such check.
        if (TextUtils.isEmpty(json)) {
            datas = new ArrayList<>();
        } else {
            datas = GsonUtils.parserJsonToArrayBeans(json, ItemEntity.class);
        }


        if (!isAdd) {
            for (int i = 0; i < datas.size(); i++) {
                if (itemBean.getType() == datas.get(i).getType()) {
                    datas.remove(i);
                    i--;
                }
            }
        } else {
            datas.add(itemBean);
        }

        json = GsonUtils.toJsonString(datas);
        SPUtils.getInstance().putString("card_range_del", json);

    }

    public static List<ItemEntity> getHideCardData() {
        String json = SPUtils.getInstance().getString("card_range_del", "");

        return GsonUtils.parserJsonToArrayBeans(json, ItemEntity.class);
    }



    public static List<ItemEntity> getShowCardData() {
        String json = SPUtils.getInstance().getString("card_range", "");

        return GsonUtils.parserJsonToArrayBeans(json, ItemEntity.class);
    }

}
