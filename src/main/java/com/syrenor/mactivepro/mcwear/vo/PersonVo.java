/*
 * Serializable int-and-text pair, created through the Lombok-generated builder() since no public
 * no-args constructor exists.
 */
package com.syrenor.mactivepro.mcwear.vo;

import java.io.Serializable;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class PersonVo implements Serializable {
    private int idx;
    private String text;
}
