/*
 * Serializable record of a book file whose firstString index key is derived every time the pinyin
 * is set.
 */
package com.syrenor.mactivepro.entity;

import android.text.TextUtils;

import java.io.Serializable;

import lombok.Data;

@Data
public class EBookBean implements Serializable {
    private String uri;
    private String name;
    private String filePath;
    private String pinyin;
    private String firstString;
    private long size;
    private boolean sizeEmpty;
    /**
     * Being transient, checked is skipped by Java serialization and reads back as false.
     */
    private transient boolean checked;

    /**
     * Also sets firstString: "Zhang" gives "Z" and "zhang" gives "z", while null, empty or "3d"
     * give "#", because only an ASCII letter is kept as the key.
     */
    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
        if (!TextUtils.isEmpty(pinyin) && pinyin.substring(0, 1).matches("[A-Za-z]")) {
            setFirstString(pinyin.substring(0, 1));
        } else {
            setFirstString("#");
        }
    }
}
