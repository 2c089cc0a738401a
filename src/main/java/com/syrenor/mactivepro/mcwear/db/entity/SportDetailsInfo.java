/*
 * Holds one sport record's values as a serializable bean. Lombok's @Data generates the getters,
 * setters, equals, hashCode and toString, and since every field is private, other code reaches
 * them through those accessors.
 */
package com.syrenor.mactivepro.mcwear.db.entity;

import java.io.Serializable;

import lombok.Data;

@Data
public class SportDetailsInfo implements Serializable {
    private String user_key;
    private String source;
    private String date;
    private int lc;
    private int bs;
    private int hs;
    private int kcal;
    private int gd;
    private float sd_avg;
    private float sd_max;
    private int hb_avg;
    private int hb_max;
    private String path_thumb;
    private String gps_jh;
    private String xlz_jh;
    private String psz_jh;
    private int wd;
    private String speed_jh;
    private String hbz_jh;
    private int type;
    /**
     * These are boxed Longs, so unlike the int fields they start as null rather than zero until
     * set.
     */
    private Long startTime;
    private Long endTime;
    private String bs_jh;
    private String bs_max;
    private String bs_avg;
    private int fell;
    /**
     * For this boolean, Lombok names the accessors isUpdate() and setUpdate(), dropping the
     * field's is prefix.
     */
    private boolean isUpdate;
    private String heartRateArr;
}
