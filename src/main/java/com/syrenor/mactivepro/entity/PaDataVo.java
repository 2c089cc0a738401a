/*
 * Serializable value object that is built through builder(), because @Builder adds its own
 * all-args constructor and no no-argument one.
 */
package com.syrenor.mactivepro.entity;

import java.io.Serializable;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class PaDataVo implements Serializable {
    private int type;
    private String range;
    private String name;

}
