/*
 * Adds or removes one contact in the JSON list kept in shared preferences under "top_contacts". It
 * reads the whole list, changes it and writes all of it back.
 */
package com.syrenor.mactivepro.mvp.impl;

import com.syrenor.mactivepro.libcommon.utils.GsonUtils;
import com.syrenor.mactivepro.libcommon.utils.SPUtils;
import com.syrenor.mactivepro.mcwear.view.recyclerview.ItemEntity;

import java.util.List;

public class ContactListImpl {
    //参数一 ItemEntity 参数二 true为添加,false为删除
    public static void showContactAddOrDel(ItemEntity itemEntity, boolean show){
        List<ItemEntity> list = GsonUtils.parserJsonToArrayBeans(SPUtils.getInstance().getString("top_contacts",""), ItemEntity.class);
        if(!show){
            // Removal matches by equals and drops only the first match.
            list.remove(itemEntity);
        }else{
            // Adding does not check for an existing equal entry.
            list.add(itemEntity);
        }
        String json = GsonUtils.toJsonString(list);
        SPUtils.getInstance().putString("top_contacts",json);
    }
}
