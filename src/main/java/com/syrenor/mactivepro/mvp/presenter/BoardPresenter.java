/*
 * Loads the saved card layout for a board screen from SPUtils and hands it to an IBoardView as two
 * lists, hidden cards and shown cards, and lets the view save a new order or move one card between
 * the lists. init reads the "card_range_del" JSON first because the shown list from "card_range"
 * is filtered against it, so a card whose type is hidden never also appears as shown.
 * changeCardOrder writes the "card_range" key that init reads on its next run.
 */
package com.syrenor.mactivepro.mvp.presenter;

import android.text.TextUtils;

import com.syrenor.mactivepro.libcommon.mvp.BasePresenter;
import com.syrenor.mactivepro.libcommon.utils.GsonUtils;
import com.syrenor.mactivepro.libcommon.utils.LogUtil;
import com.syrenor.mactivepro.libcommon.utils.SPUtils;
import com.syrenor.mactivepro.mcwear.view.recyclerview.ItemEntity;
import com.syrenor.mactivepro.mvp.impl.CardRangleImpl;
import com.syrenor.mactivepro.mvp.view.IBoardView;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;
import java.util.stream.Collectors;

public class BoardPresenter extends BasePresenter<IBoardView> {


    public void init(){
        if (!isViewAttached())return;

        String del = SPUtils.getInstance().getString("card_range_del","");
        List<ItemEntity> delItemEntityList = new ArrayList<>();
        if(!TextUtils.isEmpty(del)){
            delItemEntityList = GsonUtils.parserJsonToArrayBeans(del, ItemEntity.class);//加载缓存的数据
            // Collecting into a TreeSet ordered by getType keeps one entry per type, the first one
            // met, and leaves the hidden list sorted by type ascending; e.g. types 5, 2, 5 become
            // 2, 5.
            List<ItemEntity> temps = delItemEntityList.stream().collect(
                    Collectors.collectingAndThen(
                            Collectors.toCollection(()-> new TreeSet<>(Comparator.comparing(ItemEntity :: getType))),
                            ArrayList::new)
            );
            getView().updateCardDelItem(temps);
        }else {
            // null, not an empty list, tells the view there is no saved hidden list.
            getView().updateCardDelItem(null);
        }

        String data = SPUtils.getInstance().getString("card_range","");
        // With no saved "card_range" value, updateCardItem is not called at all.
        if(!TextUtils.isEmpty(data)){
            List<ItemEntity> itemEntityList = GsonUtils.parserJsonToArrayBeans(data, ItemEntity.class);//加载缓存的数据
            List<ItemEntity> tempList = removeDuplicateDel(itemEntityList, delItemEntityList);
            List<ItemEntity> temp = removeDuplicateWithOrder(tempList);
            getView().updateCardItem(temp);
        }

    }

    /**
     * Keeps the first occurrence of each element as judged by equals, in input order; contains
     * makes this quadratic in the list size.
     */
    private List<ItemEntity> removeDuplicateWithOrder(List<ItemEntity> list) {
        List<ItemEntity> newList = new ArrayList<>();
        Iterator<ItemEntity> iterator = list.iterator();
        while (iterator.hasNext()) {
            ItemEntity element = iterator.next();
            if (!newList.contains(element)) {
                newList.add(element);
            }
        }
        return newList;
    }

    /**
     * 删除重复的数据 不在删除列表中
     */
    private List<ItemEntity> removeDuplicateDel(List<ItemEntity> from, List<ItemEntity> del){
        List<ItemEntity> itemEntityList = new ArrayList<>();
        // Drops every entry of from whose type matches any entry of del; kept entries stay in
        // order, and an empty del returns a copy of from.
        for (int a = 0; a < from.size(); a++) {
            ItemEntity itemEntity = from.get(a);
            boolean exit = false;
            for (int b = 0; b < del.size(); b++) {
                if(del.get(b).getType() == itemEntity.getType()) {
                    exit = true;
                    break;//跳出
                }
            }
            //不在删除列表里面的数据装入到新的数据组中
            if(!exit){
                itemEntityList.add(itemEntity);
            }
        }

        return itemEntityList;
    }

    /**
     * 改变卡片的索引
     */
    public void changeCardOrder(List<ItemEntity> list){
        // Only the shown-card order is persisted here; the hidden list is not written.
        String data = GsonUtils.toJsonString(list);
        LogUtil.i("改变顺序："+data);
        SPUtils.getInstance().putString("card_range",data);
    }


    /*
     * 显示添加的卡片
     */
    public void changeCardOrderAdd(ItemEntity itemEntity){
        // Both calls go through CardRangleImpl, and only the shown list is sent back to the view;
        // the hidden list is not refreshed here and nothing is saved.
        CardRangleImpl.showCardAddOrDel(itemEntity,true);
        CardRangleImpl.hideCardAddOrDel(itemEntity,false);
        getView().updateCardItem(CardRangleImpl.getShowCardData());

    }

    /*
     * 隐藏卡片
     */
    public void changeCardOrderDel(ItemEntity itemEntity){
        // Mirror of changeCardOrderAdd: only the hidden list is pushed to the view, and nothing is
        // saved.
        CardRangleImpl.showCardAddOrDel(itemEntity,false);
        CardRangleImpl.hideCardAddOrDel(itemEntity,true);
        getView().updateCardDelItem(CardRangleImpl.getHideCardData());

    }



}
