/*
 * Holds a dial category and its dials, plus two nested list rows for a multi-type adapter:
 * DialTitle reports whatever itemType was set on it, while DialData always reports DIAL_DATA.
 * Lombok @Data generates the getters, setters, equals, hashCode and toString for each class.
 */
package com.syrenor.mactivepro.libcommon.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class DialDataSort {
    /**
     * View-type codes for the list; a DialTitle reports DIAL_TITLE only once its itemType has been
     * set to 1.
     */
    public static final int DIAL_DATA = 3;
    public static final int DIAL_TITLE = 1;
    private Integer adpterId;
    private Integer count;
  private List<DialData> data;
    private Integer id;
    private String name;
    private String nameEn;
    private Integer size;

  @Data
  public static class DialTitle implements MultiItemEntity, Serializable {
    private Integer adpterId;
    private Integer count;
    private Integer id;
    private String name;
    private String nameEn;
    private Integer size;
    /**
     * Written by hand, so Lombok generates only setItemType; this returns 0 until that setter is
     * called.
     */
    @Override public int getItemType() {
      return itemType;
    }

    private int itemType;
  }

  @Data
  public static class DialData implements MultiItemEntity, Serializable {
    private String fileUrl;
    private String iamgeUrl;
    private Integer id;
    private String gif;
    private String price;
    private int status;
    private int size;
    private String usaPrice;
    private int itemType;
    private int isNew;
    private int isHot;
    private int isAD;
    private int isTimeZone;
    private int counting;
    @Override
    public int getItemType() {
      // Fixed at 3 whatever the itemType field holds, so setItemType on a DialData never changes
      // its row type.
      return DIAL_DATA;
    }
  }
}
