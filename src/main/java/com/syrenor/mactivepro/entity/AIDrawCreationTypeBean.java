/*
 * Represents one entry in a multi-type list: MultiItemEntity requires getItemType, and Lombok's
 * getter for itemType supplies it, so an adapter can tell ORDINARY entries from MORE ones.
 */
package com.syrenor.mactivepro.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import lombok.Data;

@Data
public class AIDrawCreationTypeBean implements MultiItemEntity {
    /**
     * 普通item类型
     */
    public static final int ORDINARY = 0;
    /**
     * 更多item类型
     */
    public static final int MORE = 1;
    /**
     * item type
     */
    private int itemType = ORDINARY;
    /**
     * 资源id
     */
    private int resId;
    /**
     * 文本
     */
    private String text;

    private boolean isChecked;

    public AIDrawCreationTypeBean(int itemType, int resId, String text) {
        this.itemType = itemType;
        this.resId = resId;
        this.text = text;
    }

    /**
     * Leaves itemType at ORDINARY, so entries built here stay ordinary unless setItemType is
     * called later.
     */
    public AIDrawCreationTypeBean(int resId, String text) {
        this.resId = resId;
        this.text = text;
    }
}
