/*
 * A mutable card record with a getter and setter per field, and no constructor logic or toString.
 */
package com.syrenor.mactivepro.entity;

/** a health card of a family member's page: which value ({@code mTag}), its name and text */
public class MemberFileVo {
    /**
     * An image resource id, which is 0 until set.
     */
    private int imageId;
    private String name;
    private String info;
    /**
     * Defaults to false, so a card counts as having data until setNoData(true) is called.
     */
    private boolean noData;
    private int mTag;

    public int getImageId() {
        return imageId;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public boolean isNoData() {
        return noData;
    }

    public void setNoData(boolean noData) {
        this.noData = noData;
    }

    public int getmTag() {
        return mTag;
    }

    public void setmTag(int mTag) {
        this.mTag = mTag;
    }
}
