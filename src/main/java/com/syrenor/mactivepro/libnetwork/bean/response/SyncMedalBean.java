/*
 * Lombok data bean for one medal's names, descriptions, images and target value; it is not
 * Serializable.
 */
package com.syrenor.mactivepro.libnetwork.bean.response;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode
public class SyncMedalBean {

    /**
     * These primitive ints default to 0, so an absent value reads the same as zero.
     */
    private int id;
    private int medalClassId;
    private String medalInterpret;
    private String medalInterpretUS;
    private String medalName;
    private String medalNameUS;
    private String notReachedImg;
    private String reachedImg;
    private int targetValue;

}
