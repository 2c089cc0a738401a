/*
 * Serializable sport entry pairing an index with plain text, which starts as an empty string, and
 * styled Android text.
 */
package com.syrenor.mactivepro.entity;

import android.text.SpannableStringBuilder;

import java.io.Serializable;

import lombok.Data;

@Data
public class SportDataVo implements Serializable {
    private int idx;
    private String text = "";
    private SpannableStringBuilder sb;
}
