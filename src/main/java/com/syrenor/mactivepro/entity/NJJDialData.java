/*
 * Pairs a content Uri with a selection flag; Lombok supplies the accessors.
 */
package com.syrenor.mactivepro.entity;

import android.net.Uri;

import lombok.Data;

@Data
public class NJJDialData {

    private Uri uri;
    /**
     * Lombok names this boolean's accessors isSelect() and setSelect().
     */
    private boolean isSelect;
}
